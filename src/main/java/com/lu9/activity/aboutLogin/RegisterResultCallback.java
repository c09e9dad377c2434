/*
 * Reports the registration-submit result to RegisterActivity's handler, using codes 3 and 2. On
 * success, the reply text becomes the payload and is then parsed.
 */
package com.lu9.activity.aboutLogin;

import android.os.Message;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

	class RegisterResultCallback implements NetUtils.NetResult {
		final RegisterActivity activity;
		Message message;

		RegisterResultCallback(final RegisterActivity activity) {
			this.activity = activity;
			message = activity.handler.obtainMessage();
		}

		@Override
		public void failResult(String msg) {
			LogUtils.e("fail  msg:"+msg);
			message.what = 3;
			message.obj = msg;
			activity.handler.sendMessage(message);


		}

		@Override
		public void successResult(String msg,String string) {

			LogUtils.e("success msg" + string);
			LogUtils.e("String successResult" + msg);

			message.what = 2;
			message.obj = msg;
			activity.handler.sendMessage(message);

			try {
				// After the message has been sent, the reply is read as JSON and data.UserID is
				// stored in activity.selectedRegion. A parse failure is printed and otherwise
				// ignored.
				JSONObject jcontent = new JSONObject(msg).getJSONObject("data");
				activity.selectedRegion = jcontent.getString("UserID");
			} catch (JSONException e) {
				e.printStackTrace();
			}


		}
	}
