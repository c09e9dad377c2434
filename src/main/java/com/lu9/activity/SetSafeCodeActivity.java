/*
 * Lets a signed-in user set a safety code protected by an SMS verification code. The screen shows
 * the stored account phone with its middle digits masked. Tapping the send button posts the phone
 * number to request a code. Handler messages either start a countdown on the button or show an
 * error. Submitting checks the inputs, hashes the new code with MD5 and posts it with the user id,
 * phone and verification code. `loadingSuccess` or `loadingFailer` then shows a dialog that can
 * only be closed with its OK button.
 */
package com.lu9.activity;

import android.app.AlertDialog;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.utils.MD5Utils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.TimeButton;
import com.lu9.widget.view.MyTitleBar;

/**
 * 设置安全码页面
 *
 */
public class SetSafeCodeActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.phoneTextView)
    private TextView phoneView;
    @ViewInject(R.id.editVerifyCode)
    private EditText verifyCodeInput;
    @ViewInject(R.id.sendCode)
    private TimeButton sendCodeButton;
    @ViewInject(R.id.editNewSafeCode)
    private EditText safeCodeInput;
    @ViewInject(R.id.editConfirmSafeCode)
    private EditText confirmCodeInput;
    @ViewInject(R.id.submitSafeCode)
    private Button submitButton;

    /**
     * These hold the latest values read by `checkInput`, which `initViews` then sends, so
     * `checkInput` must run before they are used.
     */
    private String phone;
    private String verifyCode;
    private String safeCode;
    private String confirmSafeCode;
    /**
     * Read once when the activity is constructed; if no "uid" is stored, this is a single space.
     */
    private String userId = PrefUtils.getString("uid", " ");

    @Override
    protected void initView() {
        setContentView(R.layout.activity_set_safe_code);
        ViewUtils.inject(this);

        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        phone = PrefUtils.getString("accountName", "");
        // Needs an account name of at least seven characters, since `substring(7)` throws
        // otherwise; "12345678901" shows as "123*****8901".
        phoneView.setText(phone.substring(0, 3) + "*****" + phone.substring(7));
    }

    @Override
    protected void setupTitleBar(MyTitleBar titleBar, boolean showLeft, boolean showRight) {
        // Always asks for both title-bar sides, whatever flags are passed in.
        super.setupTitleBar(titleBar, true, true);
        this.titleBar.setCenterText(getString(R.string.set_safecode));
        setLoadingVisible(false); //隐藏加载页
    }

    /**
     * 响应获取验证码结果的消息
     *
     * @param msg
     */
    @Override
    public void handlerOther(Message msg) {
        super.handlerOther(msg);
        switch (msg.what) {
            case 0://获取验证码成功
                // 90000 ms gives a 90-second countdown before the button can request a new code.
                sendCodeButton.setTextAfter("秒后重新获取").setTextBefore("发送验证码")
                        .setLenght(90000L); //90s倒计时
                sendCodeButton.startTime();
                setLoadingVisible(false);
                break;
            case 1://获取验证码失败
                setLoadingVisible(false);
                // Makes the button clickable again so the user can retry; `msg.obj` must be a
                // String, or the cast throws.
                sendCodeButton.setClickable(true);
                UIUtils.showToastSafe((String) msg.obj);
                break;
        }

    }

    private void initViews() {
        if (checkInput()) { //检查输入的安全码等信息是否完整
            setLoadingVisible(true); //设置加载页
            // The hash replaces the plain code, but each submit re-reads the input first, so a
            // repeated submit never hashes twice.
            safeCode = MD5Utils.encode(safeCode); //加密安全码
            String params = "{\"uId\":\"" + userId + "\",SafetyCode:\"" + safeCode + "\",phone:" + phone + ",verifyCode:" + verifyCode + "}"; //提交网络请求参数
            NetUtils.postJson("https://services.shop.example/api/user/setSafety", params, new SafeCodeSaveResultCallback(this));
        }
    }

    //检查输入的安全码等信息是否完整
    private boolean checkInput() {
        // Stays false unless every check passes; the checks stop at the first problem, so each
        // submit shows only one toast.
        boolean flag = false;
        //检查获取的验证码长度
        verifyCode = verifyCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            UIUtils.showToastSafe("验证码不能为空");
            return flag;
        } else {
            // Only a minimum is enforced, so "1234567" is accepted.
            if (verifyCode.length() < 6) {
                UIUtils.showToastSafe("验证码必须输入6位");
                return flag;
            }
        }

        //检查输入的2次安全码和长度
        safeCode = safeCodeInput.getText().toString().trim();
        confirmSafeCode = confirmCodeInput.getText().toString().trim();
        // The checks run in order: empty, then length, then match; "123456" against "123457"
        // reaches the mismatch toast.
        if (TextUtils.isEmpty(safeCode) || TextUtils.isEmpty(confirmSafeCode)) {
            UIUtils.showToastSafe("安全码不能为空");
        } else {
            if (safeCode.length() < 6 || confirmSafeCode.length() < 6) {
                UIUtils.showToastSafe("安全码必须输入6位");
            } else {
                if (!safeCode.equals(confirmSafeCode)) {
                    UIUtils.showToastSafe("两次输入的安全码不一致");
                } else {
                    flag = true;
                }
            }
        }
        return flag;
    }

    //向服务器发送安全码短信
    private void sendSafeCodeSms(String phone) {
        setLoadingVisible(true);
        String params = "{phone:" + phone + "}";
        NetUtils.postJson("http://services.shop.example/api/user/safety_smscode", params, new SafeCodeSetResultCallback(this));
        // The label is set right after the request is posted; `handlerOther` replaces it when the
        // countdown starts.
        sendCodeButton.setText("正在发送中...");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendCode:
                //向服务器发送安全码短信
                sendSafeCodeSms(phone);
                break;
            case R.id.submitSafeCode://如果检验数据合法
                initViews();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadingFailer() {
        setLoadingVisible(false);
        // The `false` flag is passed on to the dialog's OK-button listener, telling it the save
        // failed.
        showResultDialog("安全码修改失败,请重试!", false);
    }

    @Override
    public void loadingSuccess() {
        setLoadingVisible(false);
        showResultDialog("安全码设置成功!", true);
    }

    private void showResultDialog(String resultMessage, boolean success) {
        // The dialog is not cancelable, so the OK button and its listener are the only way to
        // close it.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.toast_confirm, null);
        TextView okButton = (TextView) view.findViewById(R.id.toastConfirm);
        TextView textView = (TextView) view.findViewById(R.id.toastMsg);
        textView.setText(resultMessage);
        okButton.setOnClickListener(new DialogDismissClickListener(this, dialog, success));
        dialog.setCancelable(false);
        // Zero spacing makes the inflated layout fill the dialog edge to edge.
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
    }
}
