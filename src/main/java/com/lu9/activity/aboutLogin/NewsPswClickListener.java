/*
 * Click listener for the new-password submit button that calls NewsPswActivity.submitNewPassword
 * on every click.
 */
package com.lu9.activity.aboutLogin;

import android.view.View;

/**
 *  新密码提交按钮点击事件
 */
class NewsPswClickListener implements View.OnClickListener{
    private NewsPswActivity activity;
    NewsPswClickListener(NewsPswActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.submitNewPassword();
    }
}
