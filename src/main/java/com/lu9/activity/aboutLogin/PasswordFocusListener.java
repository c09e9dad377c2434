/*
 * Shows or hides the register screen's password hint as the password field gains or loses focus,
 * judging the trimmed text with StringUtils.isConformPswRegulation.
 */
package com.lu9.activity.aboutLogin;

import android.view.View;

import com.lu9.utils.StringUtils;

class PasswordFocusListener implements View.OnFocusChangeListener {
    private RegisterActivity activity;
    PasswordFocusListener(RegisterActivity activity){ this.activity = activity; }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus){//获得焦点
            //当输入框获取焦点时，文本为空，提示"密码为6-16位数字或字母"
            if (activity.passwordInput.getText().toString().trim().length()==0) {
                activity.passwordRuleText.setVisibility(View.VISIBLE);
                activity.passwordRuleText.setText("密码为6-16位数字或字母");
            }
        }else {//失去焦点
            //当输入框失去焦点时，如果密码合乎规则，文本框隐藏
            //不合乎规则则显示“密码格式错误”
            //当输入框失去焦点时，如果文本框是空，那么也隐藏文本框
            if (StringUtils.isConformPswRegulation(activity.passwordInput.getText().toString().trim())){
                activity.passwordRuleText.setVisibility(View.INVISIBLE);
            }else if (!activity.passwordInput.getText().toString().trim().equals("")){
                activity.passwordRuleText.setVisibility(View.VISIBLE);
                activity.passwordRuleText.setText("密码格式错误，请输入6-16位字母或数字" );
            }else
                activity.passwordRuleText.setVisibility(View.INVISIBLE);
        }
    }
}
