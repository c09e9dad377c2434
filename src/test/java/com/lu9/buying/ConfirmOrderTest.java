/*
 * Takes the confirm order screen through each way the order can change before submit, and checks
 * both the amounts shown and the order the stub server stores. Sub-screens (invoice, balance,
 * coupons, address list) are driven on their own, and their results are handed back through
 * returnResult or receiveResult, because Robolectric does not deliver activity results by itself.
 * The amounts follow one sum: goods plus shipping, less coupon and balance, with the balance
 * capped so the total never drops below zero. Each test logs in a different seed user, whose
 * addresses, balance and coupons set up its case.
 */
package com.lu9.buying;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lu9.R;
import com.lu9.activity.BillActivity;
import com.lu9.activity.CartActivity;
import com.lu9.activity.ReceiverListActivity;
import com.lu9.activity.order.CanUseYouhuiActivity;
import com.lu9.activity.order.ConfirmOrderActivity;
import com.lu9.activity.order.OrderUseYuEActivity;
import com.lu9.activity.order.PayActivity;
import com.lu9.activity.order.PaySuccessActivity;
import com.lu9.bean.ReceiverAddressBean;
import com.lu9.utils.MD5Utils;
import com.lu9.widget.ProductView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm order: address and fees, invoice, coupon, balance with the safety code, remarks, submit. */
public class ConfirmOrderTest extends BuyingBase {

    @Test
    public void cartCheckoutSubmitsTheOrderWithRemarksAndInvoice() {
        logIn("1064");
        CartActivity cart = open(CartActivity.class);
        // Checks the first product of store 0 and checks out, so the order has one line, product
        // 2012.
        ExpandableListView cartList = ((com.handmark.pulltorefresh.library.PullToRefreshExpandableListView) cart.findViewById(R.id.carts_exlist)).getRefreshableView();
        ((ProductView) cartList.getExpandableListAdapter().getChildView(0, 0, true, null, null)).pCheck.performClick();
        cart.findViewById(R.id.button_balance).performClick();
        ConfirmOrderActivity confirm = follow(cart, ConfirmOrderActivity.class);
        loaded(confirm);
        assertEquals("北京市,北京市,朝阳区,望京街1号", text(confirm, R.id.id_tv_address_desc));
        // Goods at 299.00 plus 12.00 shipping make the total 311.00; the cashback row reads 30.00
        // under a points label.
        assertEquals("¥ 299.00", text(confirm, R.id.id_tv_order_all_price_value));
        assertEquals("+¥ 12.00", text(confirm, R.id.id_tv_ship_fee_value));
        assertEquals("311.00", text(confirm, R.id.id_tv_total_price_label));
        assertEquals("30.00", text(confirm, R.id.id_tv_cashback_buy_value));
        assertEquals("返积分:", text(confirm, R.id.id_tv_cashback_label));

        ExpandableListView items = (ExpandableListView) confirm.findViewById(R.id.id_lv_confirm_order_list);
        // The remark is typed into a child view that the adapter binds with the list as parent;
        // that text must reach the submitted order as its first remark.
        View row = items.getExpandableListAdapter().getChildView(0, 0, true, null, items);
        ((EditText) row.findViewById(R.id.product_remark)).setText("请尽快发货");

        confirm.findViewById(R.id.id_iv_bill_layout).performClick();
        BillActivity bill = follow(confirm, BillActivity.class);
        // Choosing the company invoice and confirming with empty fields is refused with a toast
        // about the unit name, the first required field.
        bill.findViewById(R.id.company_radio).performClick();
        bill.findViewById(R.id.btn_sure).performClick();
        assertEquals("单位名称不能为空", waitForToast());
        int[] fields = {R.id.et_unit_name, R.id.et_code, R.id.et_register_address, R.id.et_register_phone, R.id.et_bank_name, R.id.et_bank_account};
        String[] values = {"示例科技有限公司", "91110000MA001", "北京市海淀区1号", "010-12345678", "示例银行", "6222000011112222"};
        // Fills the six company fields in order, pairing each view id with the value at the same
        // index.
        for (int i = 0; i < fields.length; i++) ((EditText) bill.findViewById(fields[i])).setText(values[i]);
        bill.findViewById(R.id.btn_sure).performClick();
        // The invoice screen has finished by now; its result sets the confirm screen's invoice
        // label to the special VAT invoice text.
        returnResult(confirm, bill);
        assertEquals("增值税专业发票", text(confirm, R.id.id_tv_isfapiao));

        confirm.findViewById(R.id.id_btn_submit_order).performClick();
        // Submit finishes the confirm screen and opens pay with the server's order number and the
        // amount 311.00.
        waitFor(confirm::isFinishing);
        PayActivity pay = follow(confirm, PayActivity.class);
        JsonObject order = lastOrder("1064");
        assertEquals(order.get("osn").getAsString(), pay.getIntent().getStringExtra("oNum"));
        assertEquals("311.00", pay.getIntent().getStringExtra("orderAmount"));
        assertEquals("64", order.getAsJsonObject("address").get("id").getAsString());
        assertEquals("2012", order.getAsJsonArray("items").get(0).getAsJsonObject().get("proId").getAsString());
        assertEquals("请尽快发货", order.getAsJsonArray("remarks").get(0).getAsJsonObject().get("remarks").getAsString());
        // The company invoice is sent as invoiceType 2 together with the company name, and the
        // bought line leaves the server's cart.
        assertEquals(2, order.get("invoiceType").getAsInt());
        assertEquals("示例科技有限公司", order.getAsJsonObject("invoice").get("comName").getAsString());
        assertTrue(cart("1064").isEmpty());
    }

    @Test
    public void couponAndBalanceAreCappedKeptAndSent() {
        logIn("1062");
        ConfirmOrderActivity confirm = buyNow("401");
        // Buying 401 comes to 105.00 for this user; the steps below split that sum between balance
        // and coupon.
        assertEquals("105.00", text(confirm, R.id.id_tv_total_price_label));

        confirm.findViewById(R.id.id_iv_yue_layout).performClick();
        OrderUseYuEActivity yue = follow(confirm, OrderUseYuEActivity.class);
        loaded(yue);
        assertEquals("可用余额:¥ 300.00", text(yue, R.id.balance));
        // 200 is more than the 105.00 due and is refused with a toast; 100 is accepted and brings
        // up the safety code dialog.
        useBalance(yue, "200");
        assertEquals("余额支付数不能大于支付金额数!", waitForToast());
        useBalance(yue, "100");
        safetyCodeField().setText("123456");
        waitFor(yue::isFinishing);
        // Typing the six digits is enough to finish the balance screen, and the code is returned
        // hashed with MD5Utils, not as typed.
        assertEquals(MD5Utils.encode("123456"), shadowOf(yue).getResultIntent().getStringExtra("safeCode"));
        returnResult(confirm, yue);
        // 105.00 less 100.00 of balance leaves 5.00.
        assertEquals("5.00", text(confirm, R.id.id_tv_total_price_label));

        pickCoupon(confirm);
        // With the 10.00 coupon the balance is cut from 100.00 to 95.00, so coupon plus balance
        // equal 105.00 and the total is 0.00. Picking the coupon a second time keeps 95.00.
        assertEquals("-¥ 10.00", text(confirm, R.id.id_tv_Youhui_value));
        assertEquals("-¥ 95.00", text(confirm, R.id.id_tv_Yue_value));
        assertEquals("0.00", text(confirm, R.id.id_tv_total_price_label));
        pickCoupon(confirm);
        assertEquals("-¥ 95.00", text(confirm, R.id.id_tv_Yue_value));

        // Reopening the balance screen and confirming without typing anything keeps the 95.00
        // already applied.
        confirm.findViewById(R.id.id_iv_yue_layout).performClick();
        OrderUseYuEActivity again = follow(confirm, OrderUseYuEActivity.class);
        loaded(again);
        again.findViewById(R.id.btn_confirm).performClick();
        returnResult(confirm, again);
        assertEquals("-¥ 95.00", text(confirm, R.id.id_tv_Yue_value));

        confirm.findViewById(R.id.id_btn_submit_order).performClick();
        waitFor(confirm::isFinishing);
        // A zero amount skips the pay screen and goes straight to pay success.
        follow(confirm, PaySuccessActivity.class);
        JsonObject order = lastOrder("1062");
        assertEquals(95.0, order.get("balance").getAsDouble(), 0.001);
        assertEquals("CP1062A", order.get("couponCode").getAsString());
        assertEquals(0.0, order.get("amount").getAsDouble(), 0.001);
        // The server records balance 95, the coupon code and amount 0, and the user's balance
        // drops from 300 to 205.
        assertEquals(205.0, StubServer.store().user("1062").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void aWrongSafetyCodeIsRefused() {
        logIn("1061");
        ConfirmOrderActivity confirm = buyNow("401");
        confirm.findViewById(R.id.id_iv_yue_layout).performClick();
        OrderUseYuEActivity yue = follow(confirm, OrderUseYuEActivity.class);
        loaded(yue);
        useBalance(yue, "50");
        // A code that does not match brings up a toast, and the balance screen stays open.
        safetyCodeField().setText("654321");
        assertEquals("安全码输入有误!", waitForToast());
        assertFalse(yue.isFinishing());
    }

    @Test
    public void anotherAddressChangesTheFees() {
        logIn("1064");
        ConfirmOrderActivity confirm = buyNow("401");
        // With the first address, 401 costs 6.00 shipping.
        assertEquals("+¥ 6.00", text(confirm, R.id.id_tv_ship_fee_value));
        confirm.findViewById(R.id.id_iv_btn_address).performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ReceiverListActivity.class.getName(), pick.getComponent().getClassName());
        // The address returned by the list screen is built by hand; said is the id the confirm
        // screen sends on to the server.
        ReceiverAddressBean.Data dongguan = new ReceiverAddressBean().new Data();
        dongguan.said = "65";
        dongguan.ProvinceName = "广东省";
        dongguan.CityName = "东莞市";
        dongguan.CountyName = "南城街道";
        dongguan.Address = "鸿福路9号";
        dongguan.Consignee = "李想";
        dongguan.Mobile = "13800000064";
        // 101 is passed as the result code the list screen would set. The new address raises
        // shipping to 12.00.
        shadowOf(confirm).receiveResult(pick, 101, new Intent().putExtra("aData", dongguan));
        waitFor(() -> "+¥ 12.00".equals(text(confirm, R.id.id_tv_ship_fee_value)));
        assertEquals("广东省,东莞市,南城街道,鸿福路9号", text(confirm, R.id.id_tv_address_desc));

        // An address the server no longer has is refused: the screen stays usable with the address it had.
        confirm.findViewById(R.id.id_iv_btn_address).performClick();
        ReceiverAddressBean.Data gone = new ReceiverAddressBean().new Data();
        gone.said = "99";
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivity(), 101, new Intent().putExtra("aData", gone));
        waitFor(() -> "选择地址失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, confirm.loadingPage.getVisibility());
        assertEquals("广东省,东莞市,南城街道,鸿福路9号", text(confirm, R.id.id_tv_address_desc));
    }

    @Test
    public void withoutAnAddressNothingIsSubmitted() {
        logIn("1063");
        ConfirmOrderActivity confirm = buyNow("401");
        // User 1063 has no address, so the no-address hint shows.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.id_tv_no_address_desc).getVisibility());
        confirm.findViewById(R.id.id_btn_submit_order).performClick();
        assertEquals("您还没有设置收货地址!", waitForToast());
        // Submit only shows a toast: no dialog is left showing, and the server stores no order for
        // 1063.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, lastOrder("1063"));
    }

    @Test
    public void submitBlocksFurtherTapsAndSendsOnce() {
        logIn("1061");
        int before = StubServer.store().filter("orders", "uid", "1061").size();
        ConfirmOrderActivity confirm = buyNow("401");
        confirm.findViewById(R.id.id_btn_submit_order).performClick();
        // A ProgressDialog showing right after the tap, and an order count that grows by exactly
        // one, are what this test checks.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        waitFor(confirm::isFinishing);
        assertEquals(before + 1, StubServer.store().filter("orders", "uid", "1061").size());
    }

    /** Picks the only usable coupon. */
    private static void pickCoupon(ConfirmOrderActivity confirm) {
        confirm.findViewById(R.id.id_iv_youhui_layout).performClick();
        CanUseYouhuiActivity coupons = follow(confirm, CanUseYouhuiActivity.class);
        loaded(coupons);
        ListView list = (ListView) coupons.findViewById(R.id.lv_can_use_youhui);
        // The logged-in user must have exactly one usable coupon; row 0 is clicked without a view.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        returnResult(confirm, coupons);
    }

    private static void useBalance(OrderUseYuEActivity yue, String amount) {
        ((EditText) yue.findViewById(R.id.amount)).setText(amount);
        yue.findViewById(R.id.btn_confirm).performClick();
    }

    /** The field of the safety code dialog, once it shows. */
    private static EditText safetyCodeField() {
        // Waits for the dialog, because it appears only after the amount is accepted.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.input_pwd_et) != null);
        return (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_pwd_et);
    }

    /** Hands the result the finished screen set back to the confirm screen that started it. */
    private static void returnResult(ConfirmOrderActivity confirm, Activity from) {
        assertTrue(from.isFinishing());
        // receiveResult matches the finished screen's own intent against what the confirm screen
        // started, so the result reaches the right request. Idling the main looper then runs any
        // work posted while the result is handled.
        shadowOf(confirm).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
