/*
 * Dispatches login events on LoginActivity. Code 3 (the login reply from LoginNetResult) is parsed
 * and saved. Code 4 shows the error and hides the loading page. Code 2, sent by HxLoginCallback
 * after chat login, enters the main screen.
 */
package com.lu9.activity.aboutLogin;

import android.os.Handler;
import android.os.Message;

import com.lu9.bean.aboutLogin.LoginResultBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;

	class LoginHandler extends Handler {
		final LoginActivity activity;

		LoginHandler(final LoginActivity activity) {
			this.activity = activity;
		}

		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 2:{
				activity.enterMainActivity();
				break;
			}
			case 3:
			{
				//解析登录结果
				String resultData=(String)msg.obj;
				LogUtils.e("本地登陆的结果:" + resultData);
				LoginResultBean loginResultBean = GsonUtils.json2Obj(resultData, LoginResultBean.class);
				activity.saveLoginResult(loginResultBean);

			}
				break;
			case 4: {

				String errorMsg = (String) msg.obj;
				UIUtils.showToastSafe(errorMsg);
				activity.loadingPage.hideAll();
				LogUtils.e("本地登陆失败的结果信息:" + errorMsg);

			}

				break;

			default:
				break;

			}
		}

	}
