/*
 * Binds ReceiverListActivity's address entries to receiver_item rows and connects each control in
 * a row to its listener. A row shows region and street as one comma-joined line, plus the
 * consignee, the mobile number, a default checkbox and underlined edit and delete links. Listeners
 * are created fresh on every bind with the row's current position or entry, because a recycled row
 * may have shown another address. Whether tapping a row picks that address depends on the
 * activity's canSelect flag.
 */
package com.lu9.activity;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.ReceiverAddressBean;
import com.lu9.utils.LogUtils;

import java.util.List;

class ReceiverAddressAdapter extends BaseAdapter {

	/**
	 * Reassigned on every getView call, so it refers only to the row being bound at that moment.
	 */
	ReceiverViewHolder holder;
	private Context context;

	/**
	 * Shared with DefaultReceiverCheckListener and ReceiverPickClickListener, which read and
	 * change entries by position; a null list makes getCount report zero rows.
	 */
	List<ReceiverAddressBean.Data> addresses;
	final ReceiverListActivity activity;

	public ReceiverAddressAdapter(ReceiverListActivity activity,
			Context context, List addresses) {
		super();
		this.activity = activity;
		this.context = context;
		this.addresses = addresses;
	}

	@Override
	public int getCount() {
		return addresses != null ? addresses.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.receiver_item, null);
			holder = new ReceiverViewHolder(activity);
			holder.name = (TextView) convertView.findViewById(R.id.tv_receiver_address_item_address_field);
			holder.consignee = (TextView) convertView.findViewById(R.id.tv_receiver_address_item_person_field);
			holder.mobile = (TextView) convertView.findViewById(R.id.tv_receiver_address_item_phone_field);
			holder.editButton = (TextView) convertView.findViewById(R.id.tv_receiver_edit_button);
			// setFlags replaces all of the paint's flags with the underline flag alone, which is
			// why anti-aliasing is switched back on right after.
			holder.editButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			holder.editButton.getPaint().setAntiAlias(true);// 抗锯齿

			holder.deleteButton = (TextView) convertView.findViewById(R.id.tv_receiver_delete_button);
			holder.deleteButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			holder.deleteButton.getPaint().setAntiAlias(true);// 抗锯齿

			holder.defaultCheck = (CheckBox) convertView.findViewById(R.id.tv_receiver_default_checkbox);
			
			holder.editLayout = (RelativeLayout) convertView.findViewById(R.id.rl_receiver_edit_button);
			holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.rl_receiver_delete_button);
			convertView.setTag(holder);
		} else {
			holder = (ReceiverViewHolder) convertView.getTag();
		}
		ReceiverAddressBean.Data bean = addresses.get(position);
		// Only "1" marks the default address; the checkbox is set in both branches because a
		// recycled row keeps the previous entry's check state.
		if (bean.isdefault.equals("1")) {
			holder.defaultCheck.setChecked(true);
		} else {
			holder.defaultCheck.setChecked(false);
		}
		holder.defaultCheck.setOnClickListener(new DefaultReceiverCheckListener(this, position));
		// Province A, city B, county C and street S display as "A,B,C,S".
		holder.name.setText(bean.ProvinceName + "," + bean.CityName + ","
				+ bean.CountyName + "," + bean.Address);
		holder.consignee.setText(bean.Consignee);
		holder.mobile.setText(bean.Mobile);
		holder.editLayout.setOnClickListener(new EditReceiverClickListener(this, bean));
		holder.deleteLayout.setOnClickListener(new DeleteReceiverClickListener(this, position));
	
		if (activity.canSelect) { // 可选择时才加点击事件
			LogUtils.e("可以点击收货地址!");
			convertView.setOnClickListener(new ReceiverPickClickListener(this, position));
		} else {
			LogUtils.e("不可点击收货地址!");
			// Clearing the listener stops a recycled row from keeping a pick listener set during
			// an earlier bind.
			convertView.setOnClickListener(null);
		}
		return convertView;
	}

}
