/*
 * Turns a PaymentRequest into JSON with Gson on a background thread and posts it to the charge
 * endpoint through PayActivity.postJson. The reply string goes to onPostExecute on the main
 * thread. A null reply (the post failed or threw) shows an error result and hides loading.
 * Otherwise the app's own WXPayEntryActivity is started with the reply as the charge extra, and
 * its result comes back on request code 101.
 */
package com.lu9.activity.order;

import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.lu9.bean.PaymentRequest;
import com.lu9.utils.LogUtils;

class ChargeTask extends AsyncTask<PaymentRequest, Void, String> {

    final PayActivity activity;

    ChargeTask(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(PaymentRequest... pr) {
        String data = null;
        // Only the first argument is used; running the task with no argument throws
        // ArrayIndexOutOfBoundsException here.
        PaymentRequest paymentRequest = pr[0];
        String postJson = new Gson().toJson(paymentRequest);
        LogUtils.e("Gson.toJson: " + postJson);
        try {
            data = PayActivity.postJson("https://services.shop.example/api/business/Eycharges", postJson);
            LogUtils.e("post:" + postJson);
            LogUtils.e("data:" + data);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(String charge) {
        // 在这里进行 UI 操作
        if (charge == null) {
            activity.showPayResult("请求出错", "请检查URL", "URL无法获取charge");
            activity.setLoadingVisible(false);
        } else {
            Log.d("charge", charge);
            Intent intent = new Intent();
            String packageName = activity.getPackageName();
            // The target is built from the running package name, so a class named
            // <package>.wxapi.WXPayEntryActivity must exist in the app.
            ComponentName componentName = new ComponentName(packageName, packageName
                    + ".wxapi.WXPayEntryActivity");// 完整的路径，包括包名-->类(.wxapi.WXPayEntryActivity)

            intent.setComponent(componentName);
            LogUtils.e("支付的componentName:" + componentName.toString() + "");
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
            // The result is delivered to the activity's onActivityResult with request code 101.
            activity.startActivityForResult(intent, 101);
        }
    }
}
