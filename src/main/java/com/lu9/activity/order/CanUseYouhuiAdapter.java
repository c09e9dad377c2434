/*
 * Backs the coupon list with the activity's couponList and binds each coupon's money, range, start
 * and end time, coupon text and remark into a coupon_item row. getCount and getItem read that list
 * directly, so any change to it shows once the adapter is notified. A row is inflated only when no
 * recycled view is passed in. Its CouponViewHolder is kept as the view tag, so the findViewById
 * lookups run once per row view.
 */
package com.lu9.activity.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.CanUseCouponBean;
import com.lu9.utils.DateUtils;
import com.lu9.utils.LogUtils;

class CanUseYouhuiAdapter extends BaseAdapter {
    final CanUseYouhuiActivity activity;

    CanUseYouhuiAdapter(CanUseYouhuiActivity activity) {
        this.activity = activity;
    }

    /**
     * Casts the entry at position in the activity's couponList; position must lie in [0,
     * couponList.size()), or the list throws.
     */
    public CanUseCouponBean.Data getCoupon(int position) {
        return (CanUseCouponBean.Data) ((CanUseYouhuiActivity) this.activity).couponList.get(position);
    }

    @Override
    public int getCount() {
        return ((CanUseYouhuiActivity) this.activity).couponList.size();
    }

    @Override
    public Object getItem(int position) {
        return getCoupon(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row's place in the list, not the coupon
        // itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CouponViewHolder couponViewHolder;
        // A new row is built only when the list has no recycled view. Storing the holder with
        // setTag lets the else branch skip the lookups.
        if (convertView == null) {
            couponViewHolder = new CouponViewHolder();
            convertView = View.inflate(((CanUseYouhuiActivity) this.activity).getApplicationContext(), R.layout.coupon_item, null);
            couponViewHolder.giveMoneyView = (TextView) convertView.findViewById(R.id.coupon_give_money);
            couponViewHolder.titleView = (TextView) convertView.findViewById(R.id.coupon_title);
            couponViewHolder.remarkView = (TextView) convertView.findViewById(R.id.coupon_remark);
            couponViewHolder.couponView = (TextView) convertView.findViewById(R.id.coupon_ok);
            couponViewHolder.rangeView = (TextView) convertView.findViewById(R.id.coupon_range);
            couponViewHolder.startTimeView = (TextView) convertView.findViewById(R.id.coupon_starttime);
            couponViewHolder.endTimeView = (TextView) convertView.findViewById(R.id.coupon_endtime);
            convertView.setTag(couponViewHolder);
        } else {
            couponViewHolder = (CouponViewHolder) convertView.getTag();
        }

        // Every field is set on every call, so a recycled row never keeps text from the coupon it
        // showed before.
        CanUseCouponBean.Data item = getCoupon(position);
        couponViewHolder.giveMoneyView.setText(item.GiveMoney);
        couponViewHolder.rangeView.setText(item.couponRange);


        LogUtils.e("DateUtils.getLu9Time(item.EndTime)" + DateUtils.getLu9Time(item.EndTime));
        LogUtils.e("DateUtils.getLu9Time(item.StartTime)" + DateUtils.getLu9Time(item.StartTime));

        // The same formatted end and start times that were just logged are what the row displays.
        couponViewHolder.endTimeView.setText(DateUtils.getLu9Time(item.EndTime));
        couponViewHolder.startTimeView.setText(DateUtils.getLu9Time(item.StartTime));

        couponViewHolder.couponView.setText(item.Coupon);
        couponViewHolder.remarkView.setText(item.Remark);

        return convertView;
    }
}
