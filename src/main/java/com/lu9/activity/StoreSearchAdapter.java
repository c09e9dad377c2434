/*
 * Shows StoreSearchActivity's search results, reading activity.goods on each call so
 * StoreSearchHandler's appends and replacements appear once the adapter is rebound. Cells reuse
 * the item_brand_store_grid layout with a StoreSearchViewHolder in the tag, and images load
 * through the activity's shared bitmapUtils. Clicks go to the grid's item listener rather than to
 * per-cell listeners.
 */
package com.lu9.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.StoreDetailsBean.Data.PorList;
import com.lu9.utils.LogUtils;
import com.lu9.utils.StringUtils;

class StoreSearchAdapter extends BaseAdapter{
	
	final StoreSearchActivity activity;
	
	StoreSearchAdapter(StoreSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		// A null goods list gives zero cells.
		return activity.goods != null ? activity.goods.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return activity.goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StoreSearchViewHolder holder;
		if(convertView == null){
			convertView = View.inflate(activity, R.layout.item_brand_store_grid, null);
			LogUtils.i("--==================>>");
			holder = new StoreSearchViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.brand_store_shop_image);
			holder.name = (TextView) convertView.findViewById(R.id.brand_store_shop_name);
			holder.price = (TextView) convertView.findViewById(R.id.brand_store_shop_price);
			convertView.setTag(holder);
		}else{
			holder = (StoreSearchViewHolder) convertView.getTag();
		}
		// getItem returns a plain Object, so the cast assumes goods holds only PorList entries.
		PorList bean = (PorList) getItem(position);
		// The placeholder is reset before loading through the shared activity.bitmapUtils, so a
		// recycled cell does not show the old product's image.
		holder.image.setBackground(activity.getResources().getDrawable(R.drawable.product_default));
		activity.bitmapUtils.display(holder.image, bean.ShowImg);
		LogUtils.i("--=========================");
		LogUtils.i("--bean.showImg:"+bean.ShowImg);
		holder.name.setText(bean.Name);
		LogUtils.i("--bean.showImg:"+bean.Name);
		// The price text is "¥ " followed by ShopPrice formatted by StringUtils.getDecimal.
		holder.price.setText("¥ "+StringUtils.getDecimal(Double.valueOf(bean.ShopPrice.doubleValue())));
		LogUtils.i("--bean.showImg:"+bean.ShopPrice);
		return convertView;
	}
}
