/*
 * Click handler for one SKU option in a FlowLayout. Tapping a different option asks the product
 * detail activity to switch to that option's product id. Tapping the option that is already shown
 * does nothing.
 */
package com.lu9.activity;

import android.view.View;

import com.lu9.bean.GoodDetailData;
import com.lu9.utils.LogUtils;
import com.lu9.widget.FlowLayout;

class SkuClickListener implements View.OnClickListener {
    final GoodsDetailsNewSkuActivity activity;
    /**
     * This value is fixed when the listener is built and is compared with the option's PId on each
     * click.
     */
    final String skuId;
    final GoodDetailData.Data.SkuInfoArray.Value skuValue;
    final FlowLayout layout;

    SkuClickListener(GoodsDetailsNewSkuActivity activity, String skuId, GoodDetailData.Data.SkuInfoArray.Value skuValue, FlowLayout layout) {
        this.activity = activity;
        this.skuId = skuId;
        this.skuValue = skuValue;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // 防止因点击列表中当前项而发生刷新
        if (skuId.equals(skuValue.PId)) {
            LogUtils.e("点击的当前的sku,不做刷新");
            return;
        }
        activity.selectSku(v, layout, skuValue.PId);
    }
}
