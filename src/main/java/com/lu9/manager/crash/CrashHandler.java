/*
 * Process-wide handler for uncaught exceptions. init stores the context and installs this
 * instance, keeping the previous default handler. On a crash it builds a report from the time, app
 * version, device, thread and stack trace, sends it from a separate thread for at most five
 * seconds, and then hands the crash to the previous handler.
 */
package com.lu9.manager.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常的处理: 把设备信息和异常堆栈发到日志服务器, 再交给原来的默认处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/** 等待日志发送的最长时间(毫秒) */
	private static final long SEND_TIMEOUT = 5000;

	/**
	 * Created eagerly; the private constructor leaves getInstance as the only access.
	 */
	private static final CrashHandler instance = new CrashHandler();

	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * Sets the context before installing the handler, so buildReport always has a context when a
	 * crash arrives.
	 */
	public void init(Context context) {
		this.context = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// A second init must not make this handler its own successor.
		if (current != this) {
			defaultHandler = current;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, final Throwable ex) {
		// Logs locally first, so the crash is recorded even if the network send fails.
		LogUtils.e(ex);
		final String report = buildReport(thread, ex);
		// Sent from its own thread, as the crashed thread may be the main thread; waiting for it
		// lets the report reach the server before the default handler ends the process.
		Thread sender = new Thread(new Runnable() {
			@Override
			public void run() {
				NetUtils.putLog4Server("ERROR", "程序崩溃:" + ex, report);
			}
		});
		sender.start();
		try {
			// Waits at most SEND_TIMEOUT. If sending takes longer, or the wait is interrupted, the
			// crash moves on to the previous handler while the sender may still be running.
			sender.join(SEND_TIMEOUT);
		} catch (InterruptedException e) {
			LogUtils.e(e);
		}
		// When there was no previous default handler, nothing more is done after sending.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	/** 设备信息加上异常堆栈 */
	@SuppressWarnings("deprecation")
	private String buildReport(Thread thread, Throwable ex) {
		StringBuilder sb = new StringBuilder();
		// Locale.US keeps the digits and layout independent of the device language; the time is in
		// the default time zone.
		sb.append("time: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())).append('\n');
		try {
			// If reading package info fails, only the version line is dropped, and the rest of the
			// report is still built.
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			sb.append("version: ").append(info.versionName).append(" (").append(info.versionCode).append(")\n");
		} catch (Exception e) {
			LogUtils.e(e);
		}
		sb.append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
		sb.append("android: ").append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(")\n");
		sb.append("thread: ").append(thread.getName()).append('\n');
		StringWriter writer = new StringWriter();
		ex.printStackTrace(new PrintWriter(writer));
		// The full stack trace, including any causes, goes last, after the header lines.
		sb.append(writer);
		return sb.toString();
	}
}
