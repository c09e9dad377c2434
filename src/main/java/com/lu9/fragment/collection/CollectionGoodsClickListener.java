/*
 * Opens the goods detail screen for one collected goods entry when its view is tapped. It reaches
 * getActivity and startActivity through the adapter's fragment.
 */
package com.lu9.fragment.collection;

import android.content.Intent;
import android.view.View;

import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.bean.GoodsCollectionBean;

/**
 * Description: 收藏商品项点击监听器
 */
class CollectionGoodsClickListener implements View.OnClickListener {
    final GoodsCollectionAAAdapter adapter;
    
    final GoodsCollectionBean.Data data;

    CollectionGoodsClickListener(GoodsCollectionAAAdapter adapter, GoodsCollectionBean.Data data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(), GoodsDetailsNewSkuActivity.class);
        // The detail screen receives isQgProduct set to false and the pid turned into a string by
        // String.valueOf.
        intent.putExtra("isQgProduct", false);
        intent.putExtra("pid", String.valueOf(data.pid));
        adapter.fragment.startActivity(intent);
    }
}
