/*
 * Exchange click handler for a points-mall product; like ProdDetailClickListener, it calls the
 * adapter's openGoodsDetails with its product.
 */
package com.lu9.activity.order;

import android.view.View;

import com.lu9.bean.JiFenMallGoodsBean;

class ProdExchangeClickListener implements View.OnClickListener {

    final IntegralGoodsAdapter adapter;
    /**
     * Fixed at construction, so each bound view needs its own listener instance.
     */
    final JiFenMallGoodsBean.Data.ProdList prod;

    ProdExchangeClickListener(final IntegralGoodsAdapter adapter,
                              final JiFenMallGoodsBean.Data.ProdList prod) {
        this.adapter = adapter;
        this.prod = prod;
    }

    @Override
    public void onClick(final View view) {
        adapter.openGoodsDetails(prod);
    }

}
