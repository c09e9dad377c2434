/*
 * Callback for the mall goods request. A failure clears prodLoaded and calls loadingFailer. A
 * success hands the body to showGoods on the main thread. In load-more mode, showGoods appends the
 * new page, or shows a no-more-goods toast if the page is empty. Otherwise it sets prodLoaded,
 * replaces goodsList and shows the empty text if nothing came back. Every success path ends with
 * loadingSuccess.
 */
package com.lu9.activity.order;

import com.lu9.bean.JiFenMallGoodsBean;
import com.lu9.bean.JiFenMallGoodsBean.Data.ProdList;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils.NetResult;
import com.lu9.utils.UIUtils;

import java.util.List;

class IntegralMallGoodsResult implements NetResult {

    final IntegralMallActivity activity;

    IntegralMallGoodsResult(IntegralMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failResult(String failMsg) {
        LogUtils.e("获取商品数据失败");
        activity.prodLoaded = false;
        activity.loadingFailer();
    }

    @Override
    public void successResult(final String data, String url) {
        // The list the screen shows is changed on the main thread only.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                showGoods(data);
            }
        });
    }

    void showGoods(String data) {
        JiFenMallGoodsBean.Data mallGoodsData;
        if (activity.loadingMore) {
            LogUtils.e("加载更多的数据!");
            List<ProdList> prodList = GsonUtils.json2Obj(data, JiFenMallGoodsBean.class).data.prodList;
            // A null or empty page is taken as the end of the list, and goodsList is left
            // unchanged.
            if (prodList != null && prodList.size() != 0) {
                activity.goodsList.addAll(prodList);
                LogUtils.e("添加更多的数据!");
            } else {
                UIUtils.runInMainThread(new NoMoreGoodsRunnable(this));
            }
        } else {
            LogUtils.e("不是加载更多的数据......");
            activity.prodLoaded = true;
            // Cleared before parsing, so a first-page load replaces the old goods instead of
            // adding to them.
            activity.goodsList.clear();
            mallGoodsData = GsonUtils.json2Obj(data, JiFenMallGoodsBean.class).data;
            // 商品列表数据
            if (mallGoodsData.prodList != null) {
                activity.goodsList.addAll(mallGoodsData.prodList);
            }
            // This is checked after the add, so a null prodList and an empty one both lead to the
            // empty text.
            if (activity.goodsList.isEmpty()) {
                LogUtils.e("商品列表为空!...");
                UIUtils.runInMainThread(new EmptyGoodsRunnable(this));
            }
        }

        // Reached on every success path, including an empty list and an empty load-more page.
        activity.loadingSuccess();
    }
}
