/*
 * Caches the two text views of a normal-mode group header, and is kept as that header's view tag.
 */
package com.lu9.activity.order;

import android.widget.TextView;

class OrderGroupHolder {

	TextView osnView;// 订单编号的控件
	TextView couponView;// 优惠卷的控件

}
