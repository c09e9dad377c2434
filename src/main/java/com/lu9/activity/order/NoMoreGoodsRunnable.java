/*
 * Runs on the main thread when a load-more page comes back empty: hides loading and shows a toast
 * that no more goods remain.
 */
package com.lu9.activity.order;

import com.lu9.utils.UIUtils;

class NoMoreGoodsRunnable implements Runnable {
    final IntegralMallGoodsResult goodsResult;

    NoMoreGoodsRunnable(IntegralMallGoodsResult goodsResult) {
        this.goodsResult = goodsResult;
    }

    @Override
    public void run() {
        this.goodsResult.activity.setLoadingVisible(false);
        UIUtils.showToastSafe("没有更多的商品了!");
    }
}
