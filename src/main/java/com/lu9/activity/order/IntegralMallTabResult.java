package com.lu9.activity.order;

import com.lu9.bean.JiFenMallTabBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

/**
 * Tab request callback. tabData is set before cateLoaded, and both before loadingSuccess, so the activity
 * sees this load as finished.
 */
class IntegralMallTabResult implements NetUtils.NetResult {
    final IntegralMallActivity activity;

    IntegralMallTabResult(IntegralMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failResult(String failMessage) {
        LogUtils.e("获取Tab失败");
        ((IntegralMallActivity) this.activity).loadingFailer();
    }

    @Override
    public void successResult(String data, String url) {
        this.activity.tabData = ((JiFenMallTabBean) GsonUtils.json2Obj(data, JiFenMallTabBean.class)).data;
        ((IntegralMallActivity) this.activity).cateLoaded = true;
        ((IntegralMallActivity) this.activity).loadingSuccess();
    }
}
