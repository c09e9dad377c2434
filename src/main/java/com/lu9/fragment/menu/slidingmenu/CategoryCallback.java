/*
 * Receives the category-list network result and passes it to RightMenuFragment's handler. On
 * success it parses the JSON into the fragment's categoryData before posting message 0. On failure
 * it posts message 1. CategoryHandler turns these codes into onDataLoaded or onDataLoadFailed.
 */
package com.lu9.fragment.menu.slidingmenu;

import android.os.Message;

import com.lu9.bean.CategoryListBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;

class CategoryCallback implements NetResult {

    private final RightMenuFragment fragment;

    CategoryCallback(RightMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void failResult(String result) {
        LogUtils.e("--RightMenu获得数据失败！" + result);
        Message msg = fragment.handler.obtainMessage();
        msg.what = 1;
        fragment.handler.sendMessage(msg);
    }

    @Override
    public void successResult(String result, String JSON) {
            LogUtils.e("successResult" + result);
            Message msg = fragment.handler.obtainMessage();
            //解析JSON
            fragment.categoryData = GsonUtils.json2Obj(result, CategoryListBean.class).data;
            //传递数据给UI线程
            msg.what = 0;
            // Sent only after categoryData is assigned, because onDataLoaded reads it as soon as
            // it handles code 0.
            fragment.handler.sendMessage(msg);
    }
}
