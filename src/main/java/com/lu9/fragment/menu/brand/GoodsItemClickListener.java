/*
 * Opens the product details screen for one goods entry when its row is tapped, passing the entry's
 * pId under the "pid" extra.
 */
package com.lu9.fragment.menu.brand;

import android.content.Intent;
import android.view.View;

import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.bean.BrandGoodsBean.Data;
import com.lu9.utils.LogUtils;

class GoodsItemClickListener implements View.OnClickListener {
	GoodsAdapter adapter;
	Data entry;

	GoodsItemClickListener(GoodsAdapter adapter, Data entry) {
		this.adapter = adapter;
		this.entry = entry;
	}

	@Override
	public void onClick(View v) {
		// 启动商品详情页面
		Intent intent = new Intent(adapter.goodsFragment.getActivity(), GoodsDetailsNewSkuActivity.class);
		intent.putExtra("pid", entry.pId);
		LogUtils.i("--entry.pId:"+entry.pId);
		// Launched from the fragment, with its host activity as the intent's context.
		adapter.goodsFragment.startActivity(intent);
	}
}
