/*
 * Backs the search result list of SearchActivity. Each row is inflated once from search_list_item.
 * Its image, name and price views are cached in a SearchResultViewHolder kept in the view's tag,
 * and later calls for a recycled row only rebind data.
 */
package com.lu9.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.HomeSearchBean;
import com.lu9.utils.StringUtils;

import java.util.List;

/**
 * The raw List is stored unchecked, so elements must be PorList; a null list counts as zero rows.
 */
class SearchResultAdapter extends BaseAdapter {
	private List<HomeSearchBean.Data.PorList> items;
	
	final SearchActivity activity;

	public SearchResultAdapter(SearchActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		// Only getCount checks for null; getItem and getView are reached by the list only for
		// positions below the count it returns, so a null list is never indexed through them.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id refers to a different item once the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchResultViewHolder holder;
		// A null convertView means no recycled row is available; otherwise its tag already holds
		// the holder built in this branch.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.search_list_item, null);
			holder = new SearchResultViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.iv_goods_image);
			holder.name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.price = (TextView) convertView.findViewById(R.id.tv_goods_price);
			convertView.setTag(holder);
		} else {
			holder = (SearchResultViewHolder) convertView.getTag();
		}
		HomeSearchBean.Data.PorList bean = items.get(position);
		
		// Uses the activity's shared bitmapUtils rather than one per row.
		activity.bitmapUtils.display(holder.image, bean.Image);
		holder.name.setText(bean.Name);
		// ShopPrice must be a numeric string: Double.valueOf throws on null or non-numeric text.
		// "12.5" is formatted by getDecimal and gets a "¥" prefix.
		holder.price.setText("¥" + StringUtils.getDecimal(Double.valueOf(bean.ShopPrice)));
		
		return convertView;
	}
}
