/*
 * Feeds PersonalTailorActivity's tailorList into a list, one tailor_item row per entry. A row is
 * inflated once and then reused through a TailorViewHolder stored as its tag. Each getView call
 * rebinds the image, title, sku, price, quantity and remark for the current position. Tapping a
 * row opens that entry's goods details through TailorItemClickListener. The list is read live from
 * the activity, so the adapter must be notified after the list changes.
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
import com.lu9.bean.PersonalTailorBean.Data.TailorList;
import com.lu9.utils.LogUtils;
import com.lu9.utils.StringUtils;

class PersonalTailorAdapter extends BaseAdapter {

	/**
	 * Reassigned on every getView call, so it refers only to the row being bound at that moment.
	 */
	TailorViewHolder holder = null;
	Boolean showFlag = true;
	final PersonalTailorActivity activity;

	PersonalTailorAdapter(PersonalTailorActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.tailorList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.tailorList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.tailor_item, null);
			holder = new TailorViewHolder();

			 holder.image = (ImageView) convertView.findViewById(R.id.iv_tailor_item_image);
			 holder.title = (TextView) convertView.findViewById(R.id.tv_tailor_item_title);
			 holder.sku = (TextView) convertView.findViewById(R.id.tv_tailor_item_sku);
			 holder.price = (TextView) convertView.findViewById(R.id.tv_tailor_item_price);
			 holder.quantity = (TextView) convertView.findViewById(R.id.tv_tailor_item_quantity);
			 holder.remark = (TextView) convertView.findViewById(R.id.tv_tailor_item_remark);

			convertView.setTag(holder);
		} else {
			holder = (TailorViewHolder) convertView.getTag();
		}
		TailorList bean = activity.tailorList.get(position);
		LogUtils.i("--mList.position:" + activity.tailorList.get(position));
		// A new BitmapUtils is built for every bound row; ARGB_8888 keeps full color and alpha in
		// each loaded image.
		BitmapUtils bitmapUtils = new BitmapUtils(
				activity.getApplicationContext());
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
		bitmapUtils.display(holder.image, bean.image);
		holder.title.setText(bean.title);
		holder.sku.setText(bean.sku);
		// The price gets a ¥ prefix on the StringUtils.getDecimal form of shopPrice; a quantity of
		// 3 shows as x3.
		holder.price.setText("¥" + StringUtils.getDecimal(bean.shopPrice));
		holder.quantity.setText("x" + bean.quantity);
		holder.remark.setText(bean.remark);
		convertView.setOnClickListener(new TailorItemClickListener(this, bean));

		return convertView;
	}


}
