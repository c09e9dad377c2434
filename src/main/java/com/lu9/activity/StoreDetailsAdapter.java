/*
 * Backs StoreDetailsActivity's product grid with activity.storeData.porList, read on every call so
 * the grid reflects whatever storeData currently holds. Cells use the item_brand_store_grid layout
 * and recycle their views through a StoreDetailsViewHolder stored in the tag. Each cell opens its
 * product's details through StoreDetailsItemClickListener.
 */
package com.lu9.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lu9.R;
import com.lu9.bean.StoreDetailsBean;
import com.lu9.utils.StringUtils;

class StoreDetailsAdapter extends BaseAdapter{
	
	final StoreDetailsActivity activity;
	/**
	 * Holds a meaningful value only during a getView call; each call overwrites it with the cell
	 * being bound.
	 */
	StoreDetailsViewHolder holder;
	
	StoreDetailsAdapter(StoreDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null porList gives an empty grid; storeData itself must already be set when the grid
		// asks for a count.
		return activity.storeData.porList != null ? activity.storeData.porList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return activity.storeData.porList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(activity, R.layout.item_brand_store_grid, null);
			holder = new StoreDetailsViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.brand_store_shop_image);
			holder.name = (TextView) convertView.findViewById(R.id.brand_store_shop_name);
			holder.price = (TextView) convertView.findViewById(R.id.brand_store_shop_price);
			convertView.setTag(holder);
		}else{
			holder = (StoreDetailsViewHolder) convertView.getTag();
		}
		StoreDetailsBean.Data.PorList item = activity.storeData.porList.get(position);
		BitmapUtils utils = new BitmapUtils(activity);
		utils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
		// The default product drawable is set as the background first, so it shows behind the
		// image until the loaded picture arrives.
		holder.image.setBackground(activity.getResources().getDrawable(R.drawable.product_default));
		utils.display(holder.image, item.ShowImg);
		holder.name.setText(item.Name);
		holder.price.setText("¥ "+StringUtils.getDecimal(Double.valueOf(item.ShopPrice.doubleValue())));
		// A listener is built per bind, so a recycled cell opens the product it currently shows.
		convertView.setOnClickListener(new StoreDetailsItemClickListener(this, item));
		return convertView;
	}
}
