/*
 * Feeds a ListView with BellowManagerBean.Data rows and maps index letters to rows. Each row shows
 * three things: the avatar loaded by xUtils BitmapUtils, the name passed through
 * StringUtils.getEncryptionPhoneName, and the mobile number. The SectionIndexer methods use the
 * char code of a row's sortLetters as its section. getPositionForSection therefore finds a
 * letter's first row only when the list is grouped by sortLetters, as
 * PinyinComparator_bellow_manager orders it. updateListView swaps the backing list and refreshes
 * the rows.
 */
package com.lu9.widget.sort_listview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lu9.R;
import com.lu9.bean.BellowManagerBean.Data;
import com.lu9.utils.StringUtils;

import java.util.List;

public class BellowManagerAdapter extends BaseAdapter implements SectionIndexer{
	private List<Data> list = null;
	private Context mContext;
	public BellowManagerAdapter(Context mContext, List<Data> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/**
	 * Returns the upper-cased first non-blank character when it is A–Z, else "#". For example, "
	 * wang" gives "W" and "3ab" gives "#"; a blank string throws from substring.
	 */
	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public int getCount() {
		return this.list.size();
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
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).sortLetters;
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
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
	public View getView(final int position, View view, ViewGroup parent) {
		final Data mContent = list.get(position);
		BellowManagerViewHolder viewHolder = null;
		// Child views are inflated and looked up only for a new row; recycled rows reuse the
		// holder kept in their tag, so the panel visibility set here stays with the row.
		if (view == null) {
			viewHolder = new BellowManagerViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_myuser_bellow_manager, null);
			viewHolder.l_imageUrl = (ImageView)view.findViewById(R.id.l_imageUrl);
			viewHolder.l_user_name = (TextView)view.findViewById(R.id.l_user_name);
			viewHolder.l_user_phonenum = (TextView)view.findViewById(R.id.l_user_phonenum);
			viewHolder.l_user_info_num = (TextView)view.findViewById(R.id.l_user_info_num);
			viewHolder.l_myuser = (LinearLayout)view.findViewById(R.id.l_myuser);
			viewHolder.l_second_manager = (LinearLayout)view.findViewById(R.id.l_second_manager);
			viewHolder.l_myuser.setVisibility(View.VISIBLE);
			viewHolder.l_second_manager.setVisibility(View.GONE);
			view.setTag(viewHolder);
		} else {
			viewHolder = (BellowManagerViewHolder) view.getTag();
		}
		int section = getSectionForPosition(position);
		final Data user_bean = list.get(position);
		
		// The default head portrait shows while the avatar URL loads and again if loading fails.
		BitmapUtils bitmapUtils = new BitmapUtils(mContext);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
		bitmapUtils.configDefaultLoadingImage(R.drawable.default_head_portrait);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_head_portrait);
		bitmapUtils.display(viewHolder.l_imageUrl, user_bean.avatar);
		viewHolder.l_user_name.setText(StringUtils.getEncryptionPhoneName(user_bean.username));
		viewHolder.l_user_phonenum.setText(user_bean.mobile);
		return view;
	}
	public void updateListView(List<Data> list) {
		this.list = list;
		notifyDataSetChanged();

	}
}
