/*
 * Callback for the user's points query on the product detail page. Failure shows an
 * unstable-network toast. Success reads the point total from the JSON and passes it, with the
 * required minimum, to PointsCheckRunnable on the main thread.
 */
package com.lu9.activity;

import com.lu9.R;
import com.lu9.bean.MyJiFenBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;
import com.lu9.utils.UIUtils;

class JiFenResultListener implements NetResult {
    final GoodsDetailsNewSkuActivity activity;
    final Double minPoints;

    JiFenResultListener(GoodsDetailsNewSkuActivity activity, Double minPoints) {
        this.activity = activity;
        this.minPoints = minPoints;
    }

    @Override
    public void failResult(String msg) {
        UIUtils.showToastSafe(activity.getString(R.string.net_unstable));
    }

    @Override
    public void successResult(String json, String url) {
        MyJiFenBean jifen = GsonUtils.json2Obj(json, MyJiFenBean.class);
        double points = jifen.data.point;
        LogUtils.e("积分总额:" + points);
        UIUtils.runInMainThread(new PointsCheckRunnable(this, points));
    }
}
