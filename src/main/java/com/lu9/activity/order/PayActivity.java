/*
 * Payment screen for one order. initView reads the order number, amount and points from the
 * launching Intent. The user picks one of three channels through mutually exclusive checkboxes.
 * Confirming hands a PaymentRequest to ChargeTask and shows the loading page. The amount becomes
 * whole cents in initView, and each confirm appends a random suffix to the order number. The
 * outcome comes back through onActivityResult with request code 101, is turned into a message
 * shown in a dialog, and the pay button becomes clickable again.
 */
package com.lu9.activity.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.bean.PaymentRequest;
import com.lu9.utils.DialogUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.RandomUtils;
import com.lu9.widget.view.MyTitleBar;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BaseActivity {
	 
	@ViewInject(R.id.pay_wx_cb)
	private CheckBox wxCheckBox;
	@ViewInject(R.id.pay_alipay_cb)
	private CheckBox alipayCheckBox;
	@ViewInject(R.id.pay_yl_cb)
	private CheckBox unionPayCheckBox;
	@ViewInject(R.id.order_number_text)
	private TextView orderNumText;
	@ViewInject(R.id.order_amount_text)
	private TextView amountText;
	@ViewInject(R.id.alipay_pay_confirm)
	private Button payButton;
	String orderNum;
	/**
	 * Order matters: setCbChecked maps index 0 to "wx", 1 to "alipay" and 2 to "upmp", matching
	 * the order initView adds the boxes in.
	 */
	private List<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	/**
	 * Holds the display amount from the Intent until initView rewrites it as whole cents; the cent
	 * value goes into the PaymentRequest.
	 */
	private String orderAmount;
	double integral;
	//"wx", "alipay", "upmp"
	private String payChannel = "wx";
	private String subject;
	private String siteUrl = "";
	/**
	 * 支付请求的device
	 */
	private String clientIp;
	@SuppressWarnings("deprecation")
	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean isShowLeft,
			boolean isShowRight) {
		super.setupTitleBar(titleBar, true, true);
		this.titleBar.setCenterText(this.getString(R.string.title_pay));
	}
	
	/**
	 * Posts the JSON string as UTF-8 application/json and returns the body text. execute is
	 * synchronous, so this must run off the main thread, and I/O errors surface as IOException.
	 * Each call builds its own OkHttpClient.
	 */
	static String postJson(String url, String json) throws IOException {
	    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	    RequestBody body = RequestBody.create(JSON, json);
	    Request request = new Request.Builder()
	        .url(url)
	        .post(body)
	        .build();
	    Response response = new OkHttpClient().newCall(request).execute();
	    return response.body().string();
	  }
		
	public void showPayResult(String responseCode, String error_msg,String pay_result){
		AlertDialog.Builder builder = new AlertDialog.Builder(PayActivity.this);
		// Stays empty for codes not listed below, and for "invalid" with any error_msg other than
		// "wx_app_not_installed".
		String showMessage="";
		if("success".equals(responseCode)){
			showMessage="您已支付成功";
		}else if("cancel".equals(responseCode)){
			showMessage="您已取消支付";
		}else if("fail".equals(responseCode)){
			showMessage="支付失败";
		}else if("request_fail".equals(responseCode)){
			showMessage="提交失败";
		}else if("invalid".equals(responseCode)){
			if("wx_app_not_installed".equals(error_msg))
				showMessage ="您还没有安装微信!";
			}
		DialogUtils.showEnterDialog(this, showMessage,
                new PayResultDialogCommand(this));
			// Makes the button clickable again after confirmPay disabled clicks on it.
			payButton.setClickable(true);

	}
	@Override
	public void back(View v) {
		back();
	}
	/**
	 * While the loading page is visible, back only hides it and stays on this screen; otherwise
	 * the activity finishes.
	 */
	private void back() {
		if (loadingPage.getVisibility() == View.VISIBLE) {
			setLoadingVisible(false);
		} else {
			this.finish();
		}
	}
	@OnClick(R.id.alipay_pay_confirm)
	public void confirmPay(View v){

		setLoadingVisible(true);
		// Appends RandomUtils.generateNumString(4) on every attempt, so the number sent with the
		// charge differs from the displayed orderNum.
		String paymentOrderNo = orderNum+RandomUtils.generateNumString(4);
		LogUtils.e("拼接出来的订单号:"+paymentOrderNo);
		PaymentRequest paymentRequest = new PaymentRequest(payChannel,
				orderAmount, paymentOrderNo, siteUrl, clientIp, subject);
		LogUtils.e("支付的信息: " + "  paymentRequest:" + paymentRequest);
		// ChargeTask receives this activity. The button is made unclickable right after, so
		// repeated taps cannot start more charges until showPayResult restores it.
		new ChargeTask(this).execute(paymentRequest);
		payButton.setClickable(false);
		}
		

		@OnClick(R.id.pay_zfb_tv)
		public void zfbPay(View v){
			setCbChecked(alipayCheckBox);
		}
		@OnClick(R.id.pay_wx_tv)
		public void wxPay(View v){
			setCbChecked(wxCheckBox);
		}
		@OnClick(R.id.pay_yl_tv)
		public void ylPay(View v){
			setCbChecked(unionPayCheckBox);
		}
		/**
		 * Checks the given box, unchecks the others and sets payChannel from the matching index. v
		 * must be a CheckBox or the cast throws. A box not in the list unchecks all three and
		 * leaves payChannel unchanged.
		 */
		public void setCbChecked(View v){
			for(int i = 0;i<checkBoxes.size();i++){
				if((CheckBox) v == checkBoxes.get(i)){
					checkBoxes.get(i).setChecked(true);
					payChannel = i == 0?"wx":(i == 1)?"alipay":"upmp";
				}else{
				checkBoxes.get(i).setChecked(false);
				}
			}
		}
	
	@Override
	protected void initView() {
		setContentView(R.layout.nuonglay_pay);
		// Runs after setContentView so the @ViewInject fields and @OnClick methods bind to views
		// of this layout.
		ViewUtils.inject(this);
			Intent intent = getIntent();
			orderNum = intent.getStringExtra("oNum");
			orderAmount = intent.getStringExtra("orderAmount");
			integral=intent.getDoubleExtra("integral", 0);
			LogUtils.e("integral:"+integral);
			
			subject = "示例店铺";
			siteUrl = "www.shop.example";

			//下单时设备的IP
			clientIp = NetUtils.getLocalHostIp();
			setLoadingVisible(false);
			wxCheckBox.setChecked(true);
			checkBoxes.add(wxCheckBox);
			checkBoxes.add(alipayCheckBox);
			checkBoxes.add(unionPayCheckBox);
			orderNumText.setText(orderNum);
			// Shown before the next line converts orderAmount to cents. For example, "12.34"
			// becomes 1234 after rounding 1234.0. A missing or non-numeric extra makes parseDouble
			// throw.
			amountText.setText(orderAmount);
			//以分为单位
			orderAmount = String.valueOf((int) Math.round(Double.parseDouble(orderAmount)*100));
	}

	/**
	 * 支付按钮是否可用
	 */
	void setPayEnabled(boolean enabled) {
		payButton.setEnabled(enabled);
	}

	@Override
	public void loadingSuccess() {

	}

	@Override
	public void loadingFailer() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent df) {
		// Only request 101 with RESULT_OK is handled; other results show no dialog.
		if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
			if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
				// The extras bundle must be present. pay_result supplies the code compared in
				// showPayResult, and extra_msg is passed along as its third argument.
				String responseCode = df.getExtras().getString("pay_result");
				LogUtils.e("pay_result:"+responseCode);
				String  error_msg = df.getExtras().getString("error_msg");
				String pay_result = df.getExtras().getString("extra_msg");
				LogUtils.e("errorMsg:"+error_msg);
				LogUtils.e("extraMsg:"+pay_result);
				showPayResult(responseCode,error_msg,pay_result);
			}
		}
	}

	@Override
	public void onBackPressed() {
		back();
	}
	
}
