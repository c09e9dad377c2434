/*
 * Turns the brand-details network reply into screen content. A message with what 0 carries the
 * reply JSON as a String, which is parsed into BrandHomeBean and spread over the activity's logo,
 * name, title and three count views; what 1 only shows a load-failure toast. The handler writes
 * the activity's view fields directly, so those views must be bound before any message arrives.
 */
package com.lu9.activity;

import android.os.Handler;

import com.lu9.bean.BrandHomeBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;
import com.squareup.picasso.Picasso;

/**
 * 网络数据返回的Handler
 */
class BrandDetailsHandler extends Handler{

	final BrandDetailsActivity activity;
	
	BrandDetailsHandler(BrandDetailsActivity activity){
		this.activity = activity;
	}
	
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
			case 0:
				String result_brand = (String) msg.obj;
				LogUtils.i("--result_brand:"+result_brand);
				BrandHomeBean brandHome = GsonUtils.json2Obj(result_brand, BrandHomeBean.class);
				BrandHomeBean.Data brandData = brandHome.data;
				// The logo is loaded only when Logo is non-empty; Picasso's fit() sizes the image
				// to brandLogo's measured bounds.
				if(!brandData.Logo.isEmpty()){
					Picasso.with(activity).load(brandData.Logo).fit().into(activity.brandLogo);
					LogUtils.e("帕斯卡设置品牌logo图片");
				}							
				activity.brandName.setText(brandData.Name.trim());
				activity.brandTitle.setText(brandData.Name.trim());
				// Each count is concatenated into text first; if it is an int, a bare setText(int)
				// would look it up as a string resource id.
				activity.tvFansCount.setText(brandData.ProductNum +"");
				LogUtils.i("--brandData.ProductNum:"+brandData.ProductNum);
				activity.tvInfoCount.setText(brandData.NewsNum+"");
				LogUtils.i("--brandData.NewsNum:"+brandData.NewsNum);
				activity.tvBbsPostCount.setText(brandData.CommentNum+"");
				LogUtils.i("--brandData.CommentNum:"+brandData.CommentNum);
				break;
			case 1:
				UIUtils.showToastSafe("加载数据失败!");
				break;
		}
	};
}
