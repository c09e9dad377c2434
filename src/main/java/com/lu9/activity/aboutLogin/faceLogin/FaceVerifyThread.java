/*
 * Runs a face comparison off the UI thread: it passes the activity's faceId and the captured image
 * to activity.verifyFace, reads is_same_person and confidence from the JSON reply, and reports the
 * result with one Message sent through activity.messageHandler, so the reply is handled on the
 * handler's thread.
 */
package com.lu9.activity.aboutLogin.faceLogin;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 执行人脸校验的辅助线程
 */
class FaceVerifyThread extends Thread {
    final CameraPreviewActivity activity;
    final CharSequence faceImage;

    FaceVerifyThread(CameraPreviewActivity activity, CharSequence faceImage) {
        this.activity = activity;
        this.faceImage = faceImage;
    }

    @Override
    public void run() {
        Message msg = activity.messageHandler.obtainMessage();
        JSONObject loginResult = activity.verifyFace(activity.faceId,faceImage.toString());

        System.out.println("校验人脸的结果+loginResult"+loginResult);
        boolean isSamePerson;
        String confidence;
        try {
            isSamePerson = loginResult.getBoolean("is_same_person");
            confidence= loginResult.getString("confidence");
            System.out.println("是否是一个人:"+isSamePerson+" 可信度:"+confidence);
            // A match needs both the flag and a confidence of at least 50: true with "72.5" gives
            // what 2, while true with "49.9" gives what 3.
            if(isSamePerson && Double.parseDouble(confidence)>=50){
                msg.what = 2;
                System.out.println("登陆成功,转到登陆的操作");
            }else{
                msg.what = 3;
                msg.arg1=0x71;
                System.out.println("登陆识别系统判断不是同一个人");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            msg.what = 3;
            msg.arg1=0x71;
        }
        activity.messageHandler.sendMessage(msg);
    }
}
