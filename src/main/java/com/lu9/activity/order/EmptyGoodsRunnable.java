/*
 * Runs on the main thread when the mall's first page has no goods: hides loading and shows the
 * empty text.
 */
package com.lu9.activity.order;

import android.view.View;

class EmptyGoodsRunnable implements Runnable {
    final IntegralMallGoodsResult goodsResult;

    EmptyGoodsRunnable(IntegralMallGoodsResult goodsResult) {
        this.goodsResult = goodsResult;
    }

    @Override
    public void run() {
        this.goodsResult.activity.setLoadingVisible(false);
        this.goodsResult.activity.emptyText.setVisibility(View.VISIBLE);
    }
}
