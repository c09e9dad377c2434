/*
 * Registers the current face under the typed six-character code. It creates a person named by the
 * code with activity.faceId in group "123456", trains that person, and posts the outcome to
 * messageHandler.
 */
package com.lu9.activity.aboutLogin.faceLogin;

import android.os.Message;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  人脸注册时开启此线程，发送注册给后台
 */
class FaceRegisterThread extends Thread {
    private final CharSequence sequence;
    private final CameraPreviewActivity activity;
    FaceRegisterThread(CameraPreviewActivity activity,CharSequence sequence){
        this.activity = activity;
        this.sequence = sequence;
    }
    @Override
    public void run() {
        Message msg = activity.messageHandler.obtainMessage();
        System.out.println("用户已经输入了,六个数字了,密码是:s" + sequence);
        String random = "person"+new Random().nextInt(1000);
        JSONObject obj = activity.createPerson(sequence.toString(), activity.faceId, "123456");
        System.out.println("创建人脸的结果: " + obj.toString());
        JSONObject ja = activity.trainPerson(sequence.toString());
        // A null training result is reported as what 1 with arg1 111.
        if (ja == null){
            System.out.println("注册识别111");
            msg.what = 1;
            msg.arg1 = 111;
            activity.messageHandler.sendMessage(msg);
        } else {
            try {
                if (false) throw new JSONException("");
                // Only a status of SUCC counts as success (what 0); any other status gives what 1,
                // and a JSON error gives what 1 with arg1 112.
                if ("SUCC".equals(ja.getString("status"))){
                    System.out.println("注册成功");
                    msg.what = 0;
                } else {
                    msg.what = 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                msg.what = 1;
                msg.arg1 = 112;
            }
            System.out.println("注册识别112");
            activity.messageHandler.sendMessage(msg);
        }
    }
}
