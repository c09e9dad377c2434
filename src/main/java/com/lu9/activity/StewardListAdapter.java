/*
 * Lists the manager's steward groups. Each row shows a group title and a LargeGridView backed by a
 * new PropListAdapter over that group's props. MyManagerHandler assigns activity.stewards before
 * creating this adapter, and rows are recycled through a StewardViewHolder kept as the view tag.
 */
package com.lu9.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.MyManagerBean;
import com.lu9.bean.MyManagerBean.Data.UserStewardList.PropList;
import com.lu9.utils.LogUtils;
import com.lu9.widget.LargeGridView;

import java.util.List;

/**
 * Reads activity.stewards on every call instead of holding its own list; a null list counts as zero
 * rows.
 */
class StewardListAdapter extends BaseAdapter{
	/**
	 * Refers to the holder of the row bound most recently; each getView call reassigns it.
	 */
	StewardViewHolder holder;
	final MyManagerActivity activity;

	StewardListAdapter(MyManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.stewards!=null?activity.stewards.size():0;
	}

	@Override
	public Object getItem(int position) {
		return activity.stewards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			convertView = View.inflate(activity, R.layout.item_manager_brand, null);
			holder = new StewardViewHolder(activity);
			holder.title = (TextView) convertView.findViewById(R.id.manager_gv_item_title);
			holder.propGrid = (LargeGridView) convertView.findViewById(R.id.manager_gv_prop);
			convertView.setTag(holder);
			
		}else{
			holder = (StewardViewHolder) convertView.getTag();
		}
		
		MyManagerBean.Data.UserStewardList bean = (MyManagerBean.Data.UserStewardList) activity.stewards.get(position);
		holder.title.setText(bean.title);
		// propList must not be null, because its size is logged before the grid adapter is built.
		List<PropList> mProList = ((MyManagerBean.Data.UserStewardList) activity.stewards.get(position)).propList;
		LogUtils.i("--mProList:"+mProList.size());
		// A fresh grid adapter is made on every bind and stored in activity.headerAdapter. That
		// field ends up pointing at the last row bound, for example row 2 after rows 0 to 2 are
		// drawn.
		activity.headerAdapter = new PropListAdapter(activity, mProList);
		holder.propGrid.setAdapter(activity.headerAdapter);
		
		return convertView;
	}

}
