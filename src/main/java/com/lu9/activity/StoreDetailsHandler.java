/*
 * Main-thread handler for store detail loads. Message 0 carries the raw JSON from
 * StoreDetailsResultCallback: the handler fills the banner and title, replaces or extends
 * activity.storeData, and rebuilds the grid adapter. It then restores the scroll and clears the
 * load flags. Message 1 ends the refresh and calls loadingPage.showPage(4).
 */
package com.lu9.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lidroid.xutils.BitmapUtils;
import com.lu9.bean.StoreDetailsBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;

import java.util.List;

class StoreDetailsHandler extends Handler {
    final StoreDetailsActivity activity;

    StoreDetailsHandler(StoreDetailsActivity storeDetailsActivity) {
        this.activity = storeDetailsActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0: // 请求数据并更新视图
            // The same JSON is parsed again below for product data, and each parse yields its own
            // bean.
            String result = (String) msg.obj;
            StoreDetailsBean allDetails = GsonUtils.json2Obj(result, StoreDetailsBean.class);
            LogUtils.i("--bean:" + allDetails);
            StoreDetailsBean.Data storeData = allDetails.data;
            LogUtils.i("--storeData:" + storeData);
            // The header is updated only when data is present. A fixed drawable is set first, and
            // bitmapUtils then displays bannerImg over it.
            if (storeData != null) {
                // 下载图片
                BitmapUtils bitmapUtils = new BitmapUtils(activity);
                bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
                activity.headerImage.setImageResource(2130837803);
                bitmapUtils.display(activity.headerImage, storeData.bannerImg);
                // 设置标题
                activity.titleView.setText(storeData.shopName.trim());
            }
            // refreshing marks a load-more request. The new page's porList is appended only when
            // it is non-empty. Without the flag, storeData is replaced by this response.
            if (activity.refreshing) {
                StoreDetailsBean moreProducts = GsonUtils.json2Obj(result, StoreDetailsBean.class);
                List moreLists = moreProducts.data.porList;
                if (moreLists != null && moreLists.size() > 0) {
                    LogUtils.i("--porList:" + moreLists.size());
                    activity.storeData.porList.addAll(moreLists);
                }
            } else {
                activity.storeData = GsonUtils.json2Obj(result, StoreDetailsBean.class).data;
            }
            activity.adapter = new StoreDetailsAdapter(activity);
            activity.goodsGrid.setAdapter(activity.adapter);

            // Flags set means a paged load. With refreshing set, the grid selects lastPosition
            // minus 2; for example, a last visible row of 19 selects 17. With only loadingMore
            // set, the grid scrolls to the top. Both cases finish the load-more and clear both
            // flags.
            if (activity.loadingMore || activity.refreshing) {
                if (!activity.refreshing) {
                    activity.scrollToTop();
                } else {
                    LogUtils.e("lastItemPosition>>>" + activity.lastPosition);
                    activity.goodsGrid.setSelection(activity.lastPosition - 2);
                }
                activity.refreshLayout.loadmoreFinish(0);
                activity.loadingMore = false;
                activity.refreshing = false;
            }
            activity.loadingPage.setVisibility(View.GONE);
            break;
        case 1: // 获取数据失败
            activity.refreshLayout.refreshFinish(0);
            activity.loadingPage.showPage(4);
            break;
        default:
            break;
        }
    }
}
