/*
 * Applies the home-data network result for NewHomeFragmentVertical. For what 0 it parses the JSON
 * into a HomeDataBean, passes it to showHomeData and hides the loading page. For what 1 it shows
 * the error page, whose retry calls the fragment's initViews. Other codes are ignored.
 */
package com.lu9.fragment.menu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lu9.bean.HomeDataBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;

class VerticalHomeHandler extends Handler {
    final NewHomeFragmentVertical fragment;
    private HomeDataBean homeData;

    VerticalHomeHandler(NewHomeFragmentVertical fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.loadingPage.setVisibility(View.VISIBLE);
                String json_result = (String) msg.obj;

                // The parsed data is kept in homeData, and each later success replaces it.
                homeData = GsonUtils.json2Obj(json_result, HomeDataBean.class);
                fragment.showHomeData(homeData);
                fragment.loadingPage.setVisibility(View.GONE);
                break;
            case 1:
                fragment.loadingPage.showErroePage(new VerticalRetryClickListener(this));

                LogUtils.e("加载数据失败:///////");
                break;
        }
    }
}
