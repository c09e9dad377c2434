/*
 * Feeds an expandable list from the activity's orders list: each order becomes a group row showing
 * its OSN, and each entry of its OrderChidList becomes a child row drawn by a JiFenItemView. The
 * adapter keeps no copy and reads activity.orders on every call, so counts and rows follow
 * whatever that list holds when the list view next asks. Each child row gets a click listener that
 * opens the detail screen for that order.
 */
package com.lu9.activity.jifen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.OrderListData;
import com.lu9.bean.OrderListData.Data.OrderChidList;
import com.lu9.widget.JiFenItemView;

public class IntegralExchangeHistoryAdapter extends BaseExpandableListAdapter {
	
	final IntegralExchangeHistoryActivity activity;

	public IntegralExchangeHistoryAdapter(IntegralExchangeHistoryActivity activity) {
		this.activity = activity;
	}
	
	public OrderListData.Data.OrderChidList getOrderChild(int groupPosition,int childPosition) {
	
		// Both indexes come from the list view and must fall inside the current orders list and
		// that order's child list, or the get call throws.
		return activity.orders.get(groupPosition).OrderChidList.get(childPosition);
	}
	
	public OrderListData.Data getOrderGroup(int groupPosition) {
		
		return activity.orders.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getOrderChild(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so a child id is unique only within its own group.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		JiFenItemViewHolder holder = null;
		OrderListData.Data orderGroup = getOrderGroup(groupPosition);
		// A recycled row carries its holder in the tag, so a new JiFenItemView is built only when
		// there is no row to reuse.
		if(convertView == null){
			
			holder = new JiFenItemViewHolder();
			holder.itemView = new JiFenItemView(activity.getApplicationContext());
			convertView = holder.itemView;
			convertView.setTag(holder);
			
		}else{
			holder = (JiFenItemViewHolder) convertView.getTag();
		}
		OrderChidList orderChild = getOrderChild(groupPosition, childPosition);
		holder.itemView.setData(orderChild,orderGroup,activity,activity.adapter,activity.orders);
		// Only the last child of an order shows the pay state. For example, with three children
		// only position 2 shows it, so it appears once per order. The else branch is needed
		// because a recycled view may still have it shown from an earlier bind.
		if(childPosition==getOrderGroup(groupPosition).OrderChidList.size()-1){
			holder.itemView.setPayStateVisibilty(true);
		}else{
			holder.itemView.setPayStateVisibilty(false);
		}
		// A new listener is set on every bind, so a recycled row opens the order it now shows and
		// not the one it showed before.
		convertView.setOnClickListener(new OrderClickListener(this,orderChild,orderGroup)); 
		return convertView;
	}
	
	

	@Override
	public int getChildrenCount(int groupPosition) {
		return activity.orders.get(groupPosition).OrderChidList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getOrderGroup(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return activity.orders.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		TitlePriceViewHolder holder = null;
		if(convertView == null){
			holder = new TitlePriceViewHolder();
			// The group row is built from item_order_group, and its two text views are cached in
			// the holder so later binds skip findViewById.
			convertView = View.inflate(activity.getApplicationContext(), R.layout.item_order_group, null);
			holder.title = (TextView)convertView.findViewById(R.id.tv_itemordergoup_title);
			holder.price = (TextView)convertView.findViewById(R.id.tv_itemordergoup_rmb);
			convertView.setTag(holder);
		}else{
			holder = (TitlePriceViewHolder) convertView.getTag();
		}
		
		OrderListData.Data orderGroup = getOrderGroup(groupPosition);
		holder.title.setText(orderGroup.OSN);
		holder.price.setVisibility(View.GONE);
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
