package com.lu9.activity.order;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 退款数据列表的封装类
 *
 */
class RefundGroupHolder {

	/**
	 * Views are looked up once per inflated row and reused when the row is recycled.
	 */
	TextView orderNumView;// 订单编号
	TextView extraView;// 退款描述
	TextView titleView;// 标题
	TextView priceView;// 价格
	TextView quantityView;// 数量
	ImageView imageView;// 产品图
	TextView stateView;// 退款状态

}
