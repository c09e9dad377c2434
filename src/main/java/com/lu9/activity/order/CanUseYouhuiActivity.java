/*
 * Lists the coupons that can be used on an order. initView reads the order total from the intent
 * and sets up the list with its adapter and tap handler. initData then posts the user id and that
 * total as JSON, with CanUseYouhuiCallback receiving the response. loadingSuccess copies
 * couponData into couponList and redraws. A failed load shows the error page, whose button is
 * handled by CanUseYouhuiClickListener.
 */
package com.lu9.activity.order;

import android.widget.ListView;

import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.bean.CanUseCouponBean;
import com.lu9.constant.UrlConstant;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.widget.view.MyTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可用的优惠券: 按订单的商品总额列出能用的优惠券, 点击一张后把它(couponData)返回给确认订单页.
 */
public class CanUseYouhuiActivity extends BaseActivity {

    /**
     * 服务器返回的优惠券
     */
    List<CanUseCouponBean.Data> couponData;
    /**
     * 列表显示的优惠券
     */
    List<CanUseCouponBean.Data> couponList = new ArrayList<CanUseCouponBean.Data>();
    /**
     * The order total from the "AllProductAmount" extra, kept as a string and sent unchanged. It
     * is null when the extra is missing.
     */
    private String allProductAmount;
    private CanUseYouhuiAdapter adapter;

    @Override
    protected void setupTitleBar(MyTitleBar titleBar, boolean isShow, boolean isVisible) {
        super.setupTitleBar(titleBar, true, true);
        this.titleBar.setCenterText(getString(R.string.title_can_use_youhui));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_can_use_youhui);
        allProductAmount = getIntent().getStringExtra("AllProductAmount");
        ListView listView = (ListView) findViewById(R.id.lv_can_use_youhui);
        adapter = new CanUseYouhuiAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CouponItemClickListener(this));
    }

    @Override
    protected void initData() {
        setLoadingVisible(true);
        JSONObject params = new JSONObject();
        try {
            // uid is inherited from BaseActivity. If put throws, the request still goes out with
            // whichever fields were already set.
            params.put("uId", uid);
            params.put("AllProductAmount", allProductAmount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.postJson(UrlConstant.CANUSE_COUPON, params.toString(), new CanUseYouhuiCallback(this));
    }

    @Override
    public void loadingSuccess() {
        // Refilled in place so the shown list is rebuilt from scratch each time. A null couponData
        // leaves it empty, and the adapter then shows no coupons.
        couponList.clear();
        if (couponData != null) {
            couponList.addAll(couponData);
        }
        LogUtils.e("可用的优惠券:" + couponList.size());
        adapter.notifyDataSetChanged();
        setLoadingVisible(false);
    }

    @Override
    public void loadingFailer() {
        // Replaces the list with the error page after a failed load.
        loadingPage.showErroePage(new CanUseYouhuiClickListener(this));
    }
}
