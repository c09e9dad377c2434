/*
 * Feeds one store's ShopList products into the grid inside a collection row. Each cell shows the
 * product image and price, reuses its inflated view through a CollectionViewHolder kept in the
 * view tag, and opens the product's details on click.
 */
package com.lu9.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lu9.R;
import com.lu9.bean.StoreCollectionBean.Data.ShopList;
import com.lu9.utils.LogUtils;
import com.lu9.utils.StringUtils;

import java.util.List;

class CollectionShopAdapter extends BaseAdapter {
    
	final TestActivity activity;
	private List<ShopList> shopList;
	
	public CollectionShopAdapter(TestActivity activity,List<ShopList> shopList){
		this.activity = activity;
		this.shopList = shopList;
	}

	@Override
	public int getCount() {
		int count = 0;
		// A null list yields zero cells rather than an error.
		if(shopList!=null){
			LogUtils.i("--mShopList.size:"+shopList.size());
			count = shopList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int arg0) {
		return shopList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int arg0, View view,ViewGroup arg2) {
		CollectionViewHolder holder;
		// Only a fresh inflate looks up child views; recycled views take the holder from their
		// tag.
		if(view == null){
			view = View.inflate(activity, R.layout.item_collection_brand_mobile, null);
			holder = new CollectionViewHolder(activity);
			holder.image = (ImageView) view.findViewById(R.id.item_collection_brand_mobile_image);
			holder.price = (TextView) view.findViewById(R.id.item_collection_brand_mobile_price);
			holder.layout = (RelativeLayout) view.findViewById(R.id.item_goods_collection_mobile_layout);
			view.setTag(holder);
		}else{
			holder = (CollectionViewHolder) view.getTag();
		}		 
		final  ShopList shop = shopList.get(arg0);
		BitmapUtils bitmapUtils = new BitmapUtils(activity);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
		bitmapUtils.display(holder.image, shop.Image);
		holder.price.setText("¥ "+StringUtils.getDecimal(Double.valueOf(shop.ShopPrice.doubleValue())));
		// An alpha of 180 out of 255 leaves the price background about 71% opaque, so the image
		// shows through.
		holder.price.getBackground().setAlpha(180);
		// A new listener is attached on each bind, so a recycled cell opens the product it now
		// shows, not the one it was inflated for.
		view.setOnClickListener(new CollectionShopClickListener(this, shop));
		return view;
	}
}
