/*
 * Backs a ListView with a list of BrandListResultBean.Data. The first char of each item's
 * sortLetters drives both the section lookups and the choice of which rows show a letter header.
 * getView inflates or reuses item_sort_brand, loads the logo through BitmapUtils, and binds a
 * click that starts BrandStoreDetailsActivity with the item's storeId.
 */
package com.lu9.widget.sort_listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lu9.R;
import com.lu9.activity.BrandStoreDetailsActivity;
import com.lu9.bean.BrandListResultBean;

import java.util.List;

/**
 * Letter-indexed brand list: each row shows the brand's logo and name, and the first row of each
 * letter shows that letter above it. Section numbers are the char code of an item's sortLetters.
 * Tapping a row opens the brand's store.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Not copied: the adapter reads the caller's list directly, so row order is whatever order the
	 * caller gave.
	 */
	private List<BrandListResultBean.Data> list;
	private final Context mContext;
	private final BitmapUtils bitmapUtils;

	public SortAdapter(Context mContext, List<BrandListResultBean.Data> list) {
		this.mContext = mContext;
		this.list = list;
		bitmapUtils = new BitmapUtils(mContext);
	}

	/** Keeps the caller's list and refreshes the rows. */
	public void updateListView(List<BrandListResultBean.Data> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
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

	/** Returns the first position whose sortLetters starts with the section char, or -1. */
	@Override
	public int getPositionForSection(int section) {
		// A linear scan, run once for every bound row, so binding cost grows with the size of the
		// list.
		for (int i = 0; i < getCount(); i++) {
			if (list.get(i).sortLetters.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return list.get(position).sortLetters.charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_brand, parent, false);
		}
		final BrandListResultBean.Data brand = list.get(position);
		TextView letter = (TextView) view.findViewById(R.id.tv_sort_letter);
		// A row shows the header only when it is the first with its letter: for letters A, A, B,
		// rows 0 and 2 show it and row 1 does not.
		if (getPositionForSection(getSectionForPosition(position)) == position) {
			letter.setVisibility(View.VISIBLE);
			letter.setText(brand.sortLetters);
		} else {
			letter.setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.tv_sort_name)).setText(brand.Name);
		bitmapUtils.display((ImageView) view.findViewById(R.id.iv_sort_logo), brand.Logo);
		// A new listener is set on every bind, so a recycled row always opens the brand it
		// currently shows.
		view.findViewById(R.id.layout_sort_row).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, BrandStoreDetailsActivity.class);
				intent.putExtra("storeId", brand.storeId);
				mContext.startActivity(intent);
			}
		});
		return view;
	}
}
