/*
 * Backs a grid of second-level categories. Each cell is a freshly inflated view whose text shows
 * the trimmed category name. A click on it is handled by a SecondClassifyClickListener, which gets
 * this adapter, the category's sid and its name as received.
 */
package com.lu9.fragment.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.HomeDataBean.Data.FirstCategoryArray.SecondCategoryArray;

import java.util.List;

class SecondCategoryAdapter extends BaseAdapter {
	final NewHomeFragmentVertical homeFragment;
	private List<SecondCategoryArray> secondCategories;

	public SecondCategoryAdapter(NewHomeFragmentVertical homeFragment,
			List secondCategories) {
		this.homeFragment = homeFragment;
		this.secondCategories = secondCategories;
	}

	@Override
	public int getCount() {
		return secondCategories.size();
	}

	@Override
	public Object getItem(int position) {
		return secondCategories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a new cell.
		View view = View.inflate(homeFragment.activity,
				R.layout.grid_tab_second_classify, null);
		TextView sTitleView = (TextView) view.findViewById(R.id.txv_s_name);
		SecondCategoryArray secondArray = (SecondCategoryArray) getItem(position);
		final String sid = secondArray.sid;
		final String sName = secondArray.sTitle;
		sTitleView.setOnClickListener(new SecondClassifyClickListener(this,
				sid, sName));
		// sTitle must not be null, since it is trimmed here; only the shown text is trimmed, not
		// the name handed to the listener.
		sTitleView.setText(sName.trim());
		return view;
	}
}
