/*
 * Opens the in-app web page for one banner advert when its image is tapped. HomeBannerAdapter
 * creates one of these listeners for each page and binds it to the advert shown on that page.
 */
package com.lu9.fragment.menu;

import android.content.Intent;
import android.view.View;

import com.lu9.activity.H5Activity;
import com.lu9.bean.HomeDataBean.Data.Adverts;
import com.lu9.utils.LogUtils;

class BannerClickListener implements View.OnClickListener {
    private final HomeBannerAdapter adapter;
    private final Adverts advert;

    BannerClickListener(HomeBannerAdapter adapter, Adverts advert) {
        this.adapter = adapter;
        this.advert = advert;
    }

    @Override
    public void onClick(View v) {

        LogUtils.i("点击了轮播广告");
        // 点击事件跳转
        Intent intent = new Intent(adapter.fragment.activity, H5Activity.class);
        intent.putExtra("url", advert.aurl);
        intent.putExtra("title", advert.title);
        adapter.fragment.activity.startActivity(intent);
    }
}
