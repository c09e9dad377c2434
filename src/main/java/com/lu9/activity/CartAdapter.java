/*
 * Supplies an expandable cart list in which each group is a store from the activity's storeList
 * and each child is one of that store's products. It also keeps the activity's checkout figures in
 * step with checkbox clicks. getGroupView and getChildView build or recycle row views and attach
 * listener objects that call back into onStoreChecked and onProductChecked. Those two methods read
 * the current total from the activity's price text, adjust totalAmount and selectedCount, then
 * write them to the price view and the balance button and carry check state up to the store box
 * and the all-check box.
 */
package com.lu9.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.post.ProData;
import com.lu9.bean.post.StoreData;
import com.lu9.utils.LogUtils;
import com.lu9.widget.ProductView;

import java.util.List;
import java.util.Locale;

public class CartAdapter extends BaseExpandableListAdapter {

	/**
	 * The hosting activity; the adapter reads and writes its list, totals, counters and footer
	 * views directly instead of keeping its own copies.
	 */
	final CartActivity cartActivity;

	public CartAdapter(CartActivity parent) {
		this.cartActivity = parent;
	}

	/**
	 * Only products with proStatus 1 respond. Example: price text "30.00", pNumPrice "12.50",
	 * number "2": checking gives 42.50 and adds 2 to selectedCount, and unchecking from 42.50
	 * returns to 30.00 and subtracts 2.
	 */
	final void onProductChecked(ProData product, int group, StoreData store,
			ProductViewRef cvh) {
		if (product.proStatus != 1) {
			LogUtils.e("非普通商品点击不做响应!");
		} else {
			// The starting total is parsed from the displayed text, which is always written with
			// two decimals, so the running sum is rounded to cents at every step; text that is not
			// a number throws NumberFormatException.
			double priceDouble = Double
					.parseDouble(cartActivity.totalPriceView.getText()
							.toString());
			double pNumPrice = Double.parseDouble(product.pNumPrice);
			LogUtils.i("选中商品的价格:   " + pNumPrice);

			// isChecked取反,获取当前商品的状态
			product.isChecked = !product.isChecked;
			// The box is set explicitly because this method is reached from the box itself and
			// from the row area mRlChecked, and both paths must leave the box showing the new
			// flag.
			cvh.productView.pCheck.setChecked(product.isChecked);

			LogUtils.i("点击了,单个条目的复选框了 当前的状态是:>>>" + product.isChecked);

			if (product.isChecked) {
				// When every proStatus 1 product in the store is now checked, the store flag is
				// set and notifyDataSetChanged redraws the group header so its box shows it.
				if (isStoreAllChecked(getStore(group))) {
					store.isChecked = true;
					notifyDataSetChanged();
					LogUtils.i("店铺中的所有商品都选择了,那么店铺的全选按钮应该处于选中状态");
				}

				// Runs after the store flag above, because the all-check box only turns on once
				// every store flag is true.
				if (isAllStoresChecked()) {
					cartActivity.isAllChecked = true;
					cartActivity.checkAllBox.setChecked(true);
					cartActivity.isAllChecked = true;
					LogUtils.i("所有商品的都处于选中状态了,全选按钮选中");
				}

				priceDouble += pNumPrice;
				cartActivity.totalAmount = priceDouble;
				cartActivity.totalPriceView.setText(String.format(Locale.US, "%.2f",
						cartActivity.totalAmount));

				LogUtils.i("增加之后的目前的商品合计价格:    "
						+ String.valueOf(cartActivity.totalAmount));
				// number is parsed as an int, so the count moves by the product's quantity, not by
				// one.
				cartActivity.selectedCount += Integer
						.parseInt(product.number);
				// In edit mode the balance button shows the delete label instead of the selected
				// count.
				if (!cartActivity.isEditing) {
					cartActivity.balanceButton.setText("结算("
							+ String.valueOf(cartActivity.selectedCount) + ")");
				} else {
					cartActivity.balanceButton.setText("删除");
				}
			} else {
				// A single unchecked product means neither its store nor the whole cart can be
				// fully selected, so both boxes are cleared if set.
				if (store.isChecked) {
					store.isChecked = false;
					notifyDataSetChanged();
					LogUtils.i("店铺的全选按钮是选中的状态,而我当前的商品被设置为不是选中状态,那么店铺的全选也就取消");
				}

				if (cartActivity.checkAllBox.isChecked()) {
					cartActivity.checkAllBox.setChecked(false);
					cartActivity.isAllChecked = false;
					LogUtils.i("底飘处于全选状态,但是有一个复选框是非选中状态那么,全选按钮置为false");
				}

				LogUtils.i("减少之前商品的总价格: mAllPrice:  "
						+ String.valueOf(cartActivity.totalAmount));
				cartActivity.totalAmount = priceDouble - pNumPrice;
				cartActivity.totalPriceView.setText(String.format(Locale.US, "%.2f",
						cartActivity.totalAmount));

				LogUtils.i("减少之后的目前的商品合计价格:    mAllPrice:  "
						+ String.valueOf(cartActivity.totalAmount));
				cartActivity.selectedCount -= Integer
						.parseInt(product.number);
				if (!cartActivity.isEditing) {
					cartActivity.balanceButton.setText("结算("
							+ String.valueOf(cartActivity.selectedCount) + ")");
				} else {
					cartActivity.balanceButton.setText("删除");
				}
			}
		}
	}

	/**
	 * Toggles a whole store. On select, only the prices of normal products not already checked are
	 * added, so checked ones are not counted twice: with A (10, checked) and B (5, unchecked) and
	 * a total of 10, selecting the store gives 15.
	 */
	final void onStoreChecked(StoreData store, int group,
			final ProductViewHolder cvh1) {
		String mAllPriceText = cartActivity.totalPriceView.getText().toString();

		cartActivity.totalAmount = Double.parseDouble(mAllPriceText);

		double storePriceAll = 0.0;

		List<ProData> proList = store.proList;

		// 累计店铺中未选中的普通商品的价格和数量
		for (int j = 0; j < proList.size(); j++) {
			ProData cb = proList.get(j);
			if (cb.proStatus == 1) {// 只计算普通商品的价格
				if (!cb.isChecked) {// 未选中的商品
					double price = Double.parseDouble(cb.pNumPrice);
					storePriceAll += price;
					cartActivity.selectedCount += Integer
							.parseInt(cb.number);
				}
			}
		}

		LogUtils.i("选中商品的价格>>>storePriceAll: " + storePriceAll);

		// 切换店铺的选中状态
		store.isChecked = !store.isChecked;

		cvh1.checkBox.setChecked(store.isChecked);

		LogUtils.i("点击了店铺的全选,其状态改变了>>>>" + store.isChecked);

		// Hands the new store state to the activity for this group's products.
		cartActivity.setChildrenChecked(group, store.isChecked);

		if (store.isChecked) { // 选中

			// Selecting this store can complete the cart, so the all-check box is set only if
			// every store flag is now true.
			if (isAllStoresChecked()) { // 所有店铺都选中
				cartActivity.checkAllBox.setChecked(true);
				cartActivity.isAllChecked = true;
				LogUtils.i("店铺的复选框是选择窗台,而全选按钮也是选择的状态,那么,全选按钮选中");
			}

			cartActivity.totalAmount = storePriceAll + cartActivity.totalAmount;

			cartActivity.totalPriceView.setText(String.format(Locale.US, "%.2f",
					cartActivity.totalAmount));

			if (!cartActivity.isEditing) {
				cartActivity.balanceButton.setText("结算("
						+ String.valueOf(cartActivity.selectedCount) + ")");
			} else {
				cartActivity.balanceButton.setText("删除");
			}

		} else { // 非选中

			if (cartActivity.checkAllBox.isChecked()) {
				cartActivity.checkAllBox.setChecked(false);
				cartActivity.isAllChecked = false;// 点击取消全选
				LogUtils.i("底飘处于全选状态,但是店铺的复选框是非选中状态那么,全选按钮置为false");
			}

			double targetDouble = 0.0;
			for (int j = 0; j < proList.size(); j++) {
				ProData cb = proList.get(j);
				if (cb.proStatus == 1) {// 只计算普通商品的价格
					if (!cb.isChecked) { // 非选中状态的商品
						targetDouble += Double.parseDouble(cb.pNumPrice);
					}
				}
			}
			cartActivity.totalAmount = cartActivity.totalAmount - targetDouble;
			LogUtils.i("mAllPrice -= storePriceAll: "
					+ String.valueOf(cartActivity.totalAmount));
			cartActivity.totalPriceView.setText(String.format(Locale.US, "%.2f",
					cartActivity.totalAmount));
			// Takes away the count the activity reports for this store's product list.
			cartActivity.selectedCount -= cartActivity.countValidProducts(proList);

			if (!cartActivity.isEditing) {// 非编辑模式
				cartActivity.balanceButton.setText("结算("
						+ String.valueOf(cartActivity.selectedCount) + ")");
			} else { // 编辑模式
				cartActivity.balanceButton.setText("删除");
			}
		}
	}

	// 是否所有店铺都选中了.
	private boolean isAllStoresChecked() {
		// Starts true, so an empty store list counts as fully checked; the loop stops at the first
		// store whose flag is clear.
		boolean isAllCheck = true;
		for (int j = 0; j < cartActivity.storeList.size(); j++) {
			if (!((StoreData) cartActivity.storeList.get(j)).isChecked) {
				isAllCheck = false;
				LogUtils.i("店铺中有未选中的商品,返回false");
				break;
			}
		}
		return isAllCheck;
	}

	/**
	 * 返回的参数是店铺的全选标志: true||false
	 */
	private boolean isStoreAllChecked(StoreData store) {
		// Only proStatus 1 products are inspected, so a store with no products, or only other
		// kinds, reports true.
		boolean isAllCheck = true;
		List<ProData> proList = store.proList;
		for (int j = 0; j < proList.size(); j++) {
			ProData productBean = proList.get(j);
			if (productBean.proStatus == 1
					&& !productBean.isChecked) {
				isAllCheck = false;
				LogUtils.e("有不是选中状态的子cb 位置为:" + j + " 属于: "
						+ store.shopName);
				break;
			}
		}
		return isAllCheck;
	}

	public ProData getProduct(int groupPosition,
			int childPosition) {
		// Indexes storeList by group and then the store's proList by child; an out-of-range
		// position throws.
		return getStore(groupPosition).proList.get(childPosition);
	}

	public StoreData getStore(int groupPosition) {
		return (StoreData) cartActivity.storeList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getProduct(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final ProData product = getProduct(groupPosition, childPosition);
		final ProductViewRef cvh;

		// A new ProductView is created only when there is no view to reuse, and its holder is kept
		// in the view's tag. On reuse only the box's product tag is refreshed, while setData and
		// the listeners below are bound again on every call so a recycled row shows the current
		// product.
		if (convertView == null) {
			convertView = new ProductView(cartActivity
					.getApplicationContext());
			cvh = new ProductViewRef(this);
			cvh.productView = (ProductView) convertView;
			convertView.setTag(cvh);
			cvh.productView.pCheck.setTag(product);// 给CB设置对应的商品
		} else {
			cvh = (ProductViewRef) convertView.getTag();
			cvh.productView.pCheck.setTag(product);
		}

		final StoreData store = getStore(groupPosition);

		final ProductView cv = cvh.productView;
		cv.setData(product, cartActivity.adapter,
				cartActivity.totalPriceView, store,
				cartActivity.storeList, cartActivity.emptyView,
				cartActivity.balanceButton, cartActivity,
				cartActivity.checkAllBox);

		// New listeners capture this row's product, group and holder at each bind, so a recycled
		// view never acts on the product it showed before.
		cvh.productView.pCheck
				.setOnClickListener(new StoreProductClickListener(this,
						product, groupPosition, store, cvh));
		cvh.productView.mRlChecked
				.setOnClickListener(new StoreProductClickListenerAlt(this,
						product, groupPosition, store, cvh));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((StoreData) cartActivity.storeList.get(groupPosition)).proList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getStore(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// A null storeList yields zero groups, so the list never asks for a group while the list
		// is missing.
		return cartActivity.storeList != null ? cartActivity.storeList
				.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		final StoreData store = getStore(groupPosition);

		final ProductViewHolder cvh;
		// Looks up the header's views once and caches them in a holder stored as the view's tag;
		// recycled headers reuse the holder.
		if (convertView == null) {
			convertView = View.inflate(cartActivity
					.getApplicationContext(), R.layout.shoppingca_adapter,
					null);

			cvh = new ProductViewHolder(this);
			cvh.checkBox = (CheckBox) convertView
					.findViewById(R.id.shoppingca_adapter_offOn);
			cvh.subtitleView = (TextView) convertView
					.findViewById(R.id.shoppingca_adapter_Print);
			cvh.titleView = (TextView) convertView
					.findViewById(R.id.shoppingca_adapter_shopName);

			cvh.itemView = convertView
					.findViewById(R.id.viewonshopping);

			cvh.leftLayout = (LinearLayout) convertView
					.findViewById(R.id.left);
			cvh.rightLayout = (LinearLayout) convertView
					.findViewById(R.id.all_layout);

			convertView.setTag(cvh);

			cvh.checkBox.setTag(store);

		} else {
			cvh = (ProductViewHolder) convertView.getTag();
			cvh.checkBox.setTag(store);
		}

		cvh.titleView.setText(store.shopName.trim());
		cvh.checkBox.setChecked(store.isChecked);
		LogUtils.i("cvh.mCbStoreCheckedAll.setChecked(storeBean.isChecked);"
				+ store.isChecked);

		// The label reads the done text while the store is in edit mode and the edit text
		// otherwise; EditToggleListener compares against this text to decide which way to switch.
		cvh.subtitleView.setText(store.isEdit ? "完成" : "编辑");

		// Only the first group hides the viewonshopping view; every other group sets it visible
		// again, because a recycled header keeps its last visibility.
		if (groupPosition == 0) {
			cvh.itemView.setVisibility(View.GONE);
		} else {
			cvh.itemView.setVisibility(View.VISIBLE);
		}

		cvh.leftLayout.setOnClickListener(new StoreDetailsClickListener(
				this, store));

		List<ProData> proList = store.proList;

		// Sets each product's mode code: 0 when the title bar's right text is the global done
		// label, otherwise 2 or 3 from the store's isEdit flag.
		for (int j = 0; j < proList.size(); j++) {
			ProData product = proList.get(j);
			if ("完成".equals(cartActivity.titleBar
					.getTvRight().getText().toString())) {// 当前为编辑模式
				product.isShowEditForType = 0;
			} else {
				if ("编辑全部".equals(cartActivity.titleBar
						.getTvRight().getText().toString())) {
					product.isShowEditForType = 1;
				}
				product.isShowEditForType = store.isEdit ? 2 : 3;
			}
		}

		// While the whole cart is in edit mode, the per-store edit label is hidden.
		if ("完成".equals(cartActivity.titleBar.getTvRight().getText())) {
			cvh.subtitleView.setVisibility(View.GONE);
		} else {
			cvh.subtitleView.setVisibility(View.VISIBLE);
		}

		cvh.subtitleView.setOnClickListener(new EditToggleListener(this,
				store, groupPosition));
		// The wider right layout and the checkbox both route to onStoreChecked, so tapping either
		// one toggles the store.
		cvh.rightLayout.setOnClickListener(new StoreSelectListener(this,
				store, groupPosition, cvh));
		cvh.checkBox.setOnClickListener(new StoreCheckListener(this, store,
				groupPosition, cvh));

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition,
			int childPosition) {
		return true;
	}
}
