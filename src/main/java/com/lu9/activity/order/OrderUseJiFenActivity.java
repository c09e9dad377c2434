/*
 * Lets the user pay part of an order with gold coins (金币). On start it posts the inherited uid to
 * the account-balance service, and handlerOther either shows the balance or closes the page,
 * depending on the message code. Confirming checks the entered amount against the balance and
 * against the order total passed in the "yue" extra. It then returns at once if the application
 * flag isInputSafeCode is set, and otherwise asks the server whether a safety code exists and
 * opens the set-code or enter-code dialog. Every exit goes through returnResult, which sends
 * result code 2 with the amount under "jifen" and finishes.
 */
package com.lu9.activity.order;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.base.BaseApplication;
import com.lu9.utils.DialogUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.MD5Utils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.StringUtils;
import com.lu9.utils.UIUtils;

/**
 * 使用积分页面
 */
public class OrderUseJiFenActivity extends BaseActivity {

	// 声明变量
	// 总的金币支付金额
	private String totalAmount;
	// title
	@ViewInject(R.id.title_bar)
	private TextView titleTextView;
	// 输入框
	@ViewInject(R.id.amount)
	private EditText amountEditText;
	@ViewInject(R.id.balance)
	private TextView balanceTextView;
	// 是否正在支付
	boolean isPaying;
	ProgressDialog progressDialog;
	AlertDialog alertDialog;
	// 输入的金额
	String inputAmount;
	String balance;
	@ViewInject(R.id.ll_jifen_input)
	LinearLayout balanceLayout;
	@ViewInject(R.id.iv_jifen_tip)
	TextView tipTextView;

	/**
	 * Both inputs must parse as numbers, or parseDouble throws. The log caps the value at
	 * totalAmount (input "80" with total "50" logs 50), but the extra still carries the input
	 * unchanged.
	 */
	private void returnResult(String input) {
		Intent data = new Intent();
		data.putExtra("jifen", input);
		LogUtils.e("input:"+(Double.parseDouble(input)>=Double.parseDouble(totalAmount)?totalAmount:input));
		setResult(2, data);
		finish();
	}

	/**
	 * Only the MD5 of the typed code is sent. The JSON is built by concatenation, with uId
	 * unquoted and SafetyCode quoted.
	 */
	void verifySafeCode(String input) {
		String sc = MD5Utils.encode(input);

		String url = "https://services.mall.example/api/business/security";
		String json_data = "{uId:" + uid + ",SafetyCode:\"" + sc + "\"}";
		NetUtils.postJson(url, json_data, new JiFenSafeCodeCheckCallback(OrderUseJiFenActivity.this));
	}

	private void initViews() {
		// 查询账户金币
		String url = "http://services.mall.example/api/user/accountBalance";
		String json_data = "{\"uId\":\"" + uid + "\"}";
		NetUtils.postJson(url, json_data, new JiFenBalanceCallback(OrderUseJiFenActivity.this));
	}

	private void checkSafeCodeSet() {
		String url = "http://services.mall.example/api/user/is_SecurityCode";
		String json_data = "{\"uId\":\"" + uid + "\"}";
		NetUtils.postJson(url, json_data, new JiFenSafeCodeQueryCallback(OrderUseJiFenActivity.this));
	}

	/*
	 * 确认支付
	 */
	@OnClick(R.id.btn_confirm)
	public void confirmUseYuE(View v) {

		// Checks run in this order: empty input, zero balance, non-positive amount, then clamping.
		// balance must already hold a numeric string here, or parseDouble throws.
		if (TextUtils.isEmpty(inputAmount)) {
			UIUtils.showToastSafe("请您先输入要支付的余额");
		} else {
			double balanceD = Double.parseDouble(balance);
			if (balanceD == 0) {
				UIUtils.showToastSafe("您的账号还没有金币");
			} else {
				double inputDouble = Double.parseDouble(inputAmount);
				if (inputDouble <= 0) {
					UIUtils.showToastSafe("请输入正确的余额数!");
				} else {
					double cost = Double.parseDouble(totalAmount);
					// Clamping rewrites only the field text. Example: with total 50, balance 30
					// and input 80, the text becomes 50.0, and then, since 50 > 30, it becomes
					// 30.0.
					if (inputDouble > cost) {
						LogUtils.e("输入金额大于需要支付的金额,使用需要支付的金额!");
						amountEditText.setText(String.valueOf(cost));
						inputDouble = cost;
					}
					if (inputDouble > balanceD) {
						amountEditText.setText(String.valueOf(balanceD));
					}

					// Back can cancel the progress dialog but outside taps cannot;
					// JiFenCancelListener handles the cancel.
					isPaying = true;
					progressDialog = new ProgressDialog(this);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setOnCancelListener(new JiFenCancelListener(this));

					progressDialog.setMessage("安全校验中...");
					progressDialog.show();

					// handler是否设置了安全码
					if (!BaseApplication.getApplication().isInputSafeCode) {
						checkSafeCodeSet();
					} else {
						progressDialog.dismiss();
						returnResult(inputAmount);
					}

				}

			}

		}

	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		super.initData();
		// 网络请求
		initViews();
	}

	@Override
	public void handlerOther(Message msg) {
		super.handlerOther(msg);
		String input = "";
		// msg.what selects the outcome. Case 0 carries "0" (no code set) or "1" (code set) in
		// msg.obj. Cases 1 and 6 close the page, and case 4 keeps it open for another try.
		switch (msg.what) {
		case 0:
			input = (String) msg.obj;
			// equals is called on msg.obj, so it must be a non-null string. Any value other than
			// "0" or "1" opens no dialog and leaves the progress dialog showing.
			if (input.equals("0")) {
				DialogUtils.showSetSafeCodeMessage(OrderUseJiFenActivity.this, new JiFenSafeCodeDialogCommand(this));
			} else if ("1".equals(input)) {
				LogUtils.e("用户已经设置了安全码了!");
				DialogUtils.inputSafeCode(OrderUseJiFenActivity.this, new JiFenSafeCodeInputCommand(this));
			}
			break;

		case 1:
			UIUtils.showToastSafe("服务器异常,请重试!");
			finish();
			break;

		case 3:
			// 安全码校验ok

			returnResult(inputAmount);
			progressDialog.dismiss();
			alertDialog.dismiss();

			break;

		case 4:
			UIUtils.showToastSafe("安全码输入有误!");
			progressDialog.dismiss();
			break;

		case 5:
			balanceTextView.setText("可用金币: "+balance);
			break;
			
		case 6:
			UIUtils.showToastSafe("查询账户金币失败!");
			finish();
			break;
		}
	}

	@Override
	protected void initView() {

		setContentView(R.layout.activity_order_input_balan);
		ViewUtils.inject(this);

		titleTextView.setText("金币支付");
		balanceTextView.setText("可用金币: ");
		// 接收消息
		totalAmount = getIntent().getStringExtra("yue");
		amountEditText.setHint(" 金币支付 ¥ " + StringUtils.getDecimal(Double.valueOf(totalAmount)));
		amountEditText.addTextChangedListener(new JiFenInputWatcher(OrderUseJiFenActivity.this));
	}

	@OnClick(R.id.ll_back)
	public void leftBack(View v) {
		// Passing "0" makes the caller receive a zero amount rather than no result.
		returnResult("0");
	}

	/**
	 * 加载失败监听
	 */
	@Override
	public void loadingFailer() {

	}

	/**
	 * 加载成功监听
	 */
	@Override
	public void loadingSuccess() {
	}

	@Override
	public void onBackPressed() {
		LogUtils.e("按下了返回按钮!");
		returnResult("0");
	}
}
