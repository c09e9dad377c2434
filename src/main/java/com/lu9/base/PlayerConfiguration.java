/*
 * Player configuration built in BaseApplication.onCreate with the application as both owner and
 * context. It returns null for the cached activity class, the caching activity class and the
 * download path.
 */
package com.lu9.base;

import android.app.Activity;
import android.content.Context;

import com.youku.player.YoukuPlayerBaseConfiguration;

class PlayerConfiguration extends YoukuPlayerBaseConfiguration {
	final BaseApplication application;

	PlayerConfiguration(BaseApplication application, Context context) {
		super(context);
		this.application = application;
	}

	@Override
	public Class<? extends Activity> getCachedActivityClass() {
		return null;
	}

	@Override
	public Class<? extends Activity> getCachingActivityClass() {
		return null;
	}

	@Override
	public String configDownloadPath() {
		return null;
	}
}
