/*
 * Lets a user recover a password by phone. One button requests an SMS verification code for the
 * entered number, and submit posts the phone and typed code as a PswParamsBean. Setup happens in
 * handleBundle rather than initView, because the countdown TimeButton needs the saved-state
 * bundle. Each request shows the loading view and hands the reply to a result object built with
 * this activity. Touching the root hides the keyboard.
 */
package com.lu9.activity.aboutLogin;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.bean.PswParamsBean;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.StringUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.TimeButton;

public class FindPswActivity extends BaseActivity implements
        View.OnClickListener, View.OnTouchListener {

    @ViewInject(R.id.rl_findpsw_back)
    private RelativeLayout backLayout;// 返回
    @ViewInject(R.id.et_findpsw_phone)
    private EditText phoneInput;//请输入登录手机号码
    @ViewInject(R.id.et_code)
    private EditText codeInput;//请输入验证码
    @ViewInject(R.id.btn_findpsw_submit)
    private Button submitButton;
    @ViewInject(R.id.rl_root)
    private RelativeLayout rootLayout;//根视图根局


    //发送验证码发钮
    @ViewInject(R.id.sendcode_btn)
    TimeButton sendCodeButton;


    private String phone;
    private String code;

    Handler handler = new FindPswHandler(this);

    @Override
    protected void handleBundle(Bundle savedInstanceState) {
        super.handleBundle(savedInstanceState);
        // The layout must be set before inject, and inject must run before sendCodeButton.onCreate
        // and the listener calls, because those fields stay null until ViewUtils.inject fills
        // them. inject also binds the @OnClick method below.
        setContentView(R.layout.activity_findpsw);

        ViewUtils.inject(this);

        setStatusBarVisible(false);


        //设置发送验证码按钮属性
        sendCodeButton.onCreate(savedInstanceState);

        submitButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        rootLayout.setOnTouchListener(this);
    }

    /**
     * 发送验证码,按钮点击事件
     */
    @OnClick(R.id.sendcode_btn)
    public void sendVerfyCode(View v) {
        LogUtils.e("--点击了找回密码发送验证码按钮");
        String phoneNum = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            UIUtils.showToastSafe("手机号码不能为空");
        }
        // Only a number that passes isMobilePhoneNum triggers the request. Otherwise a toast
        // appears and the button label is reset to its initial text.
        if (!StringUtils.isMobilePhoneNum(phoneNum)) {
            UIUtils.showToastSafe("手机号码格式不正确");
            sendCodeButton.setText("发送验证码");
        } else {
            setLoadingVisible(true);
            // The body is built by string concatenation, producing {"phone":"<number>"}, and the
            // reply goes to FindPswNetResult.
            String params = "{\"phone\":\"" + phoneNum + "\"}";
            // 发送请求
            NetUtils.postJson("https://services.shop.example/api/user/user_smscode_findpwd", params, new FindPswNetResult(this));
        }
    }


    /**
     * This stays empty because all setup is done in handleBundle.
     */
    @Override
    protected void initView() {
    }

    //视图加载完成
    @Override
    public void loadingSuccess() {

    }

    //视图加载失败
    @Override
    public void loadingFailer() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_findpsw_submit:
                // The reset request is sent only after validateForm passes.
                if (validateForm()) {
                    resetPassword();
                }
                break;
            case R.id.rl_findpsw_back:
                // The send button's label is reset before the screen closes.
                sendCodeButton.setTextBefore("发送验证码");
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * This hides the keyboard of the focused view, if there is one. Returning false leaves the
     * touch unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 隐藏输入时弹出的键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focused = getCurrentFocus();
        if (focused != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * 重置密码的事件
     */
    private void resetPassword() {
        // Both inputs are read and trimmed again here instead of using the phone and code fields.
        // Since validateForm ran just before, the values are the same.
        String phoneNum = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();

        //创建发送参数对象
        PswParamsBean paramsInfo = new PswParamsBean();
        // The verification code travels in the bean's yzm field.
        paramsInfo.phone=phoneNum;paramsInfo.yzm=code;

        setLoadingVisible(true);
        NetUtils.postJson("https://services.shop.example/api/user/sign_recovery", paramsInfo, new ResetPswNetResult(this));
    }

    //验证表单
    private boolean validateForm() {

        // The checks run in order: phone present, phone format, code present. The first failure
        // shows a toast and returns false.
        boolean validate = false;
        phone = phoneInput.getText().toString().trim();
        code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToastSafe("手机号码不能为空");
        } else if (!StringUtils.isMobilePhoneNum(phone)) {
            UIUtils.showToastSafe("手机号码格式不正确");

        } else if (TextUtils.isEmpty(code)) {
            UIUtils.showToastSafe("验证码不能为空");
        } else {
            validate = true;
        }
        return validate;
    }
}
