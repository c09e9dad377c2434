/*
 * Runs the order confirmation screen: it posts the product ids and source type from the launching
 * intent, then renders the address, the cart stores from the application and the price totals from
 * the server reply held in orderData. Address, invoice, coupon and balance are picked in child
 * activities started for results, and onActivityResult stores what comes back and usually
 * re-renders through loadingSuccess. An address change posts the store weights that initViews
 * collects, and handlerOther's message 6 overwrites the per-store ship fees before re-rendering.
 * Submitting builds a SubmitOrderPost from the state gathered so far, and message 4 opens the pay
 * or success page and then closes this screen. initData relies on fields that initView reads from
 * the intent, and loadingSuccess and the fee helpers rely on orderData already holding the server
 * reply.
 */
package com.lu9.activity.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;
import com.lu9.activity.BillActivity;
import com.lu9.activity.ReceiverListActivity;
import com.lu9.base.BaseActivity;
import com.lu9.base.BaseApplication;
import com.lu9.bean.CanUseCouponBean;
import com.lu9.bean.ConfirmOrderBean;
import com.lu9.bean.ConfirmOrderData;
import com.lu9.bean.ConfirmOrderData.Data.ExpensesList;
import com.lu9.bean.ConfirmOrderResult;
import com.lu9.bean.ModifyAddressOrderPost;
import com.lu9.bean.ModifyAddressOrderPost.StoreWeight;
import com.lu9.bean.ModifyOrderResult;
import com.lu9.bean.ReceiverAddressBean;
import com.lu9.bean.SubmitOrderPost;
import com.lu9.bean.SubmitOrderPost.Remark;
import com.lu9.bean.post.ProData;
import com.lu9.bean.post.StoreData;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.StringUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.AllExpandableListView;
import com.lu9.widget.view.MyTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivity {
    /**
     * Read from the "from" extra, or -1 when it is absent. It is sent as the order type, and the
     * value 5 also sends encryptionKey.
     */
    int fromType;
    ConfirmOrderBean confirmOrderBean = new ConfirmOrderBean();
    /**
     * Server reply with the receiver info, cashback and per-store expenses. The fee helpers,
     * initViews and handlerOther read it without null checks.
     */
    ConfirmOrderData.Data orderData;
    /**
     * Read once when the activity is built. It is used as the uid only when the user is logged in.
     */
    private String userId = PrefUtils.getString("uid", "");

    private Intent intent;
    private String productIds;
    private String encryptionKey;
    /**
     * Address the server has accepted. pendingAddress holds the one waiting for a reply, and it is
     * copied here only on message 6, so a failed change (message 7) leaves the shown address as it
     * was.
     */
    private ReceiverAddressBean.Data selectedAddress;
    private ReceiverAddressBean.Data pendingAddress;
    /**
     * Once true, loadingSuccess shows selectedAddress instead of orderData.receiverInfo and never
     * shows the no-address state again.
     */
    boolean addressChanged;
    @ViewInject(R.id.id_tv_address_desc)
    private TextView addressText;
    @ViewInject(R.id.id_tv_consignee_desc)
    private TextView consigneeText;
    @ViewInject(R.id.id_tv_phone_desc)
    private TextView registerPhoneText;
    @ViewInject(R.id.id_tv_no_address_desc)
    private TextView noAddressView;
    @ViewInject(R.id.id_ll_address_view)
    private LinearLayout addressLayout;
    @ViewInject(R.id.id_tv_isfapiao)
    private TextView billTypeText;
    /**
     * said of the address on screen. submitOrder refuses to send when it is empty.
     */
    private String addressId;
    /**
     * 1 means a plain invoice with a head, 2 a company invoice with six fields, and 3 no invoice.
     * The default is 1.
     */
    private int billType = 1;
    private String billHead;
    private String companyName;
    private String taxCode;
    private String registerAddress;
    private String registerPhone;
    private String bankName;
    private String bankAccount;
    boolean submitting;
    private ProgressDialog progressDialog;
    @ViewInject(R.id.id_tv_Yue_desc)
    private TextView balanceText;
    @ViewInject(R.id.id_tv_Youhui_desc)
    private TextView couponText;
    @ViewInject(R.id.id_tv_QitaYouhui_desc)
    private TextView otherDeductText;
    @ViewInject(R.id.id_tv_cashback_buy)
    private TextView originalPriceText;
    @ViewInject(R.id.id_tv_cashback_label)
    private TextView cashbackLabel;
    /**
     * Coupon amount from the coupon page's GiveMoney. It is subtracted from the totals.
     */
    private double couponPrice;
    /**
     * Recomputed by every loadingSuccess as the smaller of accountBalance and products + shipping
     * − coupon.
     */
    private double usedBalance;
    /**
     * Balance the user chose on the balance page. A later return of 0 keeps the last nonzero
     * value.
     */
    private double accountBalance;
    /**
     * Sent as securityCode with the order.
     */
    private String safeCode;
    private double otherDiscount;
    /**
     * Reused for every address change. initViews fills StoreWeight, and updateAddressOrder sets
     * uId and saId.
     */
    private ModifyAddressOrderPost modifyAddressOrderPost = new ModifyAddressOrderPost();
    /**
     * Stays null until a coupon is picked, and is then sent as couponCode.
     */
    public String couponCode;
    /**
     * Cart stores taken from the application in initView. They drive the product totals and the
     * per-store remarks.
     */
    List<StoreData> stores;
    @ViewInject(R.id.id_lv_confirm_order_list)
    private AllExpandableListView storeListView;
    private ConfirmOrderListAdapter storeAdapter;
    @ViewInject(R.id.id_tv_order_all_price_value)
    private TextView totalPriceText;
    @ViewInject(R.id.id_tv_ship_fee_value)
    private TextView shippingFeeText;
    @ViewInject(R.id.id_tv_Youhui_value)
    private TextView couponDeductText;
    @ViewInject(R.id.id_tv_Yue_value)
    private TextView balanceDeductText;
    @ViewInject(R.id.id_tv_cashback_buy_value)
    private TextView cashbackText;
    @ViewInject(R.id.id_tv_cashback_buy_value)
    private TextView cashbackAmountText;
    @ViewInject(R.id.id_tv_total_price_label)
    private TextView payableText;
    @ViewInject(R.id.id_btn_submit_order)
    private Button submitButton;

    /**
     * Every exit path ends here: back, the back key and the end of submit handling. It also clears
     * the application's isInputSafeCode flag.
     */
    public void end() {
        LogUtils.e("执行了end方法!");
        BaseApplication.getApplication().isInputSafeCode = false;
        this.finish();
    }

    /**
     * Shows the loading state and keeps the picked address as pending until the server answers.
     * handlerOther treats message 6 as this request's ship-fee list and message 7 as its failure.
     * The post carries whatever StoreWeight the last initViews left.
     */
    private void updateAddressOrder(ReceiverAddressBean.Data adder) {
        setLoadingVisible(true);
        pendingAddress = adder;
        String uid;
        // "125" is the guest account used when nobody is logged in
        if (!((BaseApplication) getApplication()).getUserLoginState()) {
            uid = "125";
        } else {
            uid = userId;
        }
        modifyAddressOrderPost.uId = uid;
        modifyAddressOrderPost.saId = adder.said;
        NetUtils.postJson("https://services.shop.example/api/business/modifyAddressOrderInfo", modifyAddressOrderPost, new ModifyOrderResultCallback(this));
    }

    /**
     * For each store in the reply, finds the expense with the same shopId and overwrites its
     * ShipFee with the parsed shopFee. Stores without a match are skipped, and a non-numeric
     * shopFee throws NumberFormatException. Example: expenses A=10 and B=5 with a reply of A "8"
     * leave A=8 and B=5, so shipping totals 13.
     */
    private void applyShipFees(List<ModifyOrderResult.Data> datas) {
        List<ExpensesList> expenses = orderData.expensesList;

        for (int i = 0; i < datas.size(); i++) {
            ModifyOrderResult.Data data = datas.get(i);
            ExpensesList expensesList = findExpenseByShopId(expenses, data.storeid);
            if (expensesList != null) {
                expensesList.ShipFee = Double.parseDouble(data.shopFee);
            }
        }
        // Re-renders the totals with the new fees. The address views are then set again from
        // selectedAddress, and the block is forced visible.
        loadingSuccess();

        addressText.setText(selectedAddress.ProvinceName + "," + selectedAddress.CityName + "," + selectedAddress.CountyName + "," + selectedAddress.Address);
        consigneeText.setText("收货人: " + selectedAddress.Consignee);
        registerPhoneText.setText("  电话: " + selectedAddress.Mobile);
        addressId = selectedAddress.said;
        noAddressView.setVisibility(View.INVISIBLE);
        addressLayout.setVisibility(View.VISIBLE);
        setLoadingVisible(false);
    }

    /**
     * Linear search that returns the first expense whose shopId equals shopId, or null. Because
     * equals is called on each entry's shopId, the entries must have a non-null shopId.
     */
    protected ExpensesList findExpenseByShopId(List<ExpensesList> expenses, String shopId) {
        for (int i = 0; i < expenses.size(); i++) {
            ExpensesList e = expenses.get(i);
            if (e.shopId.equals(shopId)) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected void setupTitleBar(MyTitleBar titleBar, boolean isShow, boolean isVisible) {
        // Always passes true for both flags, whatever the caller gave.
        super.setupTitleBar(titleBar, true, true);
        this.titleBar.setCenterText(getString(R.string.title_confirm_order));
    }

    @Override
    public void back(View v) {
        end();
    }

    @Override
    public void handlerOther(Message msg) {
        super.handlerOther(msg);
        switch (msg.what) {
            case 4:
                progressDialog.dismiss();
                ConfirmOrderResult.Data retData = (ConfirmOrderResult.Data) msg.obj;
                // An orderState of 1 goes to PayActivity with the order number and amount. Any
                // other state opens the success page. Both paths then call end().
                if (retData.orderState == 1) {
                    Intent i = new Intent(ConfirmOrderActivity.this, PayActivity.class);
                    i.putExtra("oNum", retData.oNum);
                    i.putExtra("orderAmount", retData.orderAmount);
                    i.putExtra("integral", orderData.Cashback);
                    i.putExtra("oType", orderData.Cashback);
                    startActivity(i);
                } else {
                    LogUtils.e("订单已经支付完成了!");
                    Intent i = new Intent(ConfirmOrderActivity.this, PaySuccessActivity.class);
                    i.putExtra("integral", orderData.Cashback);
                    i.putExtra("oNum", retData.oNum);
                    startActivity(i);
                }
                end();
                break;
            case 5:
                UIUtils.showToastSafe((String) msg.obj);
                progressDialog.dismiss();
                LogUtils.e("提交订单信息失败!");
                break;
            case 6:
                selectedAddress = pendingAddress;
                addressChanged = true;
                // The address is committed before the fees are applied, so the re-render already
                // shows the new address.
                applyShipFees((List<ModifyOrderResult.Data>) msg.obj);
                break;
            case 7:
                UIUtils.showToastSafe("选择地址失败!");
                setLoadingVisible(false);
                break;
        }
    }

    @Override
    protected void initData() {
        // The loading state is on and the submit button stays unclickable until loadingSuccess
        // runs.
        setLoadingVisible(true);
        submitButton.setClickable(false);
        String uid;
        if (!application.getUserLoginState()) {
            uid = "125";
            LogUtils.e("游客添加购物车");
        } else {
            uid = userId;
        }
        JSONObject params = new JSONObject();
        try {
            // accumulate on a fresh JSONObject stores each key once, so it acts like put here.
            params.accumulate("uId", uid);
            params.accumulate("pIds", productIds);
            params.accumulate("type", fromType);
            // The key is sent only for type 5 with a non-empty key, the same rule submitOrder
            // follows.
            if (!TextUtils.isEmpty(encryptionKey) && fromType == 5) {
                params.accumulate("EncryptionString", encryptionKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetUtils.postJson("https://services.shop.example/api/business/defaultAddressOrderInfo", params.toString(), new ConfirmOrderFailResult(this));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_confirm_order);
        ViewUtils.inject(this);
        stores = ((BaseApplication) getApplication()).getmCartBeanList();
        LogUtils.i("ConfirmOrderActivity的传递过来的数据: " + stores + "__________________-\n");
        intent = getIntent();
        // Must run before initData, which sends these three values.
        fromType = intent.getIntExtra("from", -1);
        productIds = intent.getStringExtra("pids");
        encryptionKey = intent.getStringExtra("key");
    }

    @OnClick(R.id.id_iv_btn_address)
    public void jump2Address(View view) {
        Intent i = new Intent(ConfirmOrderActivity.this, ReceiverListActivity.class);
        i.putExtra("canSelecte", true);
        startActivityForResult(i, 1);
    }

    @OnClick(R.id.id_iv_bill_layout)
    public void jump2Bill(View view) {
        Intent i = new Intent(ConfirmOrderActivity.this, BillActivity.class);
        i.putExtra("billType", billType);
        LogUtils.i("--billHead11--:" + billType);
        if (billType == 1) {
            i.putExtra("billHead", billHead);
            LogUtils.i("--billHead11--billHead:" + billHead);
        } else if (billType == 2) {
            i.putExtra("companyName", companyName);
            i.putExtra("code", taxCode);
            i.putExtra("registerAddress", registerAddress);
            i.putExtra("registerPhone", registerPhone);
            i.putExtra("bankName", bankName);
            i.putExtra("bankAccount", bankAccount);
        }
        startActivityForResult(i, 8);
    }

    @OnClick(R.id.id_iv_youhui_layout)
    public void jumpYouhui(View view) {
        Intent i = new Intent(ConfirmOrderActivity.this, CanUseYouhuiActivity.class);
        // Sends the product total without shipping as text, so 80.0 becomes "80.0". Request code
        // 3.
        i.putExtra("AllProductAmount", String.valueOf(getTotalProductPrice()));
        startActivityForResult(i, 3);
    }

    @OnClick(R.id.id_iv_yue_layout)
    public void jumpYue(View view) {
        Intent i = new Intent(ConfirmOrderActivity.this, OrderUseYuEActivity.class);
        // Sends products + shipping − coupon − otherDiscount as text, along with the balance now
        // in use. Request code 2.
        i.putExtra("yue", "" + getAmountBeforeBalance());
        i.putExtra("usedBalance", usedBalance);
        startActivityForResult(i, 2);
    }

    @Override
    public void loadingFailer() {
        // Shows the error page with a retry listener, then finishes the activity and shows a
        // toast.
        loadingPage.showErroePage(new ConfirmOrderClickListener(this));
        finish();
        UIUtils.showToastSafe(R.string.loading_fails);
    }

    @Override
    public void loadingSuccess() {
        submitButton.setClickable(true);
        if (!addressChanged) {
            LogUtils.e("不是维护地址! 是默认的地址信息!");
            addressText.setText(orderData.receiverInfo.ProvinceName + "," + orderData.receiverInfo.CityName + "," + orderData.receiverInfo.CountyName + "," + orderData.receiverInfo.Address);
            consigneeText.setText("收货人:" + orderData.receiverInfo.Consignee);
            registerPhoneText.setText("电话:" + orderData.receiverInfo.Mobile);
            addressId = String.valueOf(orderData.receiverInfo.said);
        } else {
            LogUtils.e("维护了地址的信息!");
            if (selectedAddress != null) {
                addressText.setText(selectedAddress.ProvinceName + "," + selectedAddress.CityName + "," + selectedAddress.CountyName + "," + selectedAddress.Address);
                consigneeText.setText("收货人: " + selectedAddress.Consignee);
                registerPhoneText.setText("  电话: " + selectedAddress.Mobile);
                addressId = selectedAddress.said;
            }
        }
        // The cashback label and value are shown only for a nonzero cashback.
        if (orderData.Cashback.doubleValue() != 0) {
            cashbackLabel.setVisibility(View.VISIBLE);
            cashbackText.setVisibility(View.VISIBLE);
            cashbackText.setText(StringUtils.getDecimal(orderData.Cashback.doubleValue()));
        } else {
            cashbackLabel.setVisibility(View.GONE);
            cashbackText.setVisibility(View.GONE);
        }
        cashbackAmountText.setText(StringUtils.getDecimal(orderData.Cashback.doubleValue()));
        // Simple users see originalPriceText struck through.
        if (application.isSimpleUser()) {
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }


        // A new adapter is built on every re-render, and every group is expanded so all products
        // are visible.
        storeAdapter = new ConfirmOrderListAdapter(this);
        storeListView.setAdapter(storeAdapter);
        int groupCount = storeAdapter.getGroupCount();
        LogUtils.e("--groupCount:" + groupCount);
        for (int i = 0; i < groupCount; i++) {
            storeListView.expandGroup(i);
        }
        storeListView.setOnGroupClickListener(new ConfirmOrderGroupClickListener(this));


        LogUtils.e("--总价getAllOrderPrice():" + getTotalProductPrice());
        LogUtils.e("--运费getAllExpress():" + getTotalShipFee());
        LogUtils.e("--优惠券价格youHuiPrice:" + couponPrice);
        LogUtils.e("--所用余额usedBalance:" + usedBalance);
        // The balance the user chose is used up to products + shipping − coupon. Example: 80 + 10 −
        // 20 = 70 with a chosen balance of 100 uses 70, while a chosen 50 uses 50. otherDiscount is
        // not part of this check.
        if ((getTotalProductPrice() + getTotalShipFee() - couponPrice) < accountBalance) {
            usedBalance = getTotalProductPrice() + getTotalShipFee() - couponPrice;
        } else {
            usedBalance = accountBalance;
        }

        totalPriceText.setText("¥ " + String.format("%.2f", getTotalProductPrice()));
        // With products 80, shipping 10, coupon 20 and a chosen balance of 100, usedBalance is 70
        // and the payable amount is 80 + 10 − 70 − 20 − 0 = 0.
        payableText.setText(String.format("%.2f", getPayableAmount()));


        shippingFeeText.setText("+¥ " + String.format("%.2f", getTotalShipFee()));
        couponDeductText.setText("-¥ " + StringUtils.getDecimal(couponPrice));
        balanceDeductText.setText("-¥ " + StringUtils.getDecimal(usedBalance));
        balanceText.setText("余额支付" + StringUtils.getDecimal(usedBalance) + "元");
        otherDeductText.setText("-¥ " + StringUtils.getDecimal(otherDiscount));
        // The no-address state appears only when the default reply has said 0 and the user has not
        // picked an address. submitOrder checks this visibility.
        if (orderData.receiverInfo.said == 0 && !addressChanged) {
            LogUtils.e("没有默认的收货人信息!");
            noAddressView.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.INVISIBLE);
        } else {
            LogUtils.e("有默认的收货人信息!");
            noAddressView.setVisibility(View.INVISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
        }
        // Rebuilds the store weights from the current expenses, ready for the next address change.
        initViews();
        setLoadingVisible(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent changes nothing, whatever the request code. Each block below checks
        // its own request code: 8 for invoice, 1 for address, 2 for balance and 3 for coupon.
        if (data == null) {
            LogUtils.e("页面没有返回数据!");
        } else {
            if (requestCode == 8) {
                LogUtils.i("设置发票数据返回了!");
                // A missing extra gives -2, which matches no branch below. submitOrder then still
                // attaches an invoice, because only type 3 leaves it out.
                billType = data.getIntExtra("billType", -2);
                LogUtils.i("--billType:" + billType);
                if (billType == 1) {
                    String billHead = data.getStringExtra("billHead");
                    LogUtils.i("--billHead:" + billHead);
                    // The head is kept only when one comes back, but billType has already been
                    // updated.
                    if (billHead != null) {
                        LogUtils.i("==billHead====");
                        this.billHead = billHead;
                        billTypeText.setText("普通发票");
                    }
                } else if (billType == 2) {
                    String companyName = data.getStringExtra("companyName");
                    String taxCode = data.getStringExtra("code");
                    String registerAddress = data.getStringExtra("registerAddress");
                    String registerPhone = data.getStringExtra("registerPhone");
                    String bankName = data.getStringExtra("bankName");
                    String bankAccount = data.getStringExtra("bankAccount");
                    // All six fields must be present. Otherwise the earlier values stay, while
                    // billType is already 2.
                    if (companyName != null && taxCode != null && registerAddress != null && registerPhone != null && bankName != null && bankAccount != null){
                        this.companyName = companyName;
                        this.taxCode = taxCode;
                        this.registerAddress = registerAddress;
                        this.registerPhone = registerPhone;
                        this.bankName = bankName;
                        this.bankAccount = bankAccount;
                        LogUtils.i("==companyName====");
                        billTypeText.setText("增值税专业发票");
                    }
                } else if (billType == 3) {
                    LogUtils.i("==不开发票====");
                    billTypeText.setText("不开发票");
                }
            }
            // Only resultCode 101 counts as a picked address. A null address leaves the screen as
            // it is.
            if (resultCode == 101 && requestCode == 1) {
                ReceiverAddressBean.Data pickedAddress = (ReceiverAddressBean.Data) data.getSerializableExtra("aData");
                if (pickedAddress != null) {
                    updateAddressOrder(pickedAddress);
                } else {
                    LogUtils.e("用户没有选择新的地址,界面不做变化!");
                }
            }
            if (requestCode == 2) {
                LogUtils.e("余额携带数据返回了!");
                String result_order = data.getStringExtra("balan");
                LogUtils.e("--result_order:" + result_order);
                // A return without a code (the code was already checked) keeps the one held.
                if (data.getStringExtra("safeCode") != null) {
                    safeCode = data.getStringExtra("safeCode");
                }
                LogUtils.e("--mSafeCode_order present:" + (safeCode != null));
                if (result_order != null) {
                    LogUtils.e("余额返回的有数据!");
                    // A non-numeric value throws NumberFormatException. Example: "0" with no
                    // earlier balance hides the label and skips the re-render, "0" after 30 keeps
                    // 30 and re-renders, and "50" sets 50.
                    double accountBalance = Double.parseDouble(result_order);
                    if (accountBalance == 0 && this.accountBalance <= 0) {
                        balanceText.setVisibility(View.GONE);
                    } else {
                        if (accountBalance != 0) {
                            this.accountBalance = accountBalance;
                        }
                        balanceText.setVisibility(View.VISIBLE);
                        balanceText.setText("余额支付" + this.accountBalance + "元");
                        loadingSuccess();
                    }
                } else {
                    LogUtils.e("没有携带余额的信息!");
                }
            }
            if (requestCode == 3 && data != null) {
                LogUtils.e("使用优惠券返回了!");
                CanUseCouponBean.Data data1 = (CanUseCouponBean.Data) data
                        .getSerializableExtra("couponData");
                if (data1 != null) {
                    LogUtils.e("data1.GiveMoney();" + data1.GiveMoney);
                    // Replaces any earlier coupon amount and code, then re-renders so the balance
                    // and payable amount are recomputed.
                    couponPrice = Double.parseDouble(data1.GiveMoney);
                    couponText.setText("优惠" + couponPrice + "元");
                    couponCode = data1.Coupon;
                    LogUtils.e("couponCode:" + couponCode);
                    loadingSuccess();
                } else {
                    LogUtils.e("没有返回优惠券的信息!");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The super call already finishes the activity, and end() also clears the safe-code flag.
        super.onBackPressed();
        end();
    }

    @OnClick(R.id.id_btn_submit_order)
    public void submitOrder(View view) {
        // Relies on loadingSuccess having set the no-address visibility.
        if (noAddressView.getVisibility() == View.VISIBLE) {
            UIUtils.showToastSafe("您还没有设置收货地址!");
        } else {
            submitting = true;
            // The dialog cannot be closed by touching outside it. Cancelling it runs
            // ConfirmOrderCancelListener, and handlerOther dismisses it on message 4 or 5.
            progressDialog = new ProgressDialog(ConfirmOrderActivity.this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new ConfirmOrderCancelListener(this));
            progressDialog.setMessage("提交订单中");
            progressDialog.show();
            // A second guard for the case where an address is shown but its id is empty.
            if (TextUtils.isEmpty(addressId)) {
                UIUtils.showToastSafe("收货地址不能为空!");
                progressDialog.dismiss();
                LogUtils.e("收货地址不能为空");
            } else {
                String uid;
                if (!application.getUserLoginState()) {
                    uid = "125";
                } else {
                    uid = userId;
                }
                SubmitOrderPost submitPost = new SubmitOrderPost();
                submitPost.uId = uid;
                submitPost.type = fromType;
                submitPost.pIds = productIds;
                // Sends the balance used as text, e.g. 50.0 becomes "50.0".
                submitPost.balance = usedBalance + "";
                submitPost.saId = addressId;
                submitPost.couponCode = couponCode;

                submitPost.remarks = new ArrayList<>();
                fillRemarks(submitPost, submitPost.remarks);
                // BuyCount is always sent as 1.
                submitPost.BuyCount = 1;

                if (fromType == 5) {
                    submitPost.EncryptionString = encryptionKey;
                }
                submitPost.securityCode = safeCode;
                submitPost.invoiceType = billType;
                // Type 3 leaves invoices null. Any other type gets a Bill with oid 0 whose title
                // is billHead, or "个人" when billHead is empty, and type 2 also carries the six
                // company fields.
                if (billType == 3) {
                    LogUtils.e("不开发票");
                } else {
                    submitPost.invoices = submitPost.new Bill();
                    submitPost.invoices.oid = 0;
                    if (TextUtils.isEmpty(billHead)) {
                        LogUtils.e("默认的个人发票");
                        submitPost.invoices.title = "个人";
                    } else {
                        submitPost.invoices.title = billHead;
                    }
                    if (billType == 1) {
                        LogUtils.e("普通发票");
                        LogUtils.e("发票抬头:" + billHead);
                    } else if (billType == 2) {
                        LogUtils.e("增值税发票");
                        submitPost.invoices.comName = companyName;
                        submitPost.invoices.taxCode = taxCode;
                        submitPost.invoices.regAddress = registerAddress;
                        submitPost.invoices.regMobile = registerPhone;
                        submitPost.invoices.bankName = bankName;
                        submitPost.invoices.bankNo = bankAccount;
                        LogUtils.e("comName:" + submitPost.invoices.comName);
                        LogUtils.e("taxCode:" + submitPost.invoices.taxCode);
                        LogUtils.e("regAddress:" + submitPost.invoices.regAddress);
                        LogUtils.e("regMobile:" + submitPost.invoices.regMobile);
                        LogUtils.e("bankName:" + submitPost.invoices.bankName);
                        LogUtils.e("bankNo:" + submitPost.invoices.bankNo);
                        LogUtils.e("发票抬头:" + billHead);
                    }
                }
                // The reply comes back through handlerOther as message 4 or 5.
                NetUtils.postJsonOnlyOnce("https://services.shop.example/api/business/SubmitOrder", submitPost, new ConfirmOrderSubmitResult(this));
            }
        }
    }

    /**
     * Adds one Remark per cart store, in list order, with that store's remark text and shop id.
     */
    private void fillRemarks(SubmitOrderPost SubmitPost, List<SubmitOrderPost.Remark> remarks) {
        for (int i = 0; i < stores.size(); i++) {
            StoreData store = stores.get(i);
            Remark remark = SubmitPost.new Remark();
            remark.remarks = store.storeRemarks;
            remark.storeid = store.shopId;
            remarks.add(remark);
        }
    }

    /**
     * Sums each product's number string. Example: "2" and "3" give 5. A non-integer throws
     * NumberFormatException.
     */
    public int getGroupProductNum(StoreData store) {
        int totalNumber = 0;

        for (int j = 0; j < store.proList.size(); j++) {
            totalNumber += Integer.parseInt(store.proList.get(j).number);
        }
        return totalNumber;
    }

    /**
     * Adds up each product's pNumPrice as given, with no multiplying by quantity. Example: "19.9"
     * and "30" give 49.9.
     */
    public double getOrderPrice(StoreData store) {
        List<ProData> products = store.proList;
        double totalPrice = 0;

        for (int j = 0; j < products.size(); j++) {
            ProData pData = products.get(j);
            double pPrice = Double.parseDouble(pData.pNumPrice);

            totalPrice += pPrice;
        }
        return totalPrice;
    }


    /**
     * Sums ShipFee over every expense, including values that applyShipFees has overwritten.
     */
    private double getTotalShipFee() {
        double total = 0;
        for (int i = 0; i < orderData.expensesList.size(); i++) {
            ConfirmOrderData.Data.ExpensesList expensesList = orderData.expensesList.get(i);
            total += expensesList.ShipFee;
        }

        return total;
    }

    private double getPayableAmount() {
        double originAmount = getTotalProductPrice() + getTotalShipFee();
        // Example: 80 + 10 − 70 − 20 − 0 = 0.
        double payable = originAmount - usedBalance - couponPrice
                - otherDiscount;
        LogUtils.e("实付款:" + payable);
        return payable;
    }


    /**
     * Same as getPayableAmount without the balance. Example: 80 + 10 − 20 − 0 = 70, which the
     * balance page receives as the most it may use.
     */
    private double getAmountBeforeBalance() {
        double originAmount = getTotalProductPrice() + getTotalShipFee();
        double payable = originAmount - couponPrice - otherDiscount;
        return payable;
    }

    /**
     * Sum of getOrderPrice over every cart store, with no shipping.
     */
    private double getTotalProductPrice() {
        double products = 0;
        for (int i = 0; i < stores.size(); i++) {
            StoreData store = stores.get(i);
            products += getOrderPrice(store);
        }
        return products;
    }

    // Collects each store's total weight for the change-address request.
    private void initViews() {
        // A new list replaces the old one on each call, so only the stores in the current expenses
        // are sent, each with its shopId and TotalWeight.
        modifyAddressOrderPost.StoreWeight = new ArrayList<>();
        List<ModifyOrderResult.Data> datas = new ArrayList<>();
        List<ExpensesList> expenses = orderData.expensesList;
        for (int i = 0; i < expenses.size(); i++) {
            ExpensesList expensesList = expenses.get(i);
            StoreWeight storeWeight = modifyAddressOrderPost.new StoreWeight();
            storeWeight.storeid = expensesList.shopId;
            storeWeight.weight = expensesList.TotalWeight;
            modifyAddressOrderPost.StoreWeight.add(storeWeight);
        }
    }

    /**
     * Returns the first entry whose shopId equals shopId, or null. equals is called on the
     * argument, so a null shopId throws while null shopIds in the list do not.
     */
    public ExpensesList getShidFeeByShopId(String shopId, List<ExpensesList> listFee) {
        ExpensesList feeBean = null;
        for (int i = 0; i < listFee.size(); i++) {
            if (shopId.equals(listFee.get(i).shopId)) {
                feeBean = listFee.get(i);
                break;
            }
        }
        return feeBean;
    }
}
