/*
 * Reads BackCash from the reply's data object into the activity's points, then signals the handler
 * with -1. A failed request or a JSON error sends -2 instead.
 */
package com.lu9.activity.order;

import com.lu9.utils.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PaySuccessResult implements NetUtils.NetResult {
    final PaySuccessActivity activity;

    PaySuccessResult(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failResult(String failMsg) {
        activity.mHandler.sendEmptyMessage(-2);
    }

    @Override
    public void successResult(String data, String url) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject returnData = jsonObject.getJSONObject("data");
            // getDouble throws JSONException if BackCash is missing or not numeric, which lands in
            // the catch. points is set before -1 is sent.
            activity.points = returnData.getDouble("BackCash");
            activity.mHandler.sendEmptyMessage(-1);
        } catch (JSONException e) {
            // A malformed body is logged and reported to the handler as a failure.
            e.printStackTrace();
            activity.mHandler.sendEmptyMessage(-2);
        }
    }
}
