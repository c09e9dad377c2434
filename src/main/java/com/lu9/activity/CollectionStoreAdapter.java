/*
 * Lists the activity's collected stores, one row per entry of TestActivity.collections, read on
 * each call rather than copied. Each row shows the store name and opens the store's page when its
 * header container is tapped. It also embeds a LargeGridView whose CollectionShopAdapter shows
 * that store's products.
 */
package com.lu9.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lu9.R;
import com.lu9.bean.StoreCollectionBean.Data;
import com.lu9.bean.StoreCollectionBean.Data.ShopList;
import com.lu9.utils.LogUtils;
import com.lu9.widget.LargeGridView;

import java.util.List;

/**
 * 品牌收藏 适配器
 */
class CollectionStoreAdapter extends BaseAdapter{
    
	final TestActivity activity;
	
	CollectionStoreAdapter(TestActivity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		int count = 0;
		// A null collections list counts as empty.
		if(activity.collections != null){
			LogUtils.i("--mDataList.size:"+activity.collections.size());
			count = activity.collections.size();
		}
		return count;
	}

	@Override
	public Object getItem(int arg0) {
		return activity.collections.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int arg0, View view, ViewGroup arg2) {
		CollectionViewHolder holder;
		if(view == null){
			view = View.inflate(activity, R.layout.item_goods_collection, null);
			holder = new CollectionViewHolder(activity);
			holder.title = (TextView) view.findViewById(R.id.item_goods_collection_top_title);
			holder.container = (LinearLayout) view.findViewById(R.id.item_goods_collection_container);
			holder.grid =  (LargeGridView) view.findViewById(R.id.item_goods_collection_grid_view);
			view.setTag(holder);
		}else{
			holder = (CollectionViewHolder) view.getTag();
		}	
		// The cast relies on collections holding StoreCollectionBean.Data entries, as
		// CollectionHandler fills it.
		final Data data = (Data) activity.collections.get(arg0);
		holder.title.setText(data.shopName);
		holder.container.setOnClickListener(new CollectionStoreClickListener(this, data));
		BitmapUtils bitmapUtils = new BitmapUtils(activity);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
		List<ShopList> items = data.shopList;
		LogUtils.e("--items.size:"+items.size());
		// A new grid adapter is built on each bind, so a recycled row drops the previous store's
		// products.
		CollectionShopAdapter shopAdapter = new CollectionShopAdapter(activity, items);
		holder.grid.setAdapter(shopAdapter);
		return view;
	}
}
