/*
 * Lets a signed-in user change their safety code. initView inflates the layout, injects the
 * annotated views, then masks the three code fields and wires the clicks. A submit tap runs
 * validateInputs first and calls submitChange only if it passes. submitChange MD5-hashes the old
 * and new codes and posts them with the stored uid, handing the response to
 * SafeCodeResultCallback. Tapping the service number dials it directly.
 */
package com.lu9.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.bean.ModdifySafeCodeParamsBean;
import com.lu9.utils.LogUtils;
import com.lu9.utils.MD5Utils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.view.MyTitleBar;

/**
 * 修改安全码Activity
 */
public class ModdifySafeCodeActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.edt_old_code)
	private EditText oldCodeEdit;
	/**
	 * The plain-text code fields are refreshed from the inputs on every validation and submit, so
	 * they hold the last attempt.
	 */
	private String oldCode;

	@ViewInject(R.id.edt_new_code)
	private EditText newCodeEdit;
	private String newCode;

	@ViewInject(R.id.edt_confirm_new_code)
	private EditText confirmCodeEdit;
	private String confirmCode;

	@ViewInject(R.id.btn_submit)
	private Button submitButton;

	@ViewInject(R.id.tv_service_phone)
	private TextView servicePhoneText;// 客服号码

	/**
	 * Only these hashes are sent to the server, never the raw codes.
	 */
	private String oldCodeMd5;
	private String newCodeMd5;

	/**
	 * Built with a reference to this activity.
	 */
	Handler handler = new SafeCodeHandler(this);

	/**
	 * Builds a dialog from a custom layout that cannot be dismissed by back or an outside tap, so
	 * the OK button is the only way out.
	 */
	void showResultDialog(String text, final boolean isBack) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		View contentView = getLayoutInflater().inflate(
				R.layout.dialog_stype_confirm, null);

		TextView yesButton = (TextView) contentView
				.findViewById(R.id.tv_dialog_ok);
		TextView content = (TextView) contentView.findViewById(R.id.alert_msg);
		content.setText(text);

		yesButton.setOnClickListener(new SafeCodeDialogClickListener(this,
				dialog));

		dialog.setCancelable(false);
		dialog.setView(contentView, 0, 0, 0, 0);
		dialog.show();

	}

	private void initViews() {
		// 设置密码不可见
		oldCodeEdit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		newCodeEdit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		confirmCodeEdit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());

		// 修改安全码提交按钮
		submitButton.setOnClickListener(this);

		// 客服号码
		servicePhoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		servicePhoneText.getPaint().setAntiAlias(true);// 抗锯齿
		servicePhoneText.setOnClickListener(this);

	}

	private void submitChange() {

		// The loading indicator is hidden again in setupTitleBar.
		setLoadingVisible(true);

		// An empty string is sent as uId when no uid has been saved.
		String uidStr = PrefUtils.getString("uid", "");

		// 原安全码、新安全码
		oldCode = oldCodeEdit.getText().toString().trim();
		newCode = newCodeEdit.getText().toString().trim();

		oldCodeMd5 = MD5Utils.encode(oldCode);
		newCodeMd5 = MD5Utils.encode(newCode);

		ModdifySafeCodeParamsBean params = new ModdifySafeCodeParamsBean();
		params.uId = uidStr;
		params.OldCode = oldCodeMd5;
		params.SafetyCode = newCodeMd5;

		NetUtils.postJson("https://services.lu9.com/api/user/EditSafety",
				params, new SafeCodeResultCallback(this));

	}

	/** 校验输入的安全码 */
	private boolean validateInputs() {
		oldCode = oldCodeEdit.getText().toString().trim();
		newCode = newCodeEdit.getText().toString().trim();
		confirmCode = confirmCodeEdit.getText().toString().trim();

		// Checks run in order and the first failure shows a toast and stops.
		if ((TextUtils.isEmpty(oldCode)) || (TextUtils.isEmpty(newCode))
				|| (TextUtils.isEmpty(confirmCode))) {
			UIUtils.showToastSafe("安全码不能为空");
			return false;
		}
		// This is only a minimum, so "12345" is rejected but "1234567" passes.
		if ((oldCode.length() < 6) || (newCode.length() < 6)
				|| (confirmCode.length() < 6)) {
			UIUtils.showToastSafe("安全码必须输入6位");
			return false;
		}
		// The new code and its confirmation must match exactly, so "123456" with "123457" is
		// rejected.
		if (!newCode.equals(confirmCode)) {
			UIUtils.showToastSafe("两次输入的安全码不一致");
			return false;
		}

		return true;
	}

	/**
	 * Title的配置
	 */
	@Override
	protected void setupTitleBar(MyTitleBar titleBar,
			boolean displayLeftSide, boolean displayRightSide) {
		// The caller's flags are ignored and both sides of the title bar are always shown.
		super.setupTitleBar(titleBar, true, true);
		titleBar.setCenterText(getString(R.string.modify_safecode));

		setLoadingVisible(false);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_moddify_safe_code);
		ViewUtils.inject(this);

		initViews();
	}

	@Override
	public void loadingSuccess() {
	}

	@Override
	public void loadingFailer() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_submit:
			if (validateInputs()) {
				submitChange();
			}
			break;
		case R.id.tv_service_phone:
			String servicePhone = servicePhoneText.getText().toString().trim();
			// Removes dashes from the displayed number, so "400-123-4567" becomes "4001234567"
			// before it goes into the tel: URI.
			servicePhone = servicePhone.replaceAll("-", "");

			LogUtils.i("--servicePhone:" + servicePhone);
			// ACTION_CALL places the call directly rather than opening the dialer.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ servicePhone)));
			break;
		}
	}
}
