/*
 * Shows InformationFragment's newsList as rows of titles. Rows are recycled through a
 * NewsViewHolder stored in the view's tag. Each bound row gets a NewsItemClickListener for its
 * NewsArray, which asks the fragment to load that item's details.
 */
package com.lu9.fragment.menu.brand;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.BrandInfomationBean.Data.NewsArray;

class NewsAdapter extends BaseAdapter {
	InformationFragment informationFragment;

	NewsAdapter(InformationFragment informationFragment) {
		this.informationFragment = informationFragment;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return informationFragment.newsList != null ? informationFragment.newsList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return informationFragment.newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the item id.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// 1:有view复用view
		NewsViewHolder holder;
		// A fresh row inflates item_information_news and caches its title view; a recycled row
		// reuses the cached holder.
		if (view == null) {
			view = View.inflate(informationFragment.getActivity(), R.layout.item_information_news, null);
			holder = new NewsViewHolder(informationFragment);
			holder.title = (TextView) view.findViewById(R.id.tv_items_title);
			view.setTag(holder);// 设置标记
		} else {
			holder = (NewsViewHolder) view.getTag();// 通过标记获取ViewHolder
		}
		NewsArray newsArray = informationFragment.newsList.get(position);

		holder.title.setText(newsArray.NewsTitle);
		// 点击News
		view.setOnClickListener(new NewsItemClickListener(this, newsArray));
		return view;
	}

}
