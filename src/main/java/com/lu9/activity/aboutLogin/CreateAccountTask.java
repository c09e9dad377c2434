/*
 * Registers the account and password on the chat server through EMChatManager, then reports the
 * outcome as a Message on activity.handler. RegisterHandler treats what 5 as success and what 4,
 * with a text reason in obj, as failure.
 */
package com.lu9.activity.aboutLogin;

import android.os.Message;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

/**
 *  创建环信服务器用户，然后回调handler里处理注册提交的数据
 */
class CreateAccountTask implements Runnable {
    private final RegisterActivity activity;
    private final String account;
    private final String password;

    CreateAccountTask(RegisterActivity activity, String account, String password){
        this.activity = activity;
        this.account  = account;
        this.password = password;
    }
    @Override
    public void run() {
        // One Message is obtained before the call, so the success and failure branches fill the
        // same object and the single send at the end covers both.
        final Message msg = activity.handler.obtainMessage();
        try {
            // 调用sdk注册方法
            EMChatManager.getInstance().createAccountOnServer(account, password);
            msg.what = 5;
        } catch (final EaseMobException e) {//注册失败

            // Only the three codes below get their own text; any other error code keeps the
            // generic failure text.
            int errorCode = e.getErrorCode();
            String message = "环信注册失败!";
            if (errorCode == -1001) {
                message = "环信注册失败:网络异常，请检查网络！";
            } else if (errorCode == -1015) {
                message = "环信注册失败:用户已存在";
            } else if (errorCode == -1021) {
                message = "环信注册失败:注册失败，无权限！";
            }
            msg.what = 4;//注册失败
            msg.obj = message;
        }
        activity.handler.sendMessage(msg);
    }
}
