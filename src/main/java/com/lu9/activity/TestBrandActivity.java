/*
 * Shows a brand's home page inside a pull-to-refresh scroll view, with a tab and sort bar that
 * sticks to the top once scrolled past an anchor. onCreate reads the brand id, binds the views and
 * sends a single request to BrandNetResult with that id and the stored user id. onScroll moves the
 * one stickyBar between searchLayout and stickyContainer, using a threshold read from stickyAnchor
 * once the window has focus. Tab clicks and pull-to-refresh are passed to separate listener
 * classes built on this activity.
 */
package com.lu9.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.BrandHomeParamsBean;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.widget.MyScrollView;
import com.lu9.widget.makeramen.roundedimageview.RoundedImageView;
import com.lu9.widget.pullableview.PullToRefreshLayout;
import com.lu9.widget.pullableview.PullableScrollView;

@SuppressLint("ResourceAsColor")
public class TestBrandActivity extends FragmentActivity implements View.OnClickListener,MyScrollView.OnScrollListener 
{
	/**
	 * 请求参数
	 */
	public String brandId ;
	
	// tab分组布局
	private LinearLayout tabLayoutOne;
	private LinearLayout tabLayoutTwo;
	private LinearLayout tabLayoutThree;
	// tab键显示标题
	TextView tabTextOne;
	TextView tabTextTwo;
	TextView tabTextThree;
	TextView tabTextFour;
	TextView tabTextFive;
	TextView tabTextSix;
	TextView tabTextSeven;
	TextView tabTextEight;
	TextView tabTextNine;
	// 其他控件
	RoundedImageView brandLogo;  // 品牌图标
	public PullableScrollView myScrollView;   // scrollView
	RelativeLayout searchContainer;   // 搜索容器
	public RelativeLayout mLoadMore;         //加载更多(上拉)
	public RelativeLayout mRefreshView;  
	// 吸顶分界线对象
	private RelativeLayout stickyAnchor;
	TextView brandName;   // 品牌名称
	TextView titleText;  // 头部列表名称
	private LinearLayout titleBar;    // 头部主容器
	private RelativeLayout headerLayout;   // 头部分组容器
	private EditText speakEdit;    // 语音搜索输入框
	private LinearLayout searchLayout;
	private LinearLayout stickyBar;  // 吸顶容器
	private LinearLayout stickyContainer; // 吸顶父容器
	/**
	 * 吸顶标志线
	 */
	private int stickyThreshold;
	/**
	 * 获取当前用户的UID
	 */
	public String UID = PrefUtils.getString("uid", "");
	/**
	 * 下拉刷新
	 */
	public PullToRefreshLayout prl;
	/**
	 * Handler用于在UI线程中进行数据填充.
	 */
	Handler uiHandler = new BrandHandler(this);

	/**
	 * 更改tab文字颜色
	 * 
	 * @param textView
	 * @param textColor
	 */
	void setTextColorRes(TextView textView, int textColor) {
		// The argument is a colour resource id, and it is resolved to a colour value here.
		textView.setTextColor(getResources().getColor(textColor));
	}

	/**
	 * 更换tab的背景色
	 * 
	 * @param textView
	 * @param bgColor
	 */
	final void setBackgroundColorRes(TextView textView, int bgColor) {
		// Like setTextColorRes, this takes a colour resource id and resolves it before applying
		// it.
		textView.setBackgroundColor(getResources().getColor(bgColor));
	}

	/**
	 * 链接网络
	 */
	private void loadBrandHome() {
		// Only the brand id and user id are sent. Both must already be set, which onCreate makes
		// sure of by reading brandId first.
		BrandHomeParamsBean params = new BrandHomeParamsBean();
		params.brandid = brandId;
		params.uId = UID;
		NetUtils.postJson("http://services.shop.example/api/business/brandHome", params, new BrandNetResult(this));

	}

	/**
	 * 绑定控件
	 */
	private void initViews() {
		// 下拉刷新
		prl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		// The refresh listener keeps a reference to this activity so it can call back into it.
		prl.setOnRefreshListener(new BrandRefreshListener(this));
		mLoadMore = (RelativeLayout) findViewById(R.id.rl_loadmore);
		mRefreshView = (RelativeLayout) findViewById(R.id.rl_header);
		
		headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
		headerLayout.setOnClickListener(this);
		// 抬头
		titleText = (TextView) findViewById(R.id.tv_title);
		// 品牌详情主容器
		myScrollView = (PullableScrollView) findViewById(R.id.myScrollView);
		myScrollView.smoothScrollTo(0, 0);

		// 搜索框容器
		searchContainer = (RelativeLayout) findViewById(R.id.rl_speak);
		// 语音搜索框
		speakEdit = (EditText) findViewById(R.id.speak_edit);
		// 搜索容器
		searchLayout = (LinearLayout) findViewById(R.id.search_layout);
		// 吸顶容器
		stickyBar = (LinearLayout) findViewById(R.id.tab_sort_bar);
		stickyAnchor = (RelativeLayout) findViewById(R.id.sticky_anchor);
		// 吸顶父容器
		stickyContainer = (LinearLayout) findViewById(R.id.brand_sticky_container);
		// 监听滑动, 监听吸顶事件
		myScrollView.setOnScrollListener(this);
		// 头部栏
		titleBar = (LinearLayout) findViewById(R.id.titleBar);

		ImageView info_back = (ImageView) findViewById(R.id.info_back);
		// 品牌logo
		brandLogo = (RoundedImageView) findViewById(R.id.brand_image);
		// 品牌名称
		brandName = (TextView) findViewById(R.id.tv_brand_text);
		// tab文字
		tabTextTwo = (TextView) findViewById(R.id.tv_title_sell_text);
		tabTextFour = (TextView) findViewById(R.id.tv_title_rebate_text);
		tabTextSix = (TextView) findViewById(R.id.tv_title_class_text);
		// 第一个tab
		tabLayoutOne = (LinearLayout) findViewById(R.id.ll_title_consultation);
		tabTextOne = (TextView) findViewById(R.id.tv_title_consultation_value);
		// 第二个tab
		tabLayoutTwo = (LinearLayout) findViewById(R.id.ll_title_sell_goods);
		tabTextThree = (TextView) findViewById(R.id.tv_title_sell_goods_value);
		// 第三个tab
		tabLayoutThree = (LinearLayout) findViewById(R.id.ll_title_rebate);
		tabTextFive = (TextView) findViewById(R.id.tv_title_rebate_value);
		tabTextSeven = (TextView) findViewById(R.id.tv_title_class_value);
		tabTextEight = (TextView) findViewById(R.id.title_rebate_value_one);
		tabTextNine = (TextView) findViewById(R.id.title_rebate_value_two);
		 // The three tab containers each get their own listener class, all built on this activity.
		 tabLayoutOne.setOnClickListener(new BrandTabResetClickListener(this));  //默认商品
		 tabLayoutTwo.setOnClickListener(new TestBrandFirstTabClick(this));  //返点商品 
		 tabLayoutThree.setOnClickListener(new TestBrandSecondTabClick(this));  //分类

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keyboard stays hidden when the screen opens, and the window resizes instead of
		// panning when the keyboard does appear.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.activity_brand_details);

		// 获取上个界面传递过来的参数
		brandId = getIntent().getStringExtra("brandId");
		LogUtils.i("--brandDetails_brandid:" + brandId);
		// 获取界面的所以控件.
		initViews();
		// 加载数据
		loadBrandHome();

	}

	/**
	 * Returns the search container for code outside this class.
	 */
	public RelativeLayout getRl_speak() {
		return searchContainer;
	}

	public EditText getmSpeak() {
		return speakEdit;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}

	}

	// 吸顶的回调函数
	@Override
	public void onScroll(int scrollY) {
		if (scrollY >= stickyThreshold) {
			// The view is moved only when it is not already in the target container. That way it
			// is never added to a second parent on repeated scroll events.
			if (stickyBar.getParent() != stickyContainer) {
				// 从list布局剪切到stickyContainer
				searchLayout.removeView(stickyBar);
				// The bar is detached from searchLayout before this call, because a view with a
				// parent cannot be added elsewhere.
				stickyContainer.addView(stickyBar);
				stickyContainer.setVisibility(View.VISIBLE);
				LogUtils.i("scrollY >= searchLayoutTop:" + stickyThreshold);
				LogUtils.i("scrollY:" + scrollY);

			}
		} else {
			if (stickyBar.getParent() != searchLayout) {
				// 从stickyContainer布局移动到list布局
				stickyContainer.removeView(stickyBar);
				// The container becomes GONE and takes no layout space while the bar sits back in
				// the page. It is VISIBLE only while it holds the bar.
				stickyContainer.setVisibility(View.GONE);
				searchLayout.addView(stickyBar);
				LogUtils.i("else:" + stickyThreshold);
				LogUtils.i("scrollY_else:" + scrollY);
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// The anchor's bottom is valid only after layout, so it is read here and read again
			// each time focus returns.
			stickyThreshold = stickyAnchor.getBottom();
		}
	}

}
