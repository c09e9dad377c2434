/*
 * Splash screen that waits for a 500 ms animation and then routes the user. If the isAutoLogin
 * flag set by LoginActivity is on, it loads cached chat groups and conversations unless
 * hxLoginFailer is set, marks userHasLogin and opens MainActivity. Otherwise it opens
 * GuideActivity. JPush is told of each pause and resume.
 */
package com.lu9.activity.aboutLogin;

import android.content.Intent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.lu9.R;
import com.lu9.activity.MainActivity;
import com.lu9.base.BaseActivity;
import com.lu9.utils.LogUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.widget.view.MyTitleBar;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends  BaseActivity implements Animation.AnimationListener{

	private  ImageView splashImage;
	private boolean isAutoLogin;
	
	@Override
	protected void setupTitleBar(MyTitleBar titlebar, boolean isLeft, boolean isRight) {
		super.setupTitleBar(titlebar, isLeft, isRight);
		setStatusBarVisible(false);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_splash); 
		splashImage=(ImageView) findViewById(R.id.img_splash);
		//设置滑动不可用
		setSwipeBackEnable(false);
		// Alpha goes from 1.0 to 1.0, so the image never changes; the animation only acts as a 500
		// ms timer whose end calls onAnimationEnd.
		AlphaAnimation animation=new AlphaAnimation(1.0f, 1.0f);
		//设置动画的持续时间
		animation.setDuration(500);
		animation.setFillAfter(true);
		animation.setInterpolator(new LinearInterpolator());
		//为动画设置监听
		animation.setAnimationListener(this);
		splashImage.startAnimation(animation);
	}

	@Override
	public void loadingFailer() {
	}

	@Override
	public void loadingSuccess() {
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// Both branches finish this activity, so back never returns to the splash.
		isAutoLogin = PrefUtils.getBoolean("isAutoLogin", false);
		if (isAutoLogin) {
			LogUtils.e("本地自动登录操作! ");
			// 判断登陆环信失败还是成功
			boolean hxLoginFailer = PrefUtils.getBoolean("hxLoginFailer", false);
			if(!hxLoginFailer){
				LogUtils.e("环信没有登录失败,加载本地数据!");
				// 加载数据
				EMGroupManager.getInstance().loadAllGroups();
				EMChatManager.getInstance().loadAllConversations();
			}
			PrefUtils.putBoolean("userHasLogin", true);
			startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
			finish();
		} else {
			startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
			finish();
		}
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

}
