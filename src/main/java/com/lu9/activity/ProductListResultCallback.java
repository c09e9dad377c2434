/*
 * Network callback for product-list requests. On success it parses the JSON into
 * ThirdClassifyBean. It then either appends the page's porList to classifyData, when loadingMore
 * is set, or replaces classifyData outright. Next it posts a UI task and sends what -1 to the
 * activity's handler; on failure it sends -2.
 */
package com.lu9.activity;

import android.os.Message;

import com.lu9.bean.ThirdClassifyBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.UIUtils;

import java.util.List;

/**
 * 获取产品列表回调接口
 */
class ProductListResultCallback implements NetUtils.NetResult {
    final SecondClassifyActivity activity;

    ProductListResultCallback(SecondClassifyActivity secondClassifyActivity) {
        this.activity = secondClassifyActivity;
    }

    @Override
    public void failResult(String tip) {
        LogUtils.e("加载失败提示信息：" + tip);
        activity.mHandler.sendEmptyMessage(-2);
    }

    @Override
    public void successResult(String result, String tip) {
        LogUtils.e("successResult:" + result);
        Message message = activity.mHandler.obtainMessage();
        message.what = -1;
        if (activity.loadingMore) {
            LogUtils.e("加载更多的数据!");

            ThirdClassifyBean allData = GsonUtils.json2Obj(result, ThirdClassifyBean.class);
            List<ThirdClassifyBean.Data.PorList> porList = allData.data.porList;
            // A page with a null porList is skipped, leaving the list as it was. Appending
            // requires classifyData.porList to exist already.
            if (porList != null) {
                activity.classifyData.porList.addAll(porList);
            }
        } else {
            LogUtils.e("不是加载更多的数据......");
            activity.classifyData = GsonUtils.json2Obj(result, ThirdClassifyBean.class).data;
        }
        // A null list posts EmptyListRunnable. Otherwise a tip containing the no-more-data phrase
        // posts NoMoreToastRunnable. Message -1 is sent in every success case.
        if (activity.classifyData.porList == null) {
            LogUtils.e("商品列表为空!...");
            UIUtils.runInMainThread(new EmptyListRunnable(this));
        } else {
            if (tip.contains("没有数据了")) {
                UIUtils.runInMainThread(new NoMoreToastRunnable(this));
            }
        }
        activity.mHandler.sendMessage(message);
    }
}
