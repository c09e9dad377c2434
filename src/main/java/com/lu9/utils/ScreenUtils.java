/*
 * Window and status bar helpers for an Activity. setTranslucentStatus toggles
 * FLAG_TRANSLUCENT_STATUS on API 19 and above. Both getTranslusentTitleBar overloads go through
 * tintStatusBar, which on API 21 and above clears that flag and colours the bar instead. Below
 * those levels the calls do nothing. The size getters read the default display's metrics or the
 * system status_bar_height dimension.
 */
package com.lu9.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕和状态栏相关的工具类
 */
public class ScreenUtils {

	/** 打开或关闭透明状态栏(API 19以上) */
	public static void setTranslucentStatus(boolean on, Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window win = activity.getWindow();
			WindowManager.LayoutParams params = win.getAttributes();
			int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			if (on) {
				// The flag is changed on a copy of the window attributes and only takes effect
				// through setAttributes below; OR and AND-NOT leave every other flag as it was.
				params.flags |= bits;
			} else {
				params.flags &= ~bits;
			}
			win.setAttributes(params);
		}
	}

	/** 状态栏高度(px), 取不到时为0 */
	public static int getStatusHeight(Context context) {
		// getIdentifier returns 0 when the platform has no such resource, hence the check before
		// reading the size.
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
	}

	public static int getScreenWidth(Activity activity) {
		return getMetrics(activity).widthPixels;
	}

	public static int getScreenHeight(Activity activity) {
		return getMetrics(activity).heightPixels;
	}

	private static DisplayMetrics getMetrics(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	/** 全透明的状态栏, 内容仍然延伸到状态栏下面 */
	public static void getTranslusentTitleBar(Activity activity) {
		tintStatusBar(activity, Color.TRANSPARENT);
	}

	/** 状态栏着色为给定的颜色资源, 内容仍然延伸到状态栏下面 */
	@SuppressWarnings("deprecation")
	public static void getTranslusentTitleBar(Activity activity, int colorRes) {
		tintStatusBar(activity, activity.getResources().getColor(colorRes));
	}

	private static void tintStatusBar(Activity activity, int color) {
		// The status bar colour only shows without FLAG_TRANSLUCENT_STATUS (API 21+); the layout
		// flags keep the content under the bar as the translucent status did.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(color);
		}
	}
}
