/*
 * Application subclass whose onCreate stores itself in static fields, initializes the chat SDK
 * helper, records the main thread, its id, looper and a handler, builds the player configuration
 * and installs the crash handler. Login state lives in preferences: getUserLoginState reads the
 * userHasLogin flag. loginOut resets the stored user keys, logs out of the chat SDK, and clears
 * the push alias and notifications. The class also holds in-memory state shared across screens,
 * such as the cart list, an update listener and a downloading flag.
 */
package com.lu9.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.lu9.activity.MainActivity;
import com.lu9.activity.aboutLogin.LoginActivity;
import com.lu9.activity.manager.chatui.ChatUIHelper;
import com.lu9.bean.post.StoreData;
import com.lu9.manager.crash.CrashHandler;
import com.lu9.utils.LogUtils;
import com.lu9.utils.PrefUtils;
import com.youku.player.YoukuPlayerBaseConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseApplication extends Application{

	public static Map<String,Long> map;
	public boolean isInputSafeCode = false;
	public static String currentUserNick = "";
	public static ChatUIHelper hxSDKHelper = new ChatUIHelper();

	private static BaseApplication instance;
	public static YoukuPlayerBaseConfiguration configuration;
	private View.OnClickListener updateListener;
	private boolean downloading;
	
	/** 存储购物车信息.*/
	private List<StoreData> cartBeanList = new ArrayList<StoreData>();
	
	public static BaseApplication getInstance() {
		return instance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		applicationContext = this;
		// getInstance and getApplication return null until this assignment has run.
		instance = this;
		downloading = false;
		EMChat.getInstance().setDebugMode(false);
		
		// onInit is called while the log argument is built, so it always runs; its result is only
		// logged.
		LogUtils.e("环信的onInit: " + hxSDKHelper.onInit(applicationContext));
		
		// A Handler created with no arguments binds to the calling thread's looper, and
		// Application.onCreate runs on the main thread, so getMainThreadHandler posts to the UI
		// thread.
		mainHandler = new Handler();
		mainThread = Thread.currentThread();
		mainThreadId = android.os.Process.myTid();
		mainLooper = getMainLooper();
		
		initPlayerConfiguration();
		initManager();
	}

	private void initPlayerConfiguration() {
		// The application is passed both as the owner and as the Context for the base
		// configuration.
		configuration = new PlayerConfiguration(this, this);
	}
	
	private void initManager() {
		CrashHandler.getInstance().init(getApplicationContext());
	}
	
	/*** 获取Application对象. */
	public static BaseApplication getApplication() {
		return instance;
	}
	
	/**
	 * Returns the live list rather than a copy, so changes made by any caller are seen app-wide.
	 */
	public List<StoreData> getmCartBeanList() {
		return cartBeanList;
	}

	public void setmCartBeanList(List<StoreData> mCartBeanList) {
		this.cartBeanList = mCartBeanList;
	}
	
	/**
	 * Delegates to the chat helper, so this username is the chat id, not the userName preference.
	 */
	public String getUserName() {
		return hxSDKHelper.getHXId();
	}

	public String getPassword() {
		return hxSDKHelper.getPassword();
	}

	public void setUserName(String username) {
		hxSDKHelper.setHXId(username);
	}

	public void setPassword(String pwd) {
		hxSDKHelper.setPassword(pwd);
	}

	/**
	 * 退出登录,清空数据
	 */
	public void loginOut() {
		// Steps run in this order: preferences are reset first, then the chat SDK logs out with
		// device-token unbinding and no callback. Next the push alias is set to an empty string,
		// with the result only logged by LogoutAliasCallback. Finally push is stopped and all
		// notifications are cleared.
		LogUtils.e("清空注册数据");
		PrefUtils.putString("avatar", "");
		PrefUtils.putInt("utype", -1);
		PrefUtils.putString("accountName", "");
		PrefUtils.putString("userName", "");
		PrefUtils.putString("uid", "");
		PrefUtils.putBoolean("UserLevel", true);
		PrefUtils.putBoolean("userHasLogin", false);
		PrefUtils.putBoolean("isAutoLogin", false);
		PrefUtils.putBoolean("openPush", true);
		PrefUtils.putBoolean("hxLoginFailer", false);
		logout(true, null);
		
		LogUtils.e("退出登陆清除环信的数据!");
		JPushInterface.setAlias(this, "", new LogoutAliasCallback(this));
		JPushInterface.stopPush(this);
		
		JPushInterface.clearAllNotifications(this);
		JPushInterface.clearLocalNotifications(this);
	}

	/**
	 * 环信退出登录
	 * @param unbindDeviceToken
	 *            是否解绑设备推送
	 */
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		hxSDKHelper.logout(unbindDeviceToken, callback);
	}
	
	public MainActivity mMainAct;
	public final String PREF_USERNAME = "username";

	private static int mainThreadId;
	private static Handler mainHandler = null;
	private static Thread mainThread = null;
	private static Looper mainLooper = null;
	
	public static Thread getMainThread() {
		return mainThread;
	}

	public Handler getMainThreadHandler() {
		return mainHandler;
	}

	public static int getMainThreadId() {
		return mainThreadId;
	}

	
	public static Context applicationContext;
	public View.OnClickListener getUpdateListener() {
		return updateListener;
	}

	public boolean isDownload() {
		return downloading;
	}

	/**
	 * Returns true when the UserLevel key is absent, and loginOut writes true as well.
	 */
	public boolean isSimpleUser() {
		return PrefUtils.getBoolean("UserLevel", true);
	}


	public boolean getUserLoginState() {
		// An absent key counts as logged out.
		boolean b = PrefUtils.getBoolean("userHasLogin", false);
		LogUtils.e("用户是否登陆的标记:" + b);
		return b;
	}

	/*** 用户没有登陆, 跳转登陆界面. */
	public void getUserLoginStateJumpLogin() {
		// LoginActivity is started only when the user is not logged in. The intent is built with
		// mMainAct as its context, and FLAG_ACTIVITY_NEW_TASK is required because startActivity is
		// called on the Application rather than an Activity.
		if (!PrefUtils.getBoolean("userHasLogin", false)) {
			Intent intent = new Intent(mMainAct, LoginActivity.class);
			intent.putExtra("params", 1);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}
	public void setUpdateListener(View.OnClickListener updateListener){
		this.updateListener = updateListener;
	}

	public void setDownload(boolean downloading) {
		this.downloading = downloading;
	}
	
}
