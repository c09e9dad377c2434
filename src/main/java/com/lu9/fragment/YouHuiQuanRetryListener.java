/*
 * Retry button on the coupon error page; a tap sends the coupon request again through
 * requestCoupons.
 */
package com.lu9.fragment;

import android.view.View;

/** 优惠券-重新请求网络  */
class YouHuiQuanRetryListener implements View.OnClickListener{
	final YouHuiQuanHandler handler;

	YouHuiQuanRetryListener(YouHuiQuanHandler youHuiQuanHandler){
		this.handler = youHuiQuanHandler;
	}
	
	@Override
	public void onClick(View v) {
		handler.fragment.requestCoupons();		
	}	
}
