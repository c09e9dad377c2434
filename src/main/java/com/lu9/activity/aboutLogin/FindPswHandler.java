/*
 * Turns the password-recovery network results into UI changes on FindPswActivity. Codes 0 and 1
 * come from FindPswNetResult (verification code sent, or sending failed). Codes 2 and 3 come from
 * ResetPswNetResult (code accepted, or code rejected). Every handled case hides the loading view.
 */
package com.lu9.activity.aboutLogin;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lu9.bean.FindPswBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;

class FindPswHandler extends Handler {
		final FindPswActivity activity;

		FindPswHandler(final FindPswActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0: {

				// Sets up the resend countdown with a length of 1 * 1000 * 90 = 90,000 before
				// starting it.
				activity.sendCodeButton.setTextAfter("秒后重新获取").setTextBefore("发送验证码")
						.setLenght(1 * 1000 * 90);
				activity.sendCodeButton.startTime(); // 开始计时
				String codeMsg = (String) msg.obj;
				activity.setLoadingVisible(false);
				break;
			}
				// 发送验证码失败
			case 1: {
				// Stops the countdown and makes the button clickable again so the user can ask for
				// a new code.
				activity.sendCodeButton.onDestroy();
				activity.sendCodeButton.setText("发送验证码");
				activity.sendCodeButton.setClickable(true);
				String errorMsg = (String) msg.obj;
				activity.setLoadingVisible(false);
				UIUtils.showToastSafe(errorMsg);
				break;
			}
			case 2:

			{
				String regist_result = (String) msg.obj;
				LogUtils.i("--regist_result received");
				FindPswBean find = GsonUtils.json2Obj(regist_result,
						FindPswBean.class);
				activity.sendCodeButton.setTextBefore("发送验证码");
				activity.setLoadingVisible(false);

				// 下一步 传手机号，token
				Intent intent = new Intent(activity, NewsPswActivity.class);
				// The phone and token from the parsed reply go to NewsPswActivity, and this screen
				// is finished so Back does not return to it.
				intent.putExtra("phone", find.data.phone);
				intent.putExtra("token", find.data.token);
				activity.startActivity(intent);
				activity.finish();
				break;
			}
			case 3: {
				activity.setLoadingVisible(false);
				String errorMsg = (String) msg.obj;
				// A fixed toast is shown; the server text in msg.obj is not displayed.
				UIUtils.showToastSafe("验证码有误或已过期！");
				break;
			}
			default:
				break;

			}

		}

	}
