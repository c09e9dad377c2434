/*
 * Gives static access to the application context and main-thread Handler held by BaseApplication
 * and builds on them. runInMainThread compares thread ids to choose between running now and
 * posting. Toasts, inflation, resources and unit conversion all use the application context.
 */
package com.lu9.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.lu9.base.BaseApplication;

/**
 * 界面相关的工具类, 都基于Application的上下文和主线程Handler
 */
public class UIUtils {

	public static Context getContext() {
		return BaseApplication.getApplication();
	}

	/** 主线程的Handler, 在Application创建时生成 */
	private static Handler getHandler() {
		return BaseApplication.getApplication().getMainThreadHandler();
	}

	/** 在主线程执行: 当前就是主线程时立即执行, 否则投递到主线程 */
	public static void runInMainThread(Runnable runnable) {
		// On the main thread the runnable finishes before this call returns; from any other thread
		// it is only queued, and the call returns at once.
		if (android.os.Process.myTid() == BaseApplication.getMainThreadId()) {
			runnable.run();
		} else {
			getHandler().post(runnable);
		}
	}

	/** 延时在主线程执行 */
	public static void postDelayed(Runnable runnable, long delayMillis) {
		getHandler().postDelayed(runnable, delayMillis);
	}

	/** 可以在任意线程弹出吐司 */
	public static void showToastSafe(final String str) {
		runInMainThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void showToastSafe(int resId) {
		showToastSafe(getContext().getString(resId));
	}

	/** 用Application的上下文填充布局, 没有父控件 */
	public static View inflate(int resId) {
		return View.inflate(getContext(), resId, null);
	}

	@SuppressWarnings("deprecation")
	public static Drawable getDrawable(int resId) {
		return getContext().getResources().getDrawable(resId);
	}

	/** dip转换px */
	public static int dip2px(int dip) {
		float density = getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel: 10 dip at density 1.75 is 17.5,
		// plus 0.5 is 18, where plain truncation would give 17.
		return (int) (dip * density + 0.5f);
	}

	/** sp转换px */
	public static int sp2px(int sp) {
		float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scale + 0.5f);
	}
}
