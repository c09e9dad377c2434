/*
 * Renders the brand forum posts from the fragment's bbsList as rows showing an avatar, a masked
 * user name, the content and a formatted time. The list is read from the fragment on every call
 * and never copied, so rows follow whatever bbsList currently references, and a null list shows no
 * rows. Recycled rows reuse the BBSViewHolder stored in the view's tag.
 */
package com.lu9.fragment.menu.brand;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.BrandBBSListBean.Data;
import com.lu9.utils.DateUtils;
import com.lu9.utils.LogUtils;
import com.lu9.widget.EmojiTextView;
import com.squareup.picasso.Picasso;

class BBSAdapter extends BaseAdapter {
	final BBSFragment fragment;

	BBSAdapter(BBSFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.bbsList != null ? fragment.bbsList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return fragment.bbsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BBSViewHolder holder = null;
		// A row is inflated only when there is no view to recycle; its children are looked up once
		// and cached in the tag.
		if (view == null) {
			view = View.inflate(fragment.getActivity(), R.layout.listview_bbs, null);
			holder = new BBSViewHolder();
			holder.avatar = (ImageView) view.findViewById(R.id.avatar);
			holder.userName = (TextView) view.findViewById(R.id.user_name);
			holder.time = (TextView) view.findViewById(R.id.time2);
			holder.content = (EmojiTextView) view.findViewById(R.id.content);
			view.setTag(holder);
		} else {
			holder = (BBSViewHolder) view.getTag();
		}
		Data data = fragment.bbsList.get(position);
		// With no avatar URL, any pending Picasso load into this recycled ImageView is cancelled
		// so an earlier row's image cannot land here, and the default photo is shown as its
		// background.
		if (TextUtils.isEmpty(data.Avatar)) {
			Picasso.with(fragment.getActivity()).cancelRequest(holder.avatar);
			holder.avatar.setImageDrawable(null);
			holder.avatar.setBackground(fragment.getResources().getDrawable(R.drawable.user_photo));
		} else {
			Picasso.with(fragment.getActivity()).load(data.Avatar).fit().into(holder.avatar);

		}

		// Mask the user name, keeping only its first and last character
		String name = data.UserName;
		LogUtils.i("--userName:" + name);
		if (!TextUtils.isEmpty(name)) {
			// "Alice" becomes "A***e"; a one- or two-character name keeps only its first
			// character, so "Al" becomes "A***"; an empty or null name shows just "***".
			if (data.UserName.length() > 2) {
				name = name.substring(0, 1) + "***" + name.substring(name.length() - 1);
			} else {
				name = name.substring(0, 1) + "***";
			}
		} else {
			name = "***";
		}
		holder.userName.setText(name);
		holder.content.setText(data.Content);
		// 时间
		String timeStr = data.CreateTime;
		holder.time.setText(DateUtils.getLu9Time(timeStr));
		return view;

	}

}
