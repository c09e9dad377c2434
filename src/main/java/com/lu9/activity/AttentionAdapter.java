/*
 * Shows the attention activity's dataList as a list with one row per entry. Each row gets the
 * brand logo, loaded by Picasso, and the brand name. A click on the row goes to an
 * AttentionStoreClickListener built with that row's data.
 */
package com.lu9.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.AttentionBean;
import com.squareup.picasso.Picasso;

class AttentionAdapter extends BaseAdapter {
	final AttentionActivity activity;
	AttentionViewHolder holder;

	AttentionAdapter(AttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null dataList counts as empty, so the list shows no rows until data is set.
		return activity.dataList != null ? activity.dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return activity.dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: on first inflation the holder with the row's views is stored as the
		// view tag, and on reuse it is read back, so findViewById runs only when a row is
		// inflated.
		if (convertView == null) {
			convertView = View.inflate(activity,
					R.layout.item_home_attention, null);
			holder = new AttentionViewHolder(activity);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.item_attention_icon);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_title);
			convertView.setTag(holder);
		} else {
			holder = (AttentionViewHolder) convertView.getTag();
		}
		AttentionBean.Data data = activity.dataList.get(position);
		if (!TextUtils.isEmpty(data.brandLogo)) {
			Picasso.with(activity.getApplicationContext())
					.load(data.brandLogo).fit().into(holder.icon);
		}
		holder.title.setText(data.brandName);
		convertView.setOnClickListener(new AttentionStoreClickListener(this,
				data));
		return convertView;
	}
}
