/*
 * Sets a new password after the recovery steps. Phone and token arrive as intent extras, and
 * validateInput checks the two typed fields. submitNewPassword then posts the phone, the token and
 * the MD5 hash of the new password, with NewPswNetResult as the callback. loadingSuccess leads
 * back to LoginActivity, while loadingFailer shows a retry page. The password fields get focus and
 * text listeners built with this activity, and touching the root layout closes the keyboard.
 */
package com.lu9.activity.aboutLogin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.bean.NewPswParamsBean;
import com.lu9.utils.LogUtils;
import com.lu9.utils.MD5Utils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.StringUtils;
import com.lu9.utils.UIUtils;

/**
 * 设置新密码
 */
public class NewsPswActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    @ViewInject(R.id.tv_newpsd_submit)
    private Button submitButton;

    @ViewInject(R.id.rl_newpsd_titlebar)
    private RelativeLayout backLayout;
    @ViewInject(R.id.rootLayout2)
    private RelativeLayout rootLayout2;
    @ViewInject(R.id.et_newpsd_input)
    EditText newPasswordInput;
    @ViewInject(R.id.et_newpsd_confirm)
    EditText confirmPasswordInput;
    @ViewInject(R.id.tv_newpsd_pswStrength)
    TextView passwordRuleText;

    /**
     * Both are read once in initViews; they stay null if the extras are missing.
     */
    private String phone;
    private String token;
    private String newPassword;
    private String confirmPassword;

    Handler handler = new NewPswHandler(this);

    private void initViews() {
        submitButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        rootLayout2.setOnTouchListener(this);
        phone = getIntent().getStringExtra("phone");
        token = getIntent().getStringExtra("token");
        newPasswordInput.setOnFocusChangeListener(new NewPswFocusListener(this));
        newPasswordInput.addTextChangedListener(new NewPswTextWatcher(this));
        confirmPasswordInput.addTextChangedListener(new NewPswConfirmWatcher(this));
    }

    final void submitNewPassword() {
        // Reads newPassword as set by validateInput, so it must run only after that check passes;
        // onClick keeps that order.
        setLoadingVisible(true);
        String pwd = MD5Utils.encode(newPassword);
        NewPswParamsBean newPsw = new NewPswParamsBean();
        newPsw.phone = phone;
        LogUtils.i("--mPhoneNum:" + phone);
        newPsw.password = pwd;
        newPsw.token = token;
        NetUtils.postJson("https://services.app.example/api/user/sign_reset", newPsw, new NewPswNetResult(this));
    }

    /**
     * Returns true only when both trimmed fields are non-empty, the new password passes
     * StringUtils.isConformPswRegulation, and it equals the confirmation. A failed rule or a
     * mismatch returns false with no toast from this method.
     */
    private boolean validateInput() {
        boolean isPass = false;
        newPassword = newPasswordInput.getText().toString().trim();
        confirmPassword = confirmPasswordInput.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            UIUtils.showToastSafe("新密码不能为空");
        } else if (TextUtils.isEmpty(confirmPassword)) {
            UIUtils.showToastSafe("确认密码不能为空");
        } else if (StringUtils.isConformPswRegulation(newPassword)) {
            if (newPassword.equals(confirmPassword)) {
                isPass = true;
            }
        }
        return isPass;
    }

    @Override
    protected void initView() {
        // Injection must follow setContentView and come before initViews, which reads the injected
        // fields.
        setContentView(R.layout.activity_new_password);
        ViewUtils.inject(this);
        setStatusBarVisible(false);
        initViews();
    }

    @Override
    public void loadingFailer() {
        UIUtils.showToastSafe("修改失败,请重试!");
        // The error page gets a NewsPswClickListener bound to this activity.
        loadingPage.showErroePage(new NewsPswClickListener(this));
    }

    @Override
    public void loadingSuccess() {
        UIUtils.showToastSafe("修改密码成功，请登录！");
        // Hides loading, opens LoginActivity and finishes, so back does not return to this screen.
        setLoadingVisible(false);
        startActivity(new Intent(NewsPswActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_newpsd_submit:
                if (validateInput()) {
                    submitNewPassword();
                }
                break;
            case R.id.rl_newpsd_titlebar:
                finish();
            default:
                break;
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so other handlers still receive it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = getCurrentFocus();
        if (focused != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
        return false;
    }
}
