/*
 * Binds coupon data to coupon_item rows: the amount with a yen sign, the spending threshold,
 * remark, coupon label, range, and start and end dates formatted by DateUtils.getLu9Time. The type
 * set at construction fixes the opacity of every row.
 */
package com.lu9.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.YouHuiQuanBean;
import com.lu9.utils.DateUtils;

import java.util.List;

/**
 * Coupon rows of one status: "0" unused, "1" used, "2" expired. Used and expired rows are dimmed.
 * A null list shows no rows.
 */
public class CouponListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The status is compared as text, and only "0" keeps rows fully opaque.
	 */
	private String type;
	private List<YouHuiQuanBean.Data> list;

	public CouponListAdapter(Context context, String type, List<YouHuiQuanBean.Data> list) {
		this.context = context;
		this.type = type;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.coupon_item, null);
		}
		YouHuiQuanBean.Data item = list.get(position);
		((TextView) convertView.findViewById(R.id.coupon_give_money)).setText("¥" + item.GiveMoney);
		((TextView) convertView.findViewById(R.id.coupon_title)).setText("满" + item.Threshold + "元可用");
		((TextView) convertView.findViewById(R.id.coupon_remark)).setText(item.Remark);
		((TextView) convertView.findViewById(R.id.coupon_ok)).setText(item.Coupon);
		((TextView) convertView.findViewById(R.id.coupon_range)).setText(item.couponRange);
		((TextView) convertView.findViewById(R.id.coupon_starttime)).setText(DateUtils.getLu9Time(item.StartTime));
		((TextView) convertView.findViewById(R.id.coupon_endtime)).setText(DateUtils.getLu9Time(item.EndTime));
		// Set on every bind so a recycled view always has the right opacity. Any type other than
		// "0", including null, gives 0.5.
		convertView.setAlpha("0".equals(type) ? 1f : 0.5f);
		return convertView;
	}
}
