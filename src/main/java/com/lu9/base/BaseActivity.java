/*
 * Base activity that wraps each subclass's content view in a frame built in code. initViews
 * creates a status-bar spacer, a title bar and a loading page. onCreate then lifts the content
 * view out of the window's content root and re-adds it inside a RelativeLayout below the title
 * bar, with the loading page stacked over it. onCreate runs its steps in a fixed order: bitmap
 * loader, frame views, initView, saved state, initData, wrapping. Subclasses must therefore have
 * set a content view by the time initView returns. onResume and onPause track the foreground
 * activity in a static field.
 */
package com.lu9.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lu9.base.swipeback.SwipeBackActivity;
import com.lu9.base.swipeback.SwipeBackLayout;
import com.lu9.constant.AppConstant;
import com.lu9.utils.ExitAppUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.ScreenUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.Lu9LoadingPage;
import com.lu9.widget.view.MyTitleBar;

/**
 * 内容区域的父容器rootLayout为RelativeLayout, loadingPage的LP也是RelativeLayout.LayoutParams.
 */
public abstract class BaseActivity extends SwipeBackActivity {

	public BaseApplication application;
	public Handler mHandler = new ActivityHandler(this);
	public Lu9LoadingPage loadingPage;
	public BitmapUtils bitmapUtils;
	public MyTitleBar titleBar;
	/**
	 * Read from preferences when the instance is constructed; onCreate later overwrites it with a
	 * fixed value whenever the application reports no logged-in user.
	 */
	public String uid = PrefUtils.getString("uid", "");
	protected String userName = PrefUtils.getString("userName", "");
	protected RelativeLayout rootLayout;//Activity的根布局
	
	private View statusBarView;
	private SwipeBackLayout swipeBackLayout;
	/**
	 * Static, so it is shared by every BaseActivity: onResume sets it and onPause clears it, so it
	 * reads null between one activity's pause and the next one's resume.
	 */
	private static Activity foregroundActivity = null;
	protected String avatar = PrefUtils.getString("avatar", "");
	private final int baseFlag = 1;
	/**
	 * Checked in onCreate after initData. When false, the frame is not built, the content view
	 * stays as the subclass set it, and the activity is not registered with ExitAppUtils.
	 */
	protected boolean useCustomFrame = true; //是否使用自定义的布局,以保证loadingPage与titleBar在最顶层作为Activity的一部分，默认使用.
	/** titleBar的ID.*/
	private int titleBarId = 12;
	/** 内容View的ID.*/
	private int contentId = 19;
	
	public static Activity getForegroundActivity() {
		return foregroundActivity;
	}
	
	protected abstract void initView();
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// back ignores its argument here, so a throwaway View is enough to trigger
		// scrollToFinishActivity after the default back handling.
		back(new View(this));
	}
	
	/*** 处理保存的状态, 由子类重写. */
	protected void handleBundle(Bundle savedInstanceState) {
	
	}
	
	/*** listView.setOnScrollListener()的扩展.*/
	protected void bindBitmapScrollListener(AbsListView comp) {
		// The two flags are pauseOnScroll=false and pauseOnFling=true, so image loading pauses
		// only while the list is flung.
		comp.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, false, true));
	}
	
	/** 设置LoadingPage+TitleBar的显示.*/
	protected void setupTitleBar(MyTitleBar titleBar, boolean hasLoading, boolean hasExtendHead) {
		// With hasLoading true, this shows the loading page, title bar and status bar; with
		// hasExtendHead also true, it hides the title bar's right side, sets its left image and
		// binds back navigation. Otherwise only the status bar stays visible. onCreate calls it
		// with false, false, so the title bar and loading page start hidden.
		if(hasLoading){
			setLoadingVisible(true);
			setTitleBarVisible(true);
			setStatusBarVisible(true);
			if(hasExtendHead){
				this.titleBar.showRight(false);
				this.titleBar.setLeftImg(2130838228);
				bindBackClick();
			}
		}else{
			setLoadingVisible(false);
			setTitleBarVisible(false);
			setStatusBarVisible(true);
		}
	}
	
	/** 设置LoadingPage与父布局底部的间距. */
	protected void setLoadingBottomMargin(int size) {
		// The params are rebuilt from scratch, so the BELOW rule from wrapContent has to be added
		// again here; titleBarId matches titleBar.getId() because initViews assigns it. size
		// passes through UIUtils.dip2px before becoming the bottom margin.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		lp.addRule(RelativeLayout.BELOW, titleBarId);
		lp.setMargins(0, 0, 0, UIUtils.dip2px(size));
		loadingPage.setLayoutParams(lp);
	}

	public void back(View v) {
		 scrollToFinishActivity();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/** 设置透明状态栏。 */
		ScreenUtils.setTranslucentStatus(true, this);
		
		/**此段初始化滑动退出Activity 相关*/
		swipeBackLayout = getSwipeBackLayout();
		swipeBackLayout.setEdgeTrackingEnabled(1);
		
		application = (BaseApplication)getApplication();
		/** 游客也可以使用app, 部分页面用到uid, 未登录时给uid一个默认值. */
		if(!application.getUserLoginState()){
			uid = "125";
		}
		initBitmapUtils();
		// Must run before setupTitleBar and wrapContent, which both use the views it creates.
		initViews();
		setupTitleBar(titleBar, false, false);
		
		/** 初始化本页视图. */
		initView();
		handleBundle(savedInstanceState);
		/* 有了uid, 就可以初始化数据. */
		initData();
		
		if(!useCustomFrame){
			LogUtils.e("不使用自定义的框架!");
		}else{
			//自定义框架(添加头部与加载布局到根布局).
			@SuppressWarnings("deprecation")
			ViewGroup contentRoot = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);  
			View viewContent = contentRoot.getChildAt(0);//得到开发者的Activity设置ContentView的View.
			wrapContent(contentRoot, viewContent);
			//添加到activity管理类中
			ExitAppUtils.getInstance().addActivity(this);
		}
	}
	
	
	//获取ContentView的View, 包装frame
	private void wrapContent(ViewGroup contentRoot, View viewContent){	
		//1去除activity的content
		contentRoot.removeView(viewContent);
		//2新建rootLayout, 添加statusBar titleBar content loadingPage.
		rootLayout = new RelativeLayout(this);
		ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		rootLayout.setLayoutParams(lp1);
		rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		
		rootLayout.setClipToPadding(false);
		rootLayout.setFitsSystemWindows(false);
		
		//内容布局放在titleBar之下
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		lp2.addRule(RelativeLayout.BELOW, titleBar.getId());	
		viewContent.setLayoutParams(lp2);
		viewContent.setId(contentId);
		
		//严格放置loadingPage
		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		lp3.addRule(RelativeLayout.BELOW, titleBar.getId());	
		loadingPage.setLayoutParams(lp3);

		/* 4.4及以上才添加状态栏占位View */
		if (Build.VERSION.SDK_INT >= 19){
			// Below API 19 the spacer is never added, so the title bar's BELOW rule refers to a
			// view that is not in the layout, and the title bar sits at the top.
			rootLayout.addView(statusBarView);
		}
		rootLayout.addView(titleBar);
		rootLayout.addView(viewContent);	
		// The loading page is added last and shares the content's area below the title bar, so it
		// draws on top of the content while visible.
		rootLayout.addView(loadingPage);
		// Inserting at index 0 puts the new frame where the original content view used to be.
		contentRoot.addView(rootLayout, 0);
	}
	
	/**添加基本控件.*/
	private void initViews() {
		statusBarView = new View(this);
		titleBar = new MyTitleBar(this);
		loadingPage = new Lu9LoadingPage(this);
		
		statusBarView.setBackgroundResource(2130838002);
		statusBarView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, ScreenUtils.getStatusHeight(this)));
		statusBarView.setId(13132);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleBar.setId(titleBarId);
		lp.addRule(RelativeLayout.BELOW, statusBarView.getId());
		titleBar.setLayoutParams(lp);
	}

	protected void setTitleBarVisible(boolean v){
		if (titleBar != null) {
			if(v){
				titleBar.setVisibility(View.VISIBLE);
			}else{
				titleBar.setVisibility(View.GONE);
			}
		}
	}
	
	protected void setStatusBarVisible(boolean visibility) {
		if(statusBarView != null){
			if(visibility){
				statusBarView.setVisibility(View.VISIBLE);
			}else{
				statusBarView.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * The value -1 restores the default background; any other value is treated as a color resource
	 * id and resolved through getResources().getColor.
	 */
	protected void setStatusBarColor(int color){
		if(color == -1){
			statusBarView.setBackgroundResource(2130838002);
		}else{
			statusBarView.setBackgroundColor(getResources().getColor(color));
		}
	}

	public void setLoadingVisible(boolean v){
		if(v){
			loadingPage.setVisibility(View.VISIBLE);
		}else{
			loadingPage.setVisibility(View.GONE);
		}
	}
	protected void bindBackClick(){
		titleBar.setOnLeftClickListener(new BackClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ExitAppUtils.getInstance().delActivity(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		foregroundActivity = null;
		overridePendingTransition(2130968596, 2130968600);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		foregroundActivity = this;
		overridePendingTransition(2130968596, 2130968600);
	}
	
	public void loadingSuccess(Message msg){
		
	}
	public void loadingFailer(Message msg){
		
	}
	public void handlerOther(Message msg){
		
	}
	/**
	 * The two size arguments, 50 × 1024 × 1024 = 52,428,800 and 6 × 1024 × 1024 = 6,291,456 bytes,
	 * are the cache limits passed to BitmapUtils along with the cache path.
	 */
	public void initBitmapUtils() {
		bitmapUtils = new BitmapUtils(
			BaseActivity.this, 
			AppConstant.LU9_CACHE_PATH, 
			50 * 1024 * 1024, 
			6 * 1024 * 1024
		);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
		bitmapUtils.configMemoryCacheEnabled(true);
		bitmapUtils.configDiskCacheEnabled(true);
		// The expiry is in milliseconds: 1000 × 60 × 60 × 24 × 30 = 2,592,000,000, which is 30
		// days. The l suffix keeps the product long, since it exceeds Integer.MAX_VALUE
		// (2,147,483,647).
		bitmapUtils.configDefaultCacheExpiry(1000l * 60 * 60 * 24 * 30);
		AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
		alpha.setDuration(300);
		bitmapUtils.configDefaultImageLoadAnimation(alpha);
	}
	
	protected void initData(){}
	
	public abstract void loadingSuccess();
	
	public abstract void loadingFailer();
}
