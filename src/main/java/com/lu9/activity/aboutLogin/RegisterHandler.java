/*
 * Applies background results to the register screen by switching on msg.what: 0 and 1 for sending
 * the verification code, 2 to log straight in, 3 for registration failure, and 4 and 5 for the
 * chat-account outcome posted by CreateAccountTask. Cases 6 and 7 are only logged. Each UI branch
 * turns the loading view off, and message texts arrive in msg.obj.
 */
package com.lu9.activity.aboutLogin;

import android.os.Handler;
import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.UIUtils;

class RegisterHandler extends Handler {
    private RegisterActivity activity;

    RegisterHandler(RegisterActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0://验证码发送成功
                // Both texts and a length of 90 * 1000 = 90000 are set before startTime, so the
                // countdown starts with these values.
                activity.sendCodeButton.setTextAfter("秒后重新获取").//设置倒计时之后的文字
                        setTextBefore("发送验证码").//设置开始显示的文字
                        setLenght(90 * 1000);//设置倒计时时间
                activity.sendCodeButton.startTime();
                UIUtils.showToastSafe((String) msg.obj);
                activity.setLoadingVisible(false);
                break;
            case 1://验证码发送失败
                activity.setLoadingVisible(false);
                // On failure the countdown is stopped and the button is made clickable again with
                // its original text, so the user can request another code.
                activity.sendCodeButton.onDestroy();//取消倒计时
                activity.sendCodeButton.setText("发送验证码");
                activity.sendCodeButton.setClickable(true);
                UIUtils.showToastSafe((String) msg.obj);
                break;
            case 6://删除用户成功
                LogUtils.e("删除用户成功!");
                break;
            case 7://删除用户失败
                LogUtils.e("删除用户失败!");
                break;
            case 2:
                activity.runLoginTask(activity.phone, activity.password);//凭证正确，直接登陆
                activity.setLoadingVisible(false);
                break;
            case 3://注册失败
                activity.progressDialog.dismiss();
                String codeMassage = (String) msg.obj;
                LogUtils.e("注册失败!:" + codeMassage);
                activity.setLoadingVisible(false);
                UIUtils.showToastSafe(codeMassage);
                break;
            // Case 4 has no break and falls into case 5, so a failed chat registration is logged
            // to the server and then finishes like a success; a break here would leave the UI
            // without its success update.
            case 4://环信注册失败，记录日志后继续按注册成功处理
                LogUtils.e("环信注册失败!发送失败日志");
                activity.progressDialog.dismiss();
                activity.setLoadingVisible(false);
                NetUtils.putLog4Server("ERROR", "环信账号注册失败!", "账号:" + activity.selectedRegion + " " + (String) msg.obj);
            case 5://环信注册成功
                activity.setLoadingVisible(false);
                activity.progressDialog.dismiss();
                LogUtils.e("注册成功!");
                LogUtils.e("registSuccessResult:" + (String) msg.obj);
                activity.updateUiOnMainThread();   //注册成功，更新ui
                break;
        }
    }
}
