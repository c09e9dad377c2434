/*
 * Hosts the main screen: three tab fragments (home, brand, personal) that share
 * R.id.frame_content, plus a manager button that opens chat and a cart button. initView configures
 * JPush, starts the updater and a delayed task, then inflates and injects views, builds the
 * fragments, binds the tab buttons and switches to the "homeTag" tab. After that it registers push
 * alias and tags by user type and sets up the chat connection. This order matters: switchFragment
 * needs the fragments array and tabButtons already filled, and pushOnlineNotice, manager() and
 * onStart all read the userType that initAliasAndTags stores. Pressing back twice sends the task
 * to the background instead of finishing it.
 */
package com.lu9.activity;

import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.activity.manager.need.ChatMainActivity;
import com.lu9.base.BaseActivity;
import com.lu9.base.BaseApplication;
import com.lu9.base.BaseFragment;
import com.lu9.fragment.menu.BrandFragment;
import com.lu9.fragment.menu.NewHomeH5Fragment;
import com.lu9.fragment.menu.PersonalFragment;
import com.lu9.manager.AutoUpdater;
import com.lu9.manager.DownloadBinder;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.TeachMaskUtils;
import com.lu9.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These constants index both the fragments array and tabButtons, so the two must keep the same
	 * home, brand, personal order.
	 */
	public static final int HOME = 0;// 首页
	public static final int BRAND = 1;// 品牌
	public static final int PERSONAL = 2;// 个人中心
	int userType;// 用户类型

	@ViewInject(R.id.view_main_popupwindow_menu)
	private LinearLayout menuView;
	@ViewInject(R.id.rb_main_home)
	private Button homeButton;// 首页
	@ViewInject(R.id.rb_main_brand)
	private Button brandButton;// 品牌
	@ViewInject(R.id.rb_main_manager)
	private Button managerButton;// 管家
	@ViewInject(R.id.btn_home_cart)
	private Button cartButton;// 购物车按钮
	@ViewInject(R.id.rb_main_personal)
	private Button personalButton;// 我的、个人中心
	@ViewInject(R.id.pregnant_count)
	TextView unreadMsgText;// 未读消息的数量

	private ObjectAnimator animator;// 动画类

	/**
	 * Used as the loop variable in onPageSelected, so after a switch it holds the last tab button
	 * rather than the selected one.
	 */
	Button selectedButton = null;
	private BaseFragment[] fragments;// Fragment数组
	private int fragmentIndex;// 当前显示的Fragment的下标
	/** 存放底部tab */
	private List<Button> tabButtons = new ArrayList<Button>();
	/**
	 * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
	 * toast.
	 */
	private long lastBackPressTime = 0;// 上次点击后退键的时间

	private int tabIndex;// 当前的底部tab下标
	boolean firstStart = true;// 是否第一次进入

	public int alertCount = 0;// 未读消息数目

	/**
	 * DownLoadService引用
	 */
	DownloadBinder chatHelper;

	ServiceConnection downloadConnection = new ManagerServiceConnection(this);

	/**
	 * onDestroy unbinds downloadConnection only when this is true.
	 */
	boolean isServiceBound;

	public LinearLayout getMenuView() {
		return menuView;
	}

	public ServiceConnection getmDownloadConn() {
		return downloadConnection;
	}

	/**
	 * 切换Fragment
	 */
	private void switchFragment(int newIndex) {
		// 检查是否是首次显示,如果是的话,先展示显示教程的图片蒙层
		showTeachForTab(newIndex);
		// 切换底部tab
		onPageSelected(newIndex);
		// 切换Fragment
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		// On the first visit a fragment is added and then shown; later visits only hide and show,
		// so the fragment keeps its state. When newIndex equals fragmentIndex, the same fragment
		// is hidden and then shown, and stays visible.
		if (fragments[newIndex].isAdded()) {
			// 显示正确的Fragment
			LogUtils.e("CurrentFragment isAdded");
			transaction.hide(fragments[fragmentIndex])
					.show(fragments[newIndex]).commit();
		} else {
			LogUtils.e("CurrentFragment is Not Added");

			transaction.add(R.id.frame_content, fragments[newIndex])
					.hide(fragments[fragmentIndex])
					.show(fragments[newIndex]).commit();
		}

		// This is updated after the commit so that the next switch hides the fragment shown now.
		fragmentIndex = newIndex;
		LogUtils.e("CurrentIndex:" + newIndex);

	}

	/**
	 * 极光推送的相关
	 */
	private void initViews() {
		JPushInterface.setDebugMode(false);// 关闭调试模式
		JPushInterface.init(this);
		// Applies the saved push preference right after JPush is initialised.
		updatePushSetting();
	}

	private void updatePushSetting() {
		// The preference defaults to true, so push stays on until the user turns it off.
		if (PrefUtils.getBoolean("openPush", true)) {
			LogUtils.e("打开活动推送!");
			JPushInterface.resumePush(this);// 恢复推送

			// 清除所有通知
			JPushInterface.clearAllNotifications(this);

		} else {
			LogUtils.e("关闭活动推送!");
			JPushInterface.stopPush(this);// 停止推送
		}

	}

	/**
	 * 显示各个tab页展示时的教程
	 */
	private void showTeachForTab(int newIndex) {
		// HOME has no case, so the home tab never shows a tutorial mask.
		switch (newIndex) {
		case BRAND:
			TeachMaskUtils.showTeachViewByTag(MainActivity.this,
					TeachMaskUtils.TEACH_BRAND_CARD, null);
			break;
		case PERSONAL:
			TeachMaskUtils.showTeachViewByTag(MainActivity.this,
					TeachMaskUtils.TEACH_PERSONAL_INTEGRAL, null);
			break;
		}
	}

	/**
	 * 创建三个不同界面的Fragment
	 */
	private void createFragments() {
		fragments = new BaseFragment[3];

		fragments[HOME] = new NewHomeH5Fragment();
		fragments[BRAND] = new BrandFragment();

		fragments[PERSONAL] = new PersonalFragment();

	}

	/**
	 * 底部菜单栏的监听
	 */
	private void bindTabListeners() {
		// The manager and cart buttons are left out of tabButtons, so positions 0 to 2 map to
		// home, brand and personal, and those two buttons never get a selected state.
		tabButtons.add(homeButton);
		tabButtons.add(brandButton);
		tabButtons.add(personalButton);// 个人中心跟我的变成了一个，可以看成个人中心

		homeButton.setOnClickListener(this);
		brandButton.setOnClickListener(this);
		managerButton.setOnClickListener(this);
		cartButton.setOnClickListener(this);
		personalButton.setOnClickListener(this);

	}

	/**
	 * 设置别名和标签 <br>
	 * 判断用户类型,根据用户的类型,设置标签,别名
	 */
	private void initAliasAndTags() {
		// 获取用户类型
		userType = PrefUtils.getInt("utype", 1);
		// A userType other than 1, 2 or 5 leaves tagName null and the button text unchanged; the
		// tag set then contains null.
		String tagName = null;

		if (userType == 1) {
			tagName = "nickName";// 标签

			// 保存,聊天列表中的可视化名字
			PrefUtils.putString("hxTypeName", "我的管家");

			// 显示管家两个字
			managerButton.setText("管家");
		} else if (userType == 2) {
			tagName = "steward";
			// 保存,聊天列表中的可视化名字
			PrefUtils.putString("hxTypeName", "我的用户");
			// 显示我的用户四个字
			managerButton.setText("我的用户");

		} else if (userType == 5) {
			tagName = "nickName";// 标签
			managerButton.setText("管家");
			// 保存,聊天列表中的可视化名字
			PrefUtils.putString("hxTypeName", "我的管家");
		}

		// 将正确的别名设置到Jpush中
		JPushInterface.setAlias(this, uid, new AliasResultCallback(this));
		// 将正确的标签设置到Jpush中
		Set<String> tagSet = new HashSet<String>();
		// Exactly one tag is registered, so the user type picks the tag group that receives
		// pushes.
		tagSet.add(tagName);
		JPushInterface.setTags(this, tagSet, new TagResultCallback(this));
	}

	/**
	 * 开启一个后台异步任务
	 */
	final void startBackgroundTask() {
		new ContactSyncTask(this, this).execute();
	}

	/**
	 * 处理环信上线时连接的问题
	 */
	private void initImConnection() {
		LogUtils.e("处理环信上线连接问题!");

		// 发送上线通知
		pushOnlineNotice();

		// 监听连接状态
		EMChatManager.getInstance().addConnectionListener(
				new ChatConnectionListener(this));

	}

	/**
	 * 发送上线通知
	 */
	private void pushOnlineNotice() {

		if (userType != 1 || userType != 5) {
			LogUtils.e("是用户帐号,发送上线通知!");
			// The uid goes in the query string and the request body is null.
			String urlParams = "?id=" + uid;
			NetUtils.postJson(
					"http://services.lu9.com/api/business/PushMessage"
							+ urlParams, null,
					new PushNotifyResultCallback(this));
		}
	}

	/**
	 * 延时业务
	 */
	private void scheduleDelayedTask() {

		// 开个延时 , 等启动主界面完成了再加载
		mHandler.postDelayed(new HomeToastRunnable(this), 4000);
	}

	/**
	 * Hides both the floating menu and the manager button.
	 */
	public void hideMenu() {

		LogUtils.e("调用了,隐藏菜单的方法");
		showHideView(menuView, false);
		showHideView(managerButton, false);
	}

	public void showMenu() {

		LogUtils.e("调用了,显示菜单的方法");
		showHideView(menuView, true);
		showHideView(managerButton, true);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initView() {

		initViews();// 极光推送
		new AutoUpdater(this);// 更新
		// 开启一个延时任务
		scheduleDelayedTask();

		setContentView(R.layout.activity_main);
		ViewUtils.inject(this);

		setSwipeBackEnable(false);
		setStatusBarVisible(true);

		// 初始化三个Fragment
		createFragments();
		// 底部tab的监听
		bindTabListeners();

		// 页面跳转
		int homeTag = getIntent().getIntExtra("homeTag", 0);
		// homeTag defaults to 0 and must be 0, 1 or 2, because it indexes fragments here and
		// tabButtons below.
		switchFragment(homeTag);
		LogUtils.e("当前的index: " + homeTag);

		// 设置别名和标签
		initAliasAndTags();
		// 处理环信时连接
		initImConnection();

		tabButtons.get(homeTag).setSelected(true);

		((BaseApplication) getApplication()).mMainAct = this;

	}

	@Override
	public void loadingSuccess() {
	}

	@Override
	public void loadingFailer() {
	}

	/**
	 * 点击了管家按钮
	 */
	public void manager() {

		/**
		 * 如果环信登录失败
		 */
		if (PrefUtils.getBoolean("hxLoginFailer", false)) {
			LogUtils.e("环信登录失败!");
			UIUtils.showToastSafe(getString(R.string.chat_re_login_failed));

		} else {
			// 如果环信登录成功
			Intent intent = new Intent();
			/**
			 * 判断是否登录登录态是否登录,如果没有登录,跳到登录界面
			 */
			if (!application.getUserLoginState()) {
				application.getUserLoginStateJumpLogin();
			} else {
				if (application.isSimpleUser()) {
				}
				LogUtils.i("点击了管家");
				intent.setClass(MainActivity.this, ChatMainActivity.class);
				// Passes the userType that initAliasAndTags read from preferences.
				intent.putExtra("userType", userType);
				startActivity(intent);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rb_main_home:
			LogUtils.i("点击了主页");
			switchFragment(HOME);
			tabIndex = 0;
			break;
		case R.id.rb_main_brand:
			LogUtils.i("点击了品牌");
			switchFragment(BRAND);
			tabIndex = 1;
			break;
		case R.id.rb_main_manager:
			manager();
			break;
		case R.id.btn_home_cart:
			LogUtils.i("点击了购物车");
			startActivity(new Intent(MainActivity.this, CartActivity.class));

			break;
		case R.id.rb_main_personal:
			LogUtils.i("点击了个人");
			switchFragment(PERSONAL);
			tabIndex = 2;
			break;

		}
	}

	/**
	 * 点击底部菜单栏时,底部菜单相对应展示,切换菜单的选中状态
	 */
	public void onPageSelected(int position) {
		// Selects the button at position and deselects every other one, so exactly one tab looks
		// selected.
		for (int i = 0; i < tabButtons.size(); i++) {
			selectedButton = tabButtons.get(i);
			if (i == position) {
				selectedButton.setSelected(true);
			} else {
				selectedButton.setSelected(false);
			}
		}

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		if (isServiceBound) {
			unbindService(downloadConnection);
		}

		((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
				.cancel(0);// 清除对应Id的Notification

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;

		// Only the back key's down event is handled here, and the method returns true for it, so
		// the event is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			/**
			 * 判断两次连续点击的间隔是否大于2秒
			 */
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {

				// If the previous press was more than 2000 ms ago, only the toast is shown and the
				// time is stored. Presses at t=10000 and t=11500 are 1500 ms apart, so the second
				// one moves the task back.
				UIUtils.showToastSafe("再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			} else {

				LogUtils.e("按下返回键!");
				// The activity is kept alive rather than finished, so returning to the app
				// restores the current tab.
				moveTaskToBack(true);// 将Activity推向后台

			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;

	}

	/**
	 * 取出intent中的tab下标并切换
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing extra falls back to the home tab.
		int newIndex = intent.getIntExtra("homeTag", 0);
		LogUtils.e("onNewIntent>newIndex:" + newIndex);

		// 切换Fragment
		switchFragment(newIndex);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 设置切换动画
		if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
			// Build.VERSION.SDK is a String that is parsed here. The zoom transition is applied on
			// both pause and resume.
			overridePendingTransition(R.anim.zoomout, R.anim.zoomin);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 设置切换动画
		if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
			overridePendingTransition(R.anim.zoomout, R.anim.zoomin);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// firstStart limits the manager tutorial to one showing per activity instance, and only
		// for userType 1.
		if (firstStart && userType == 1) {
			TeachMaskUtils.showTeachViewByTag(MainActivity.this,
					TeachMaskUtils.TEACH_MANAGER, null);
			firstStart = false;
		}
	}

	/**
	 * 给未读消息数设置值
	 */
	public void setUnReadMsgNum(int SunReadMsgNum) {

		// A count of 0 hides the badge instead of showing "0".
		if (SunReadMsgNum == 0) {
			unreadMsgText.setVisibility(View.GONE);
		} else {
			unreadMsgText.setVisibility(View.VISIBLE);
			unreadMsgText.setText(String.valueOf(SunReadMsgNum));
		}
		LogUtils.e("设置主界面消息的未读数量:" + SunReadMsgNum);

	}

	/**
	 * 动画执行显示或者隐藏弹框
	 */
	public void showHideView(View v, boolean show) {
		// Showing slides v from its current translationY back to 0. Hiding slides it down by its
		// own height, so a 120 px view ends at 120. Both branches set the visibility of menuView
		// and managerButton straight away, whichever view v is.
		if (show) {
			animator = ObjectAnimator.ofFloat(v, "translationY",
					new float[] { v.getTranslationY(), 0 });
			menuView.setVisibility(View.VISIBLE);
			managerButton.setVisibility(View.VISIBLE);

		} else {
			animator = ObjectAnimator.ofFloat(v, "translationY",
					new float[] { v.getTranslationY(), v.getHeight() });
			menuView.setVisibility(View.GONE);
			managerButton.setVisibility(View.GONE);

		}
		// 200 ms, with a linear interpolator.
		animator.setDuration(200);
		animator.setInterpolator(AnimationUtils.loadInterpolator(this,
				android.R.interpolator.linear));
		animator.start();

	}

}
