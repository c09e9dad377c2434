/*
 * Lets the user pay part of an order from the account balance (余额), with its own checks and result
 * keys. initData requests the balance, and initView prefills the field from the "usedBalance"
 * extra. Confirming runs validateInput, then either returns at once if the application flag
 * isInputSafeCode is set, or checks whether a safety code exists and opens a dialog. A verified
 * code (message 3) sets that flag, so later confirmations in the same process skip the code step.
 * returnResult sends result code 2 with the amount under "balan" and the hashed code under
 * "safeCode".
 */
package com.lu9.activity.order;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.base.BaseApplication;
import com.lu9.utils.DialogUtils;
import com.lu9.utils.KeyBoardUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.MD5Utils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.StringUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.view.MyTitleBar;

public class OrderUseYuEActivity extends BaseActivity {

	// 声明变量
	// 总的余额支付金额
	String totalAmount;
	// 输入框
	@ViewInject(R.id.amount)
	EditText amountEditText;
	@ViewInject(R.id.balance)
	private TextView balanceTextView;
	// 是否正在支付
	boolean isPaying;
	ProgressDialog progressDialog;
	AlertDialog alertDialog;
	String inputAmount;
	String balance;
	/**
	 * Read from the "usedBalance" extra; it is -4 when the extra is absent.
	 */
	private Double usedBalance;
	private EditText safeCodeEditText;
	/**
	 * MD5 of the last entered code. It is null until verifySafeCode runs and is returned with
	 * every result.
	 */
	private String safeCode;

	private void returnResult(String input) {
		Intent data = new Intent();
		data.putExtra("balan", input);
		// safeCode is added even to a "0" result, so the caller gets either the last hash or null.
		data.putExtra("safeCode", safeCode);
		LogUtils.e("返回的金额:" + (Double.parseDouble(input) >= Double.parseDouble(totalAmount) ? totalAmount : input));
		setResult(2, data);
		finish();
	}

	void verifySafeCode(String input) {
		safeCode = MD5Utils.encode(input);

		String url = "https://services.mall.example/api/business/security";
		String json_data = "{uId:" + uid + ",SafetyCode:\"" + safeCode + "\"}";
		NetUtils.postJson(url, json_data, new YuESafeCodeCheckCallback(OrderUseYuEActivity.this));
	}

	private void initViews() {
		// 查询账户余额
		String url = "http://services.mall.example/api/user/accountBalance";
		String json_data = "{\"uId\":\"" + uid + "\"}";
		NetUtils.postJson(url, json_data, new YuEBalanceCallback(OrderUseYuEActivity.this));
	}

	/**
	 * Reads and trims the field into inputAmount. Order matters: with balance "0", any positive
	 * input fails the balance check first, so the zero-balance message only appears for input 0.
	 * Example: with total 50, balance 30 and input 40, the total check passes and the balance
	 * check fails.
	 */
	private boolean validateInput() {
		boolean isLegal = false;
		inputAmount = amountEditText.getText().toString().trim();
		if (TextUtils.isEmpty(inputAmount)) {
			UIUtils.showToastSafe("余额支付金额不能为空");
		} else if (Double.valueOf(inputAmount) > Double.valueOf(totalAmount)) {
			LogUtils.i("--Double.valueOf(mInputBalance):" + Double.valueOf(inputAmount));
			LogUtils.i("--Double.valueOf(allProductAmount):" + Double.valueOf(totalAmount));

			UIUtils.showToastSafe("余额支付数不能大于支付金额数!");
		} else if (Double.valueOf(inputAmount) > Double.valueOf(balance)) {
			UIUtils.showToastSafe("余额支付数不能大于您的余额数!");
		} else if (Double.valueOf(balance) == 0) {
			UIUtils.showToastSafe("您的余额为0，不能余额支付!");
		} else {
			isLegal = true;
		}
		return isLegal;
	}

	private void checkSafeCodeSet() {
		String url = "http://services.mall.example/api/user/is_SecurityCode";
		String json_data = "{\"uId\":\"" + uid + "\"}";
		NetUtils.postJson(url, json_data, new YuESafeCodeQueryCallback(OrderUseYuEActivity.this));
	}

	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean isBack, boolean isMore) {
		// The passed flags are ignored; back and more are always true.
		super.setupTitleBar(titleBar, true, true);
		this.titleBar.setCenterText(getString(R.string.order_balan));
	}

	/*
	 * 确认支付
	 */
	@OnClick(R.id.btn_confirm)
	public void confirmUseYuE(View v) {
		if (validateInput()) {
			// 安全校验
			isPaying = true;
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(new YuECancelListener(this));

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

	@Override
	public void handlerOther(Message msg) {
		super.handlerOther(msg);
		String input = "";
		switch (msg.what) {
		case 0:
			input = (String) msg.obj;
			// The keyboard is closed before either dialog opens. The enter-code dialog's EditText
			// is kept so that case 3 can close its keyboard.
			if (input.equals("0")) {
				KeyBoardUtils.closeKeybord(amountEditText, OrderUseYuEActivity.this);
				DialogUtils.ConfirmOrderSetSafeCodeDialog(OrderUseYuEActivity.this, new YuESafeCodeDialogCommand(this));
			} else if ("1".equals(input)) {
				LogUtils.e("用户已经设置了安全码了!");
				KeyBoardUtils.closeKeybord(amountEditText, OrderUseYuEActivity.this);
				safeCodeEditText = DialogUtils.inputSafeCode(OrderUseYuEActivity.this, new YuESafeCodeInputCommand(this));
			}
			break;

		case 1:
			UIUtils.showToastSafe("服务器异常,请重试!");
			finish();
			break;

		case 3:

			// Both dialogs are dismissed before returnResult calls finish. The flag set afterwards
			// still takes effect, because finish only schedules destruction.
			KeyBoardUtils.closeKeybord(safeCodeEditText, this);
			// 安全码校验ok
			progressDialog.dismiss();
			alertDialog.dismiss();
			returnResult(inputAmount);
			BaseApplication.getApplication().isInputSafeCode = true;

			break;

		case 4:
			UIUtils.showToastSafe("安全码输入有误!");
			progressDialog.dismiss();
			break;

		case 5:
			// Hides the loading view once the balance is known.
			setLoadingVisible(false);
			balanceTextView.setText("可用余额:¥ " + balance);
			break;

		case 6:
			LogUtils.i("---查询余额失败");
			
			
			// A failed balance query returns a zero amount instead of only finishing. msg.obj must
			// be the text to show.
			UIUtils.showToastSafe((String) (msg.obj));
			returnResult("0");
			break;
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
	protected void initView() {

		setContentView(R.layout.activity_order_input_balan);
		ViewUtils.inject(this);

		// 接收消息
		totalAmount = getIntent().getStringExtra("yue");
		usedBalance = getIntent().getDoubleExtra("usedBalance", -4);
		// Comparing with 0.0 unboxes usedBalance. A value of 0 shows the total as a hint; any
		// other value, including the -4 default, is written into the field.
		if (usedBalance == 0.0) {
			amountEditText.setHint(" 余额支付" + StringUtils.getDecimal(Double.valueOf(totalAmount)) + "元");
		} else {
			amountEditText.setText(StringUtils.getDecimal(usedBalance));
		}
		amountEditText.addTextChangedListener(new YuETextWatcher(OrderUseYuEActivity.this));
	}

	@OnClick(R.id.ll_back)
	public void leftBack(View v) {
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
		// Back also returns "0" with result code 2.
		returnResult("0");
	}

}
