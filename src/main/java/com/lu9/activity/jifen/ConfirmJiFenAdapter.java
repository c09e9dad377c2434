/*
 * Binds the activity's stores list to an expandable list for confirming a points order. Each group
 * is one store showing its name, and each child is one product row. Both view methods reuse
 * recycled rows through a holder kept in the view tag, so every field that differs between rows is
 * set again on each call. Only the last product row of a store shows the shipping fee and the
 * store's point and price totals, which come from the activity's order data and helpers. Each
 * product row's remark input gets a new text watcher bound to its store.
 */
package com.lu9.activity.jifen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.ConfirmOrderData;
import com.lu9.bean.post.ProData;
import com.lu9.bean.post.StoreData;
import com.lu9.utils.StringUtils;

class ConfirmJiFenAdapter extends BaseExpandableListAdapter {
	/**
	 * The activity owns all data: stores, the bitmap loader, the order data and the totals
	 * helpers. The adapter keeps no list of its own, so counts follow activity.stores directly.
	 */
	final ConfirmJiFenActivity activity;

	ConfirmJiFenAdapter(ConfirmJiFenActivity activity) {
		this.activity=activity;
	}

	/**
	 * Indexes straight into the store's product list, so an out-of-range position throws instead
	 * of returning null.
	 */
	public ProData getProduct(int groupPosition, int childPosition) {
		return activity.stores.get(groupPosition).proList.get(childPosition);
	}

	public StoreData getStore(int groupPosition) {
		return activity.stores.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getProduct(groupPosition, childPosition);
	}

	/**
	 * The id is only the child position, so it repeats across groups even though hasStableIds
	 * returns true.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * 商品ViewHolder
	 * @param groupPosition 门店Position
	 * @param childPosition 商品childPosition
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final StoreData storeData = getStore(groupPosition);
		ConfirmJiFenViewHolder holder=null;
		// Inflates and looks up the views only when no recycled row is given; otherwise it reuses
		// the holder saved with setTag.
		if (convertView == null) {
			holder = new ConfirmJiFenViewHolder();
			convertView = View.inflate(activity.getApplicationContext(),
					R.layout.confirm_order_item, null);
			holder.productImage = (ImageView) convertView
					.findViewById(R.id.confirm_order_productImage);
			holder.productName = (TextView) convertView
					.findViewById(R.id.confirm_order_productName);
			holder.productDetail = (TextView) convertView
					.findViewById(R.id.confirm_order_productDetail);
			holder.productPrice = (TextView) convertView
					.findViewById(R.id.confirm_order_productPrice);
			holder.productNumber = (TextView) convertView
					.findViewById(R.id.confirm_order_productCount);
			holder.shipFee = (TextView) convertView
					.findViewById(R.id.confirm_order_freight_jifen);
			holder.remarkInput = (EditText) convertView
					.findViewById(R.id.ipt_confirm_order_remark);
			holder.totalPoints = (TextView) convertView
					.findViewById(R.id.confirm_order_totalPrice_jifen);
			holder.totalPrice = (TextView) convertView
					.findViewById(2131428054);
			holder.totalPointsLabel = (TextView) convertView
					.findViewById(R.id.confirm_order_total_jifen);
			holder.shipFeeLayout = (RelativeLayout) convertView
					.findViewById(R.id.confirm_order_freight_layout);
			holder.hiddenLayout = (RelativeLayout) convertView
					.findViewById(R.id.productCount_layout);
			convertView.setTag(holder);
		}else{
			holder=(ConfirmJiFenViewHolder) convertView.getTag();
		}
			// Binding runs for both new and recycled rows, so any field that varies per row must
			// be set below.
			ProData proData = getProduct(groupPosition, childPosition);
			activity.bitmapUtils.display(holder.productImage,
					proData.proImg);
			holder.productName.setText(proData.Name);
			holder.productDetail.setText(proData.proDetail);
			holder.productNumber.setText(proData.number);
			// proPrice is a string parsed as a double, and a non-numeric value throws
			// NumberFormatException.
			holder.productPrice.setText(StringUtils.getDecimal(Double
					.parseDouble(proData.proPrice)));
			holder.totalPointsLabel.setText("合计积分:");
			// Only the store's last product gets the footer. With 3 products, only childPosition 2
			// shows the fee and totals. The other rows hide that layout, which also clears a
			// recycled row that used to be last.
			if (getChildrenCount(groupPosition) - 1 == childPosition) {
				holder.shipFeeLayout.setVisibility(View.VISIBLE);
				// findExpense is looked up by the store's shopId in the order's expenses list. The
				// fee is printed to two decimals, so 5.0 shows as "5.00".
				ConfirmOrderData.Data.ExpensesList expense = activity.findExpense(storeData.shopId,
						activity.orderData.expensesList);
				holder.shipFee.setText(String.format("%.2f", expense.ShipFee));
				holder.totalPoints.setText(String.valueOf(activity
						.getStoreCount(storeData)));
				holder.totalPrice.setText(String.format("%.2f",
						activity.getStoreTotal(storeData)));
			} else {
				holder.shipFeeLayout.setVisibility(View.GONE);
			}
			holder.hiddenLayout.setVisibility(View.GONE);
			// The watcher from the previous binding is kept in the EditText tag and removed first.
			// Without this, a recycled row would keep its old watchers and write remarks into a
			// store it no longer shows.
			Object oldWatcher = holder.remarkInput.getTag();
			if (oldWatcher instanceof RemarkTextWatcher) {
				holder.remarkInput.removeTextChangedListener((RemarkTextWatcher) oldWatcher);
			}
			RemarkTextWatcher watcher = new RemarkTextWatcher(this,storeData);
			holder.remarkInput.addTextChangedListener(watcher);
			holder.remarkInput.setTag(watcher);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return activity.stores.get(groupPosition).proList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getStore(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return activity.stores.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		StoreViewHolder holder=null;
		// Uses the same recycling as the product rows: inflate once, then reuse the holder from
		// the tag.
		if (convertView == null) {
			holder=new StoreViewHolder();
			convertView = View.inflate(activity.getApplicationContext(),
					R.layout.confirm_order_store_item, null);
			holder.shopName = (TextView) convertView
					.findViewById(R.id.confirm_order_store_name);
			convertView.setTag(holder);
		}
		else{
			holder=(StoreViewHolder) convertView.getTag();
		}
		StoreData store = getStore(groupPosition);
		holder.shopName.setText(store.shopName);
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
