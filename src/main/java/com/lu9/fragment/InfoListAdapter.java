/*
 * Binds info items to recycled rows that show an image, title, bracketed store name, trimmed
 * creation time and a count, and opens the detail screen when a row is tapped. Child views are
 * cached in an InfoViewHolder kept as the row's tag. Each getView call rebinds every field and
 * attaches a new InfoItemClickListener for that position's item.
 */
package com.lu9.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.InfoBean.Data.InfoList;
import com.squareup.picasso.Picasso;

import java.util.List;

/** 资讯列表适配器 */
class InfoListAdapter extends BaseAdapter {
	final StoreInfoFragment fragment;
	private List<InfoList> infoList;
	private Context context;

	public InfoListAdapter(StoreInfoFragment storeInfoFragment, List list, Context context) {
		this.fragment = storeInfoFragment;
		this.infoList = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return infoList != null ? infoList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return infoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		InfoViewHolder holder = null;
		// 1.加载View
		if (convertView == null) {
			view = View.inflate(context, R.layout.style_cx_info, null);
			holder = new InfoViewHolder(this);
			holder.image = (ImageView) view.findViewById(R.id.info_image);
			holder.title = (TextView) view.findViewById(R.id.cx_title);
			holder.storeName = (TextView) view.findViewById(R.id.cx_store_name);
			holder.createTime = (TextView) view.findViewById(R.id.cx_time);
			holder.count = (TextView) view.findViewById(R.id.cx_browse);
			// 3.将View对象放到bag中
			view.setTag(holder);
		} else {
			view = convertView;
			// 4.通过tag取出bag
			holder = (InfoViewHolder) view.getTag();
		}

		// 得到当前项对应的资讯对象
		final InfoList bean = infoList.get(position);

		// 5.将数据设置到控件上
		// 设置图片的Background
		holder.image.setBackgroundResource(R.drawable.img_default_bg_big);
		// 使用Picasso框架,设置网络图片的加载规则
		if (!TextUtils.isEmpty(bean.image)) {
			Picasso.with(fragment.getActivity()).load(bean.image).into(holder.image);
		} else {
			// Cancelling keeps a pending load for the row's earlier item from filling the image
			// after it was cleared.
			Picasso.with(fragment.getActivity()).cancelRequest(holder.image);
			holder.image.setImageDrawable(null);
		}
		// 设置标题
		holder.title.setText(bean.title);
		holder.storeName.setText("[" + bean.storeName + "]");
		// Keeps the text up to two characters past the last hyphen: for "ab-cd-efXYZ" the hyphen
		// is at 5 and the end index is 8, giving "ab-cd-ef". createTime must be non-null and long
		// enough, or substring throws StringIndexOutOfBoundsException.
		holder.createTime.setText(bean.createTime.substring(0,
				bean.createTime.lastIndexOf("-") + 3));
		// Appending "" turns the value into a String, so a numeric count is not read by
		// setText(int) as a resource id.
		holder.count.setText(bean.count + "");
		// 7.设置当前项的点击事件
		view.setOnClickListener(new InfoItemClickListener(this, bean));
		return view;
	}
}
