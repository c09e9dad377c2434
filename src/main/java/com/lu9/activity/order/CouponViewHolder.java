package com.lu9.activity.order;

import android.widget.TextView;

/**
 * Caches one coupon row's views so getView avoids repeated findViewById calls.
 */
class CouponViewHolder {
    TextView titleView; // 标题
    TextView giveMoneyView; // 赠送金额
    TextView remarkView; // 使用说明
    TextView couponView; // 优惠券
    TextView endTimeView; // 结束时间
    TextView startTimeView; // 开始时间
    TextView rangeView; // 使用范围
}
