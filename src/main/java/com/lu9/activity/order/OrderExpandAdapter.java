/*
 * Feeds an expandable order list from one item list whose element type depends on refundMode. In
 * normal mode, each item is an OrderListData.Data: its group header shows the order number and an
 * optional coupon title, and its OrderChidList entries become child rows that open order details
 * when tapped. In refund mode, each item is an OrderRefundListData.Data shown as one group row
 * with image, title, price, quantity and state, and it has no children. Rows are recycled through
 * holder objects stored as view tags.
 */
package com.lu9.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.OrderListData;
import com.lu9.bean.OrderListData.Data.OrderChidList;
import com.lu9.bean.OrderRefundListData;
import com.lu9.utils.LogUtils;
import com.lu9.widget.OrderItemView;

import java.util.List;

/**
 * 订单列表的可伸缩的适配器
 *
 */
public class OrderExpandAdapter<T> extends BaseExpandableListAdapter {

	/**
	 * All elements must be OrderListData.Data when refundMode is false and
	 * OrderRefundListData.Data when it is true, because the casts in the view methods assume this.
	 */
	private List<T> items;

	private int layoutId;// Group部分的布局的id

	/**
	 * This is set only in the constructor, so every recycled group view carries the same holder
	 * type and the tag casts in getGroupView match.
	 */
	private boolean refundMode = false;// 退款模式

	final OrderListActivity activity;

	@SuppressWarnings("unchecked")
	public OrderExpandAdapter(OrderListActivity activity, List items, int layoutId, boolean refundMode) {
		this.activity = activity;
		this.items = items;
		this.layoutId = layoutId;
		this.refundMode = refundMode;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((OrderListData.Data) items.get(groupPosition)).OrderChidList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are the positions themselves; for example, child 2 of any group has id 2.
		return childPosition;
	}

	/**
	 * 订单列表的子项的视图
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		final OrderListData.Data groupData = (OrderListData.Data) getGroup(groupPosition);
		OrderChildHolder holder;
		// A new OrderItemView is built only when there is no recycled view; otherwise the holder
		// is read back from the tag set here.
		if (convertView == null) {
			holder = new OrderChildHolder();
			OrderItemView oiView = new OrderItemView(activity.getApplicationContext());
			holder.itemView = oiView;
			convertView = oiView;
			convertView.setTag(holder);
		} else {
			holder = (OrderChildHolder) convertView.getTag();
		}

		final OrderChidList childData = (OrderChidList) getChild(groupPosition, childPosition);
		holder.itemView.setData(childData, groupData, activity, activity.orderAdapter,activity.isPersonalTailor);

		// Only a group's last child shows the pay state. With 3 children, position 2 gets true and
		// positions 0 and 1 get false. Both branches set the flag because a recycled row keeps its
		// last value.
		if (childPosition == ((OrderListData.Data) getGroup(groupPosition)).OrderChidList.size() - 1) {
			holder.itemView.setPayStateVisibilty(true);
		} else {
			holder.itemView.setPayStateVisibilty(false);
		}

		// A new listener is attached on every bind, so a recycled row opens the order it now shows
		// rather than the one it held before.
		convertView.setOnClickListener(new OrderChildClickListener(this, childData, groupData));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int length = 0;
		// Refund items are not OrderListData.Data, so they report 0 children and never reach
		// getChildView, whose casts need OrderListData.Data.
		if (items.get(groupPosition) instanceof OrderListData.Data) {
			LogUtils.e("Child.size()>" + ((OrderListData.Data) items.get(groupPosition)).OrderChidList.size());
			length = ((OrderListData.Data) items.get(groupPosition)).OrderChidList.size();
		} else {
			LogUtils.e("Child.size()>" + 0);
			length = 0;
		}

		return length;
	}

	@Override
	public T getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * 订单列表的分组视图
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// In this mode layoutId must contain osn_textview and coupon_textview; in refund mode it
		// must contain the ids looked up below.
		if (!refundMode) {
			OrderGroupHolder holder;
			if (convertView == null) {
				holder = new OrderGroupHolder();
				convertView = View.inflate(activity.getApplicationContext(), layoutId, null);
				holder.osnView = (TextView) convertView.findViewById(R.id.osn_textview);
				holder.couponView = (TextView) convertView.findViewById(R.id.coupon_textview);
				convertView.setTag(holder);
			} else {
				holder = (OrderGroupHolder) convertView.getTag();
			}

			OrderListData.Data groupData = (OrderListData.Data) getGroup(groupPosition);
			holder.osnView.setText(groupData.OSN);

			// With no title, the view is both cleared and hidden so a recycled header doesn't show
			// a previous order's coupon.
			if (TextUtils.isEmpty(groupData.couponTitle)) {
				holder.couponView.setVisibility(View.GONE);
				holder.couponView.setText("");
			} else {
				holder.couponView.setText(groupData.couponTitle);
				holder.couponView.setVisibility(View.VISIBLE);
			}
		} else {
			// 退换货的列表
			LogUtils.e("退换货列表!");
			RefundGroupHolder holder;
			if (convertView == null) {
				holder = new RefundGroupHolder();
				convertView = View.inflate(activity.getApplicationContext(), layoutId, null);
				holder.orderNumView = (TextView) convertView.findViewById(R.id.osn_textview);
				holder.extraView = (TextView) convertView.findViewById(R.id.discription_textview);
				holder.titleView = (TextView) convertView.findViewById(R.id.title_textview);
				holder.priceView = (TextView) convertView.findViewById(R.id.price_textview);
				holder.quantityView = (TextView) convertView.findViewById(R.id.count_textview);
				holder.stateView = (TextView) convertView.findViewById(R.id.order_state_textview);
				holder.imageView = (ImageView) convertView.findViewById(R.id.icon_imageview);
				convertView.setTag(holder);
			} else {
				holder = (RefundGroupHolder) convertView.getTag();
			}

			OrderRefundListData.Data groupData = (OrderRefundListData.Data) getGroup(groupPosition);
			holder.orderNumView.setText("订单号:" + groupData.orderOSN);
			holder.titleView.setText(groupData.title);
			holder.priceView.setText("¥ " + groupData.price);
			holder.quantityView.setText("X " + groupData.quantity);
			holder.stateView.setText(groupData.state);

			// 加载图片
			activity.bitmapUtils.display(holder.imageView, groupData.img);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
