/*
 * Posts JSON through OkHttp and turns each reply into exactly one NetResult call. buildRequest
 * serialises the body, postJson sends it on the retrying client, and postJsonOnlyOnce first claims
 * the url in onceUrls, so a second call for that url is dropped until JsonCallback.finish releases
 * the claim. putLog4Server sends a device log event, using getLocalHostIp for the address.
 */
package com.lu9.utils;

import android.os.Build;
import android.os.Looper;

import com.lu9.bean.NetMessage;
import com.lu9.constant.UrlConstant;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 网络请求: 以JSON POST到服务器, 回复为{code, message, data}, code为"200"表示成功.
 * 回调在OkHttp的线程里执行, 界面操作由调用者切换到主线程.
 */
public class NetUtils {

	/**
	 * One of the two methods runs for each request that was enqueued; a call dropped by
	 * postJsonOnlyOnce gets neither, so its caller is never notified.
	 */
	public interface NetResult {
		/** result为完整的回复, msg为服务器的message */
		void successResult(String result, String msg);

		/** msg为可以显示给用户的文字 */
		void failResult(String msg);
	}

	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	private static final String SUCCESS_CODE = "200";
	private static final String NET_UNSTABLE = "网络不稳定，请稍后再试";

	/**
	 * client keeps OkHttp's default retry on connection failure, while the static block below
	 * turns it off for onceClient, so a once-only request is never resent on its own.
	 */
	private static final OkHttpClient client = new OkHttpClient();
	/** 不自动重试的客户端, 用于只能提交一次的请求 */
	private static final OkHttpClient onceClient = new OkHttpClient();
	/** 正在进行的只提交一次的请求的url */
	private static final Set<String> onceUrls = new HashSet<String>();

	static {
		onceClient.setRetryOnConnectionFailure(false);
	}

	/** 字符串原样发送, 其他对象转成JSON, null发送空内容 */
	private static Request buildRequest(String url, Object body) {
		String json;
		if (body == null) {
			json = "";
		} else if (body instanceof String) {
			json = (String) body;
		} else {
			json = GsonUtils.obj2Json(body);
		}
		LogUtils.i("请求:" + url + " 参数:" + json);
		return new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
	}

	public static void postJson(String url, Object body, NetResult cb) {
		client.newCall(buildRequest(url, body)).enqueue(new JsonCallback(url, cb, false));
	}

	/** 不重试; 同一个url的请求还没有结束时, 再次调用被忽略 */
	public static void postJsonOnlyOnce(String url, Object body, NetResult cb) {
		Request request = buildRequest(url, body);
		synchronized (onceUrls) {
			// Set.add returns false while the url is still in flight. The claim is per url, so a
			// different body posted to the same url also counts as a duplicate.
			if (!onceUrls.add(url)) {
				LogUtils.e("请求还没有结束, 忽略重复的请求:" + url);
				return;
			}
		}
		onceClient.newCall(request).enqueue(new JsonCallback(url, cb, true));
	}

	private static class JsonCallback implements Callback {
		private final String url;
		private final NetResult cb;
		private final boolean once;

		JsonCallback(String url, NetResult cb, boolean once) {
			this.url = url;
			this.cb = cb;
			this.once = once;
		}

		/**
		 * Runs before the caller is notified on both paths, so the caller's callback may start a
		 * new once-only request to the same url.
		 */
		private void finish() {
			if (once) {
				synchronized (onceUrls) {
					onceUrls.remove(url);
				}
			}
		}

		@Override
		public void onFailure(Request request, IOException e) {
			finish();
			LogUtils.e("请求失败:" + url);
			LogUtils.e(e);
			cb.failResult(NET_UNSTABLE);
		}

		@Override
		public void onResponse(Response response) throws IOException {
			String result = null;
			NetMessage message = null;
			try {
				// A read or parse error leaves message null, which is reported below as
				// NET_UNSTABLE; result still holds the raw body when only parsing failed.
				result = response.body().string();
				message = GsonUtils.json2Obj(result, NetMessage.class);
			} catch (Exception e) {
				LogUtils.e(e);
			} finally {
				finish();
			}
			LogUtils.i("回复:" + url + " " + result);
			// Example: a reply whose code is "200" and message is "ok" calls successResult with
			// the whole body and "ok"; code "500" passes that reply's message to failResult.
			if (message == null) {
				cb.failResult(NET_UNSTABLE);
			} else if (SUCCESS_CODE.equals(message.code)) {
				cb.successResult(result, message.message);
			} else {
				cb.failResult(message.message);
			}
		}
	}

	/**
	 * 把一条日志发到日志服务器, 地址可以用系统属性lu9.logServer指定. 结果不通知调用者:
	 * 在主线程调用时异步发送, 在其他线程调用时等到服务器回复才返回.
	 */
	public static void putLog4Server(String level, String title, String content) {
		Map<String, Object> event = new LinkedHashMap<String, Object>();
		event.put("level", level);
		event.put("title", title);
		event.put("content", content);
		event.put("time", System.currentTimeMillis());
		event.put("device", Build.MANUFACTURER + " " + Build.MODEL);
		event.put("android", Build.VERSION.RELEASE);
		event.put("version", PackageUtils.getVersionName());
		event.put("ip", getLocalHostIp());
		String server = System.getProperty("lu9.logServer", UrlConstant.LOG_SERVER);
		Request request = new Request.Builder().url(server)
				.post(RequestBody.create(JSON, GsonUtils.obj2Json(event))).build();
		Call call = client.newCall(request);
		// Android forbids network on the main thread, so that case enqueues. Any other thread
		// blocks until the reply arrives. Both paths close the body to release the connection.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			call.enqueue(new Callback() {
				@Override
				public void onFailure(Request request, IOException e) {
					LogUtils.e(e);
				}

				@Override
				public void onResponse(Response response) throws IOException {
					response.body().close();
				}
			});
		} else {
			try {
				call.execute().body().close();
			} catch (IOException e) {
				LogUtils.e(e);
			}
		}
	}

	/** 本机的IPv4地址, 没有时为"127.0.0.1" */
	public static String getLocalHostIp() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					// Returns the first non-loopback IPv4 address in interface order, skipping
					// IPv6; no match or a SocketException falls back to the loopback literal.
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			LogUtils.e(e);
		}
		return "127.0.0.1";
	}
}
