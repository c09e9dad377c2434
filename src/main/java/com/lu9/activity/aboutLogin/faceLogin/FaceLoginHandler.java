/*
 * Handles results posted by the face register and verify threads on the thread that owns
 * CameraPreviewActivity. What 0 closes the screen after registration, what 2 opens MainActivity
 * and closes the screen after login, and failures 1 and 3 are only printed.
 */
package com.lu9.activity.aboutLogin.faceLogin;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lu9.activity.MainActivity;

class FaceLoginHandler extends Handler {
    private CameraPreviewActivity activity;
    FaceLoginHandler(CameraPreviewActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 0://注册成功
                // Failures leave the loading page visible, because only the success cases hide it.
                activity.loadingPage.setVisibility( View.GONE);//结束loading动画
                System.out.println("注册成功,界面跳转");
                activity.finish();
                break;
            case 1://注册失败
                System.out.println("注册失败");
                break;
            case 2://登陆成功
                activity.loadingPage.setVisibility( View.GONE) ;//结束loading动画
                System.out.println("登陆成功,界面跳转");//跳转到主界面
                Intent intent = new Intent(
                        activity,
                        MainActivity.class);
                activity.startActivity( intent);
                activity.finish();
                break;
            case 3://登陆失败
                System.out.println("登录失败");
                break;
        }

    }
}
