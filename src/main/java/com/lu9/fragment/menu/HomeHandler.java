/*
 * Applies the home-data network result on the handler's thread. For what 0 it parses the JSON into
 * a HomeDataBean, passes it to HomeFragment.showHomeData and hides the loading page. For what 1 it
 * switches the loading page with showPage(4). Other codes are ignored.
 */
package com.lu9.fragment.menu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lu9.bean.HomeDataBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;

class HomeHandler extends Handler {
    private final HomeFragment fragment;
    private HomeDataBean homeData;

    HomeHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.loadingPage.setVisibility(View.VISIBLE);
                String json_result = (String) msg.obj;

                // The parsed result is kept in homeData and replaced by each later success.
                homeData = GsonUtils.json2Obj(json_result, HomeDataBean.class);
                fragment.showHomeData(homeData);
                fragment.loadingPage.setVisibility(View.GONE);
                break;
            case 1:
                fragment.loadingPage.showPage(4);
                LogUtils.e("加载数据失败:///////");

                break;
        }
    }
}
