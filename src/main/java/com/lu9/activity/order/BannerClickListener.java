/*
 * Handles a tap on one carousel image. The advert's link type picks the target: a product detail
 * screen or an H5 web page. The advert's linkContent is passed as an extra, and the screen is
 * started from the adapter's activity.
 */
package com.lu9.activity.order;

import android.content.Intent;
import android.view.View;

import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.activity.H5Activity;
import com.lu9.bean.JiFenImagesBean;
import com.lu9.utils.LogUtils;

class BannerClickListener implements View.OnClickListener {

    final BannerPagerAdapter adapter;
    final JiFenImagesBean.Data.AdvList advert;

    BannerClickListener(final BannerPagerAdapter adapter,
                        final JiFenImagesBean.Data.AdvList advert) {
        this.adapter = adapter;
        this.advert = advert;
    }

    @Override
    public void onClick(final View v) {
        Intent i = new Intent();
        if (advert.linkType == 1) {
            // 点击轮播图进入相对应的商品详情页面
            LogUtils.e("积分兑换单品");
            i.setClass(adapter.activity,
                    GoodsDetailsNewSkuActivity.class);
            // Concatenating with an empty string turns linkContent into text, so a null value
            // arrives as the string "null" rather than as a missing extra.
            i.putExtra("pid", "" + advert.linkContent);
        } else if (advert.linkType == 3) {
            // 点击轮播图进入H5动态页面
            LogUtils.e("h5活动页面");
            i.setClass(adapter.activity, H5Activity.class);
            i.putExtra("url", "" + advert.linkContent);
        } else {
            LogUtils.e("没有找到对应的链接类型");
            // Returning here skips startActivity, so a link type other than 1 or 3 only logs and
            // the tap has no further effect.
            return;
        }
        adapter.activity.startActivity(i);
    }
}
