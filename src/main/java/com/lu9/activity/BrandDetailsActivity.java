/*
 * Shows a brand's page: a header with the logo and counts, above a pager of goods, information and
 * BBS fragments, all inside a pull-to-refresh scroll view. onCreate reads brandId from the intent,
 * builds the fragment list, binds the views, and posts the brand-home request, whose callback
 * holds this activity. Pull gestures are routed by currentTab to the goods or BBS fragment after
 * the public isActRefresh or isActLoad flag is set. When the page scrolls past the bottom of the
 * tab container, tabBarView moves from floatingParent into floatingTabBar, and it moves back once
 * the page is above that point, so the tabs stay in view.
 */
package com.lu9.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lu9.R;
import com.lu9.adapter.MyFragmentPagerAdapter;
import com.lu9.bean.BrandHomeParamsBean;
import com.lu9.fragment.menu.brand.BBSFragment;
import com.lu9.fragment.menu.brand.GoodsFragment;
import com.lu9.fragment.menu.brand.InformationFragment;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.ScreenUtils;
import com.lu9.widget.CustomViewPager;
import com.lu9.widget.makeramen.roundedimageview.RoundedImageView;
import com.lu9.widget.pullableview.PullToRefreshLayout;

import java.util.ArrayList;

//品牌详情
@SuppressLint("ResourceAsColor")
public class BrandDetailsActivity extends FragmentActivity implements View.OnClickListener,MyScrollView.OnScrollListener, OnRefreshListener2<ScrollView>{
	/**
	 * Read from preferences once, when the instance is created, and empty if no uid is stored.
	 */
	public String UID = PrefUtils.getString("uid", "");
	private LinearLayout topTabLayout;// 标题头所在包含标签的布局
	private RelativeLayout tabContainer;// 标签包含布局(第1,2,3个tab)
	private LinearLayout floatingParent;// 标签的原父布局
	private LinearLayout floatingTabBar;// 浮动的标签布局
	RelativeLayout speakLayout;// 发表布局
	private LinearLayout tabBarView;
	private RelativeLayout searchLayout;//	整个搜索框布局
	private EditText speakEdit;//	发表文本框
	RoundedImageView brandLogo;
	TextView brandName;
	TextView brandTitle;
	CustomViewPager viewPager;//商品展示(情报/新闻)
	public String brandId;// 品牌详情接口传递参数
	MyFragmentPagerAdapter pagerAdapter;
	/**
	 * These flags are public and are set just before a fragment load call. Nothing shown here
	 * clears them.
	 */
	public boolean isActLoad;// pull up/down to refresh
	public boolean isActRefresh;// pull up/down to refresh
	public RelativeLayout mLoadMore;
	public RelativeLayout mRefreshView;
	private LinearLayout goodsTabLayout;
	private LinearLayout infoTabLayout;
	private LinearLayout bbsTabLayout;
	public PullToRefreshLayout prl;
	private ArrayList<Fragment> fragments;
	PullToRefreshScrollView pullScrollView;
	private MyScrollView scrollView;
	TextView tvFollowCount;
	TextView tvFansCount;
	TextView tvGoodsCount;
	TextView tvInfoCount;
	TextView tvBbsCount;
	TextView tvBbsPostCount;
	TextView tvTab1,tvTab2,tvTab3;
	/**
	 * The scroll offset at which the tabs start to float, taken in onWindowFocusChanged; it is 0
	 * until the window first gains focus.
	 */
	private int tabBarTop;
	/**
	 * Makes the first call to setScrollView2Top do nothing; every later call scrolls to the top.
	 */
	private boolean isFirstScroll = true;
	boolean isTabBarFloating;


	/**
	 * 设置文字颜色
	 * @param tv TextView
	 * @param resId 颜色资源ID
	 */
	void setTextColorRes(TextView tv,int resId){
		tv.setTextColor(getResources().getColor(resId));
	}
	
	/**
	 * 设置背景颜色
	 * @param tv TextView
	 * @param resId 颜色资源ID
	 */
	final void setBackgroundColorRes(TextView tv, int resId){
		tv.setBackgroundColor(getResources().getColor(resId));
	}
	
	/** 品牌商品分类等信息 */
	private void loadBrandHome() {
		BrandHomeParamsBean params = new BrandHomeParamsBean();
		params.brandid = brandId;
		params.uId = UID;
		// Sent on create and again on every pull down, so the header counts reload each time.
		NetUtils.postJson("http://services.shop.example/api/business/brandHome", params, new BrandDetailsCallback(this));
	}
	
	
	/** 初始化 */
	private void initFragments() {
		// The pull handlers cast get(0) to GoodsFragment and get(2) to BBSFragment, so changing
		// this order breaks those casts.
		fragments = new ArrayList<Fragment>();
		GoodsFragment goodsFragment = new GoodsFragment();
		InformationFragment informationFragment = new InformationFragment();
		BBSFragment bbsFragment = new BBSFragment();
		fragments.add(goodsFragment);	//0
		fragments.add(informationFragment);	//1
		fragments.add(bbsFragment);		//2
	}
	/**
	 * 初始化布局
	 */
	private void initViews() {
		searchLayout = (RelativeLayout) findViewById(R.id.layout_search);
		searchLayout.setOnClickListener(this);
		brandTitle = (TextView) findViewById(R.id.tv_brandtitle);
		pullScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_brand);
		pullScrollView.setMode(Mode.BOTH);
		pullScrollView.setOnRefreshListener(this);
		scrollView = (MyScrollView) pullScrollView.getRefreshableView();
		speakLayout = (RelativeLayout) findViewById(R.id.layout_speak);
		speakEdit = (EditText) findViewById(R.id.et_speak);
		floatingParent = (LinearLayout) findViewById(R.id.layout_floating_parent);
		tabBarView = (LinearLayout) findViewById(R.id.layout_tab_bar);
		tabContainer = (RelativeLayout) findViewById(R.id.layout_tab_container);
		floatingTabBar = (LinearLayout) findViewById(R.id.layout_floating_tab_bar);
		scrollView.setOnScrollListener(this);
		// Starts the page at the top, before any content has been loaded.
		scrollView.smoothScrollTo(0, 0);
		topTabLayout = (LinearLayout) findViewById(R.id.top_tab_layout);
		viewPager = (CustomViewPager) findViewById(R.id.custom_viewpager);//商品展示fragment
		// fragments must already exist here, which is why onCreate calls initFragments before
		// initViews.
		pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		
		ImageView logoBgImg = (ImageView) findViewById(R.id.img_brandlogo_bg);
		brandLogo = (RoundedImageView) findViewById(R.id.img_brandlogo);
		brandName = (TextView) findViewById(R.id.tv_brandname);
		
		tvFansCount = (TextView) findViewById(R.id.tv_fans);					//品牌粉丝数量
		tvInfoCount = (TextView) findViewById(R.id.tv_info_count);				//品牌展示数量
		tvBbsPostCount = (TextView) findViewById(R.id.tv_bbs_count);			//品牌帖子总数
		
		goodsTabLayout = (LinearLayout) findViewById(R.id.layout_goods);
		tvFollowCount = (TextView) findViewById(R.id.tv_goods_count);
		infoTabLayout = (LinearLayout) findViewById(R.id.layout_info);
		tvGoodsCount = (TextView) findViewById(R.id.tv_info_count_tab1);
		bbsTabLayout = (LinearLayout) findViewById(R.id.layout_bbs);
		tvBbsCount = (TextView) findViewById(R.id.tv_bbs_count_tab1);
		tvTab1 = (TextView) findViewById(R.id.tv_tab1);
		tvTab2 = (TextView) findViewById(R.id.tv_tab2);
		tvTab3 = (TextView) findViewById(R.id.tv_tab3);
		// Each tab gets its own click object built with this activity.
		goodsTabLayout.setOnClickListener(new BrandDetailsTabOneClick(this));
		infoTabLayout.setOnClickListener(new BrandDetailsTabTwoClick(this));
		bbsTabLayout.setOnClickListener(new BrandDetailsTabThreeClick(this));
	}

	/**
	 * 隐藏浮动布局中的标签头
	 */
	final void hideFloatingTabBar() {
		isTabBarFloating = false;
		// A view can have only one parent, and adding a view that still has a parent throws
		// IllegalStateException, so it is removed before it is added elsewhere.
		floatingTabBar.removeView(tabBarView);
		floatingTabBar.setVisibility(View.INVISIBLE);
		floatingParent.addView(tabBarView);
		LogUtils.e("隐藏的view隐藏");
	}
	/**
	 * 效果：显示浮动标签布局
	 */
	private void showFloatingTabBar() {
		isTabBarFloating = true;
		floatingParent.removeView(tabBarView);
		floatingTabBar.addView(tabBarView);
		floatingTabBar.setVisibility(View.VISIBLE);
		LogUtils.e("隐藏的view显示");
	}

	/** 点击底部新增1个评论数量 */
	public void addBBSNum() {
		// The count is parsed from the text on screen, so that text must be a plain integer; for
		// example "12" becomes "13". Any other text makes parseInt throw NumberFormatException.
		int bbNums = Integer.parseInt(tvBbsPostCount.getText().toString());
		bbNums++;
		LogUtils.e("论坛评论数:"+bbNums);
		tvBbsPostCount.setText(String.valueOf(bbNums));
	}

	/** 返回布局view */
	public RelativeLayout getRl_speak(){
		return speakLayout;
	}
	public EditText getmSpeak() {
		return speakEdit;
	}


	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		// A click on the search box currently does nothing.
		case R.id.layout_search:	//搜索
			break;									
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand_details);
		ScreenUtils.getTranslusentTitleBar(this);
		// Null if the caller passed no brandId, and it is sent to the brand-home request as it
		// stands.
		brandId = getIntent().getStringExtra("brandId");
		LogUtils.i("--brandDetails_brandid:"+brandId);
		initFragments();	//初始化品牌详情界面Fragment
		initViews();	//初始化品牌详情Views
		loadBrandHome();	//加载品牌详情
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		loadBrandHome();
		// The refresh indicator is closed right after the request is sent, not when its reply
		// arrives.
		setRefershComplete();
		GoodsFragment goodsFragment = (GoodsFragment) fragments.get(0);
		BBSFragment bbsFragment = (BBSFragment) fragments.get(2);
		// Tab 1 (information) reloads only the header on a pull down and does nothing on a pull
		// up.
		switch (currentTab) {				//确定商品信息或者论坛信息->刷新消息
		case 0:
			isActRefresh = true;			//商品刷新
			goodsFragment.loadGoods();
			break;
		case 1:
			break;
		case 2:
			isActRefresh = true;			//论坛刷新
			bbsFragment.loadBBSList();
			break;
		default:
			break;
		}
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		GoodsFragment goodsFragment = (GoodsFragment) fragments.get(0);
		BBSFragment bbsFragment = (BBSFragment) fragments.get(2);
		switch (currentTab) {
		case 0:
			// A pull up calls the same fragment methods as a pull down, but sets isActLoad instead
			// of isActRefresh.
			isActLoad = true;
			goodsFragment.loadGoods();
			break;
		case 1:		//上拉加载-
			break;
		case 2:
			isActLoad = true;
			bbsFragment.loadBBSList();
			break;
		default:
			break;
		}
	}

	/**
	 * The index into fragments of the selected tab, starting at 0; the pull handlers read it to
	 * pick a fragment.
	 */
	int currentTab=0;
	Handler handler = new BrandDetailsHandler(this);
	@Override
	public void onScroll(int scrollY) {
		// The parent check moves the view only when the state changes. For example, with tabBarTop
		// at 300, scrollY 310 floats the bar once, 320 does nothing, and 290 puts it back.
		if(scrollY >= tabBarTop) {
			if(tabBarView.getParent() != floatingTabBar) {
				showFloatingTabBar();
			}
		} else {
			if(tabBarView.getParent() != floatingParent) {
				hideFloatingTabBar();
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus) {
			// Measured here because view bounds are 0 before the first layout pass, so reading
			// getBottom in onCreate would give 0.
			tabBarTop = tabContainer.getBottom();
		}
	}
	public void setRefershComplete() {
		pullScrollView.onRefreshComplete();
	}


	public void setScrollView2Top() {
		LogUtils.e("滚动到顶部!");
		if(!isFirstScroll) {
			scrollView.smoothScrollTo(0, 0);
		} else {
			isFirstScroll = false;
		}
	}
}
