package com.lu9.activity.order;

import com.lu9.bean.JiFenImagesBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

/**
 * Banner request callback. adv is set before advLoaded, and both before loadingSuccess runs, so the
 * activity finds the banner data whichever reply arrives last.
 */
class IntegralMallBannerResult implements NetUtils.NetResult {
    final IntegralMallActivity activity;

    IntegralMallBannerResult(IntegralMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failResult(String failMessage) {
        LogUtils.e("获取轮播图失败");
        ((IntegralMallActivity) this.activity).loadingFailer();
    }

    @Override
    public void successResult(String data, String url) {
        LogUtils.i("--successResult_auto:" + data);
        JiFenImagesBean adv = GsonUtils.json2Obj(data, JiFenImagesBean.class);
        this.activity.adv = adv.data;
        ((IntegralMallActivity) this.activity).advLoaded = true;
        ((IntegralMallActivity) this.activity).loadingSuccess();
    }
}
