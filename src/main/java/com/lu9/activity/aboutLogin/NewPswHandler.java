/*
 * Maps NewPswNetResult codes to activity callbacks: 0 calls loadingSuccess and 1 calls
 * loadingFailer; any other code is ignored.
 */
package com.lu9.activity.aboutLogin;

import android.os.Handler;
import android.os.Message;

class NewPswHandler extends Handler {
		final NewsPswActivity activity;

		NewPswHandler(final NewsPswActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:

			{
				activity.loadingSuccess();
				break;
			}
			case 1: {

				activity.loadingFailer();
				break;
			}
			}

		}

	}
