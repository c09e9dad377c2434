/*
 * Binds one steward group's props into a grid. Each cell shows the prop image through the
 * activity's bitmapUtils, its title and a ¥-prefixed price, and opens that prop when clicked.
 * Cells are recycled through a PropViewHolder kept as the view tag.
 */
package com.lu9.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.MyManagerBean.Data.UserStewardList.PropList;
import com.lu9.utils.StringUtils;

import java.util.List;

class PropListAdapter extends BaseAdapter {
	/**
	 * Refers only to the holder of the latest getView call; each call reassigns it before use.
	 */
	PropViewHolder holder;
	final MyManagerActivity activity;
	List<PropList> items;

	public PropListAdapter(MyManagerActivity activity, List<PropList> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only freshly inflated cells look up their child views. Recycled cells reuse the tagged
		// holder, so the tag must be set here.
		if (convertView == null) {
			convertView = View.inflate(activity,
					R.layout.item_manager_prop, null);
			holder = new PropViewHolder(activity);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.item_prop_icon);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_prop_title);
			holder.price = (TextView) convertView
					.findViewById(R.id.item_prop_price);
			convertView.setTag(holder);
		} else {
			holder = (PropViewHolder) convertView.getTag();
		}

		PropList prop = items.get(position);
		activity.bitmapUtils.display(holder.icon, prop.image);
		holder.title.setText(prop.title);
		holder.price.setText("¥"+StringUtils.getDecimal(prop.price.doubleValue()));
		// A new listener is attached on every bind, so a recycled cell opens the prop it now shows
		// rather than the one it showed before.
		convertView.setOnClickListener(new PropClickListener(this,prop));
		return convertView;
	}

}
