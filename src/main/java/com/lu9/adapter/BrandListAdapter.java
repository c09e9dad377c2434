/*
 * Backs a brand grid. Each cell shows the brand name and loads its image through the shared
 * BitmapUtils, and a tap opens BrandStoreDetailsActivity with the brand's storeId. updateList
 * swaps in a new list, for example after filtering, and redraws.
 */
package com.lu9.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lu9.R;
import com.lu9.activity.BrandStoreDetailsActivity;
import com.lu9.bean.BrandListResultBean;

import java.util.List;

/**
 * Brand grid cells: the brand's image and name; a tap opens the brand's store page.
 */
public class BrandListAdapter extends BaseAdapter {
	private List<BrandListResultBean.Data> list;
	private Context context;
	private BitmapUtils bitmapUtils;

	public BrandListAdapter(List<BrandListResultBean.Data> list, Context context, BitmapUtils bitmapUtils) {
		this.list = list;
		this.context = context;
		this.bitmapUtils = bitmapUtils;
	}

	/** 筛选后刷新列表 */
	public void updateList(List<BrandListResultBean.Data> list) {
		// Keeps the caller's list reference, so later changes to that list appear on the next
		// redraw.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list must not be null.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled cell is reused as is; every field is set again below, so nothing from the
			// previous brand remains.
			convertView = View.inflate(context, R.layout.item_brand_grid, null);
		}
		final BrandListResultBean.Data brand = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_brand_grid_name)).setText(brand.Name);
		bitmapUtils.display((ImageView) convertView.findViewById(R.id.iv_brand_grid_image), brand.Image);
		// A new listener is set on each bind, and it captures the final brand, so a recycled cell
		// opens the brand it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, BrandStoreDetailsActivity.class);
				intent.putExtra("storeId", brand.storeId);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
