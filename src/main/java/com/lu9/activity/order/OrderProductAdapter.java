/*
 * List adapter for the products of one order. It reads them straight from the activity's
 * orderData.proList on every call, so orderData must be set before the list is shown. Rows reuse a
 * ProductViewHolder stored as the view tag. Each bind loads the product image, fills name,
 * quantity, price and detail, and attaches a ProductClickListener. The activity's orderType
 * chooses the price format and whether the manager title appears.
 */
package com.lu9.activity.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.OrderDetailData.Data;
import com.lu9.utils.StringUtils;
import com.lu9.utils.UIUtils;

class OrderProductAdapter extends BaseAdapter {

	final OrderDetailActivity activity;

	OrderProductAdapter(final OrderDetailActivity activity) {
		this.activity = activity;
	}

	public Data.ProList getProduct(final int position) {
		return activity.orderData.proList.get(position);
	}

	@Override
	public int getCount() {
		return activity.orderData.proList.size();
	}

	@Override
	public Object getItem(final int position) {
		return getProduct(position);
	}

	@Override
	public long getItemId(final int position) {
		// The position doubles as the id, so ids follow list order rather than identifying a
		// product.
		return position;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View currentView;
		ProductViewHolder holder;

		// A new row is inflated and its views looked up once, then kept in the tag; a recycled row
		// gets them back from the tag.
		if (convertView == null) {
			holder = new ProductViewHolder();

			currentView = UIUtils
					.inflate(R.layout.layout_products_item);

			holder.image = (ImageView) currentView
					.findViewById(R.id.image);
			holder.nameText = (TextView) currentView
					.findViewById(R.id.name_text);
			holder.numberText = (TextView) currentView
					.findViewById(R.id.number_text);
			holder.detailText = (TextView) currentView
					.findViewById(R.id.detail_text);
			holder.priceText = (TextView) currentView
					.findViewById(R.id.price_text);
			holder.managerTitleText = (TextView) currentView
					.findViewById(R.id.manager_title_text);

			currentView.setTag(holder);
		} else {
			currentView = convertView;
			holder = (ProductViewHolder) currentView.getTag();
		}

		final Data.ProList product = getProduct(position);

		holder.image.setBackgroundResource(R.drawable.goods_default);
		activity.bitmapUtils.display(holder.image, product.proImg);

		holder.nameText.setText(product.proName);
		holder.numberText.setText(String.valueOf(product.number));
		
		// Type 1 shows the points price ExIntegral with no currency sign; every other type shows
		// proPrice formatted by getDecimal with a ¥ prefix.
		if(activity.orderType == 1){
			//积分单品
			holder.priceText.setText(StringUtils.getDecimal(product.ExIntegral));
		}else{
			holder.priceText.setText("¥" + StringUtils.getDecimal(product.proPrice.doubleValue()));
		}

		// Visibility is set in both branches, so a recycled row never keeps a manager title left
		// over from a type 2 bind.
		if (activity.orderType == 2) {
			holder.managerTitleText.setVisibility(View.VISIBLE);
			holder.managerTitleText.setText(product.managerTitle);
		} else {
			holder.managerTitleText.setVisibility(View.GONE);
		}

		// A fresh ProductClickListener is attached after this on every bind, so a recycled row
		// opens the product it now shows.
		holder.detailText.setText(product.proDetail);

		// 单个宝贝点击打开商品详情
		currentView
				.setOnClickListener(new ProductClickListener(this, product));

		return currentView;
	}
}
