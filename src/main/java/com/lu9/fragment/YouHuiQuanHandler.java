/*
 * Applies coupon request results on the handler's Looper thread. A message with what 0 carries
 * JSON for the coupon list, and what 1 signals a failure that shows the error page with a retry.
 */
package com.lu9.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lu9.adapter.CouponListAdapter;
import com.lu9.bean.YouHuiQuanBean;
import com.lu9.utils.GsonUtils;

/** 优惠券消息处理 */
class YouHuiQuanHandler extends Handler{
	final YouHuiQuanFragment fragment;

	YouHuiQuanHandler(YouHuiQuanFragment youHuiQuanFragment){
		this.fragment = youHuiQuanFragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			YouHuiQuanBean youHuiQuan = GsonUtils.json2Obj((String)msg.obj, YouHuiQuanBean.class);
			// 设置适配器
			fragment.couponList = youHuiQuan.data;
			// The parsed data must be non-null; an empty list shows the empty text instead of
			// setting an adapter.
			if(!fragment.couponList.isEmpty()){
				fragment.adapter = new CouponListAdapter(fragment.getActivity(),fragment.type,fragment.couponList);
				fragment.listView.setAdapter(fragment.adapter);
			}else{
				fragment.emptyText.setVisibility(View.VISIBLE);
			}
			
			// Hidden for both empty and filled results.
			fragment.loadingPage.setVisibility(View.GONE);
			break;
		case 1:
			fragment.loadingPage.showErroePage(new YouHuiQuanRetryListener(this));
		default:
			break;
		}
	}
}
