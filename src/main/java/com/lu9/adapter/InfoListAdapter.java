/*
 * Binds news items to style_cx_info rows. Each row shows an image loaded through BitmapUtils, the
 * title, the store name in brackets, the creation time and the view count.
 */
package com.lu9.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lu9.R;
import com.lu9.bean.InfomationBean;

import java.util.List;

/** 资讯列表页的适配器 */
public class InfoListAdapter extends BaseAdapter {

	private List<InfomationBean.Data> items;
	private Activity activity;
	private BitmapUtils bitmapUtils;

	public InfoListAdapter(List<InfomationBean.Data> items, Activity activity, BitmapUtils bitmapUtils) {
		this.items = items;
		this.activity = activity;
		this.bitmapUtils = bitmapUtils;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return items != null ? items.size() : 0;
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
		View view = convertView;
		if (view == null) {
			view = View.inflate(activity, R.layout.style_cx_info, null);
		}
		InfomationBean.Data item = items.get(position);
		bitmapUtils.display((ImageView) view.findViewById(R.id.info_image), item.image);
		((TextView) view.findViewById(R.id.cx_title)).setText(item.title);
		((TextView) view.findViewById(R.id.cx_store_name)).setText("[" + item.storeName + "]");
		((TextView) view.findViewById(R.id.cx_time)).setText(item.createTime);
		((TextView) view.findViewById(R.id.cx_browse)).setText(item.count + "");
		return view;
	}
}
