/*
 * Feeds GoodsFragment's goodsList into a list widget, one row per product showing its image, name
 * and price. Rows are recycled through a GoodsViewHolder stored as the view's tag. Each bind
 * attaches a GoodsItemClickListener for that row's entry, so a tap opens the product's details.
 */
package com.lu9.fragment.menu.brand;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lu9.R;
import com.lu9.bean.BrandGoodsBean;
import com.lu9.utils.StringUtils;

class GoodsAdapter extends BaseAdapter {
	GoodsFragment goodsFragment;

	GoodsAdapter(GoodsFragment goodsFragment) {
		this.goodsFragment = goodsFragment;
	}

	/**
	 * Holds the holder of the row most recently bound; it is reassigned on every getView call.
	 */
	GoodsViewHolder holder;

	@Override
	public int getCount() {
		// A null list counts as empty, giving zero rows.
		return goodsFragment.goodsList != null ? goodsFragment.goodsList.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return goodsFragment.goodsList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the item id.
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {

		if (view == null) {
			view = View.inflate(goodsFragment.getActivity(), R.layout.item_goods_fragment, null);
			holder = new GoodsViewHolder();
			holder.image = (ImageView) view.findViewById(R.id.goods_image);
			holder.name = (TextView) view.findViewById(R.id.goods_name);
			holder.price = (TextView) view.findViewById(R.id.goods_price);
			view.setTag(holder);// 设置标记
		} else {
			holder = (GoodsViewHolder) view.getTag();// 通过标记获取ViewHolder
		}

		BrandGoodsBean.Data entry = goodsFragment.goodsList.get(position);
		// A new BitmapUtils is built for each bind, set to decode as ARGB_8888, then loads the
		// image from entry.Image into the row.
		BitmapUtils bitmapUtils = new BitmapUtils(goodsFragment.getActivity());
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
		// Every row gets the same placeholder background behind its image.
		holder.image.setBackgroundResource(R.drawable.background_image);
		bitmapUtils.display(holder.image, entry.Image);
		holder.name.setText(entry.Name);
		// The price is converted to a Double, formatted by StringUtils.getDecimal and prefixed
		// with the currency sign.
		holder.price.setText("¥" + StringUtils.getDecimal(Double.valueOf(entry.ShopPrice)));
		//点击物品
		view.setOnClickListener(new GoodsItemClickListener(this, entry));
		return view;
	}

}
