/*
 * Feeds a ListView with MyUserBean.Data rows, each showing the avatar from head via BitmapUtils,
 * the name passed through StringUtils.getEncryptionPhoneName, and the mobile number. The
 * SectionIndexer methods use the char code of a row's sortLetters as its section.
 * getPositionForSection therefore returns a letter's first row when the list is grouped by
 * sortLetters, as PinyinComparator_myUser orders it. Which of the two row panels is visible comes
 * from the static L_MyUserActivity.user_manager when the row is inflated. updateListView swaps the
 * list and refreshes.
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
import com.lu9.activity.L_MyUserActivity;
import com.lu9.bean.MyUserBean.Data;
import com.lu9.utils.LogUtils;
import com.lu9.utils.StringUtils;

import java.util.List;

public class UserAdapter extends BaseAdapter implements SectionIndexer{
	private List<Data> list = null;
	private Context mContext;
	public UserAdapter(Context mContext, List<Data> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/**
	 * Returns the upper-cased first non-blank character if it is A–Z, otherwise "#"; e.g. "li"
	 * gives "L", and a blank string throws.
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
		LogUtils.i("--list.size():"+this.list.size());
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
		UserViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new UserViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_myuser_bellow_manager, null);
			viewHolder.l_imageUrl = (ImageView)view.findViewById(R.id.l_imageUrl);
			viewHolder.l_user_name = (TextView)view.findViewById(R.id.l_user_name);
			viewHolder.l_user_phonenum = (TextView)view.findViewById(R.id.l_user_phonenum);
			viewHolder.l_user_info_num = (TextView)view.findViewById(R.id.l_user_info_num);
			viewHolder.l_myuser = (LinearLayout)view.findViewById(R.id.l_myuser);
			viewHolder.l_second_manager = (LinearLayout)view.findViewById(R.id.l_second_manager);
			// The panel is chosen only when the row is inflated. A value of 0 shows l_myuser and 1
			// shows l_second_manager, while any other value keeps the layout's defaults. Recycled
			// rows keep the earlier choice even if user_manager changes.
			switch (L_MyUserActivity.user_manager) {
			case 0:
				viewHolder.l_myuser.setVisibility(View.VISIBLE);
				viewHolder.l_second_manager.setVisibility(View.GONE);
				break;
			case 1:
				viewHolder.l_myuser.setVisibility(View.GONE);
				viewHolder.l_second_manager.setVisibility(View.VISIBLE);
				break;
			}
			
			view.setTag(viewHolder);
		} else {
			viewHolder = (UserViewHolder) view.getTag();
		}
		int section = getSectionForPosition(position);
		
		BitmapUtils bitmapUtils = new BitmapUtils(mContext);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
		// The default head portrait stands in while the head URL loads and after a failed load.
		bitmapUtils.configDefaultLoadingImage(R.drawable.default_head_portrait);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_head_portrait);
		bitmapUtils.display(viewHolder.l_imageUrl, mContent.head);
		viewHolder.l_user_name.setText(StringUtils.getEncryptionPhoneName(mContent.name));
		viewHolder.l_user_phonenum.setText(mContent.mobile);
		return view;
	}
	public void updateListView(List<Data> list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
