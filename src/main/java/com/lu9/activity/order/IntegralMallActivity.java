/*
 * Shows the points-exchange mall: a banner pager, category tabs, a sort bar and a pull-to-refresh
 * goods list. Every goods request goes through getJsonData, which first copies the category, sort
 * and page into fields, so later page turns and refreshes reuse the same query. Tab clicks, sort
 * clicks and pull-down reset page to 1 and set needReload; pull-up increments page and sets
 * loadingMore instead. initData starts the goods, category and banner loads, and loadingSuccess
 * acts only once all three loaded flags are true. onScroll moves one shared sort menu view between
 * the list header and a floating bar.
 */
package com.lu9.activity.order;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.MyHeaderListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshHeaderListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.bean.JiFenGoodsParamsBean;
import com.lu9.bean.JiFenImagesBean;
import com.lu9.bean.JiFenMallGoodsBean.Data.ProdList;
import com.lu9.bean.JiFenMallTabBean;
import com.lu9.bean.JiFenMallTabBean.Data.CateList;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.ScreenUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.autoscrollviewpager.AutoScrollViewPager;
import com.lu9.widget.autoscrollviewpager.CirclePageIndicator;
import com.lu9.widget.view.MyTitleBar;

import java.util.ArrayList;
import java.util.List;

public class IntegralMallActivity extends BaseActivity implements
		OnClickListener, PullToRefreshBase.OnRefreshListener2,
		com.handmark.pulltorefresh.library.MyOnScrollListener {
	/**
	 * Banner data; setupBanner reads the title of its first AdvList entry.
	 */
	JiFenImagesBean.Data adv;
	/**
	 * Category data; selectTab picks the category by tab index, so tab order must match cateList
	 * order.
	 */
	JiFenMallTabBean.Data tabData;
	@ViewInject(R.id.list_goods)
	PullToRefreshHeaderListView refreshView;
	MyHeaderListView listView;
	IntegralGoodsAdapter listAdapter;
	@ViewInject(R.id.cate_menu)
	private LinearLayout menuView;
	@ViewInject(R.id.header_category_container)
	LinearLayout tabContainer;
	@ViewInject(R.id.banner_pager)
	AutoScrollViewPager bannerPager;
	@ViewInject(R.id.indicator)
	CirclePageIndicator pageIndicator;
	@ViewInject(R.id.tvTitle)
	TextView bannerTitle;
	@ViewInject(R.id.header_category_container_float)
	private LinearLayout floatContainer;
	@ViewInject(R.id.float_bar)
	private LinearLayout floatBar;
	@ViewInject(R.id.tv_sort_default)
	private TextView sortDefaultView;
	@ViewInject(R.id.tv_sort_price)
	private LinearLayout sortPriceLayout;
	@ViewInject(R.id.iv_sort_arrow)
	private ImageView sortArrow;
	@ViewInject(R.id.tv_sort_sales)
	private TextView sortSalesView;
	String[] tabNames;
	BannerPagerAdapter adapter;
	/**
	 * needReload is set on every request that restarts at page 1 (tab, sort, pull-down);
	 * loadingMore is set only on pull-up.
	 */
	boolean needReload;
	boolean advLoaded;
	boolean prodLoaded;
	boolean cateLoaded;
	boolean loadingMore;
	/**
	 * True while menuView sits in floatContainer; onScroll checks it so the view is moved only
	 * once per crossing.
	 */
	private boolean menuFloating;
	@ViewInject(R.id.content_header_root)
	RelativeLayout titleLayout;
	@ViewInject(R.id.view_empty)
	TextView emptyText;
	private LinearLayout headerView;
	/**
	 * Query state sent with every goods request; page is 1-based and pageSize stays at 20.
	 */
	public int page = 1;
	public int cateId = 0;
	/**
	 * Last visible list position captured at pull-up; -1 until the first pull-up.
	 */
	private int lastItemPosition = -1;
	private boolean autoLoad = true;
	private int pageSize = 20;
	/**
	 * Sort column codes used in this class: 1 after a tab switch, 2 sales, 3 default, 4 price;
	 * sortDirection is 0 or 1.
	 */
	private int sortColumn = 1;

	private int sortDirection = 0;
	private Boolean initialFlag = true;

	/**
	 * Chooses the direction of the next price click; each price click flips it.
	 */
	private Boolean priceAsc = true;
	List<ProdList> goodsList = new ArrayList<ProdList>();

	@Override
	protected void setupTitleBar(MyTitleBar tbTitle, boolean contentFullScreen,
			boolean statusTransparent) {
		// Passes true, true whatever the caller's flags were, then sets the title.
		super.setupTitleBar(tbTitle, true, true);
		titleBar.setCenterText(getString(R.string.my_integral));
	}

	/**
	 * Inflates the list header and injects its views into this activity, which binds the sort
	 * views. Needs listView, so initView must assign it before calling this.
	 */
	protected void initViews() {
		headerView = (LinearLayout) UIUtils
				.inflate(R.layout.header_category_mall);
		ViewUtils.inject(IntegralMallActivity.this, headerView);
		sortPriceLayout.setOnClickListener(this);
		sortSalesView.setOnClickListener(this);
		sortDefaultView.setOnClickListener(this);
		listView.addHeaderView(headerView);
	}

	/**
	 * Stores the request's category, sort and page in the fields before posting, so pull-up and
	 * pull-down build their next request from the same query.
	 */
	public void getJsonData(JiFenGoodsParamsBean params) {
		emptyText.setVisibility(View.GONE);
		setLoadingVisible(true);
		cateId = params.cateId;
		sortColumn = params.sortColumn;
		sortDirection = params.sortDirection;
		page = params.page;
		NetUtils.postJson(
				"http://services.shop.example/api/Exchange/GetExchangeProdList",
				params, new IntegralMallGoodsResult(this));
	}

	@Override
	protected void initData() {
		// Each load is skipped if its flag is already set, so calling this again only retries the
		// parts still missing.
		if (!prodLoaded) {
			getJsonData(new JiFenGoodsParamsBean(cateId, page, pageSize,
					sortColumn, sortDirection));
		}
		if (!cateLoaded) {
			loadCategories();
		}
		if (!advLoaded) {
			loadBanners();
		}
	}

	/**
	 * Shows the tip only under the clicked tab and requests page 1 of that category with sort
	 * column 1. sortDirection keeps its current value.
	 */
	void selectTab(int index) {
		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			View childView = tabContainer.getChildAt(i);
			View tipView = childView.findViewById(R.id.iv_tip);
			if (i == index) {// 点击了某个条目
				tipView.setVisibility(View.VISIBLE);
				tipView.setBackgroundColor(Color.parseColor("#ffffff"));
				// Index i maps directly into tabData.cateList, e.g. tab 2 uses
				// cateList.get(2).cateid.
				cateId = tabData.cateList.get(index).cateid;
				sortColumn = 1;
				resetFilter();
				page = 1;
				sortArrow.setImageDrawable(getResources().getDrawable(
						2130837778));
				needReload = true;
				getJsonData(new JiFenGoodsParamsBean(cateId, page, pageSize,
						sortColumn, sortDirection));
			} else {
				tipView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sets up a cycling indicator with a 5000 ms auto-scroll interval. It reads AdvList.get(0), so
	 * the banner list must not be empty.
	 */
	void setupBanner(AutoScrollViewPager mBannerPager) {
		pageIndicator.setViewPager(bannerPager);
		pageIndicator.setSnap(false);
		pageIndicator.setCentered(true);
		pageIndicator.setFillColor(getResources().getColor(R.color.pager_focus));
		pageIndicator
				.setPageColor(getResources().getColor(R.color.pager_normal));
		pageIndicator.setStrokeWidth(0);
		pageIndicator.setRadius(UIUtils.dip2px(3));
		bannerPager.setCycle(true);
		bannerPager.setInterval(5000);
		bannerPager.setBorderAnimation(true);
		bannerTitle
				.setText(TextUtils.isEmpty(adv.AdvList.get(0).title) ? ""
						: adv.AdvList.get(0).title);
		mBannerPager.setOnPageChangeListener(new IntegralMallPageChangeListener(
				IntegralMallActivity.this));
	}

	/**
	 * Adds one inflated tab per name and marks only the first as selected. Each listener gets its
	 * index, which selectTab uses to find the category.
	 */
	void addTabViews(String tabNames[], LinearLayout tabContainer) {
		OnClickListener listener;
		for (int i = 0; i < tabNames.length; i++) {
			LogUtils.i("--tabNames.length:" + tabNames.length);
			View categoryChildView = UIUtils
					.inflate(R.layout.item_home_category);
			Button tabBt = (Button) categoryChildView
					.findViewById(R.id.btn_item);
			View tipView = categoryChildView.findViewById(R.id.iv_tip);
			tabBt.setText(tabNames[i]);
			if (i == 0) {
				// 设置第一个tab为选中状态
				LogUtils.e("设置默认的标题");
				tipView.setVisibility(View.VISIBLE);
			} else
				tipView.setVisibility(View.GONE);
			String tabName = tabNames[i];
			listener = new TabClickListener(this, tabName, i);
			tabBt.setOnClickListener(listener);
			tabContainer.addView(categoryChildView);
		}
	}

	/**
	 * Joins the names with commas and splits them again. For example, names A and B give "A,B" and
	 * then {A, B}. An empty list gives a single empty name.
	 */
	String[] getCateNames(List<JiFenMallTabBean.Data.CateList> cateList) {
		StringBuilder sb = new StringBuilder();
		if (cateList.size() > 0 && cateList != null) {
			for (int i = 0; i < cateList.size(); i++) {
				CateList cate = cateList.get(i);
				if (i != cateList.size() - 1)
					sb.append(cate.catename + ",");
				else
					sb.append(cate.catename);
			}
		}
		return sb.toString().split(",");
	}

	/**
	 * Posts an empty body; the result object takes the response.
	 */
	private void loadCategories() {
		setLoadingVisible(true);
		NetUtils.postJson(
				"http://services.shop.example/api/Exchange/GetExchangeCate",
				"", new IntegralMallTabResult(this));
	}

	private void loadBanners() {
		setLoadingVisible(true);
		NetUtils.postJson(
				"http://services.shop.example/api/Exchange/GetExchangeAdv",
				"", new IntegralMallBannerResult(this));
	}

	/**
	 * Builds the screen: layout, injection, pull in both directions, then the list, the header and
	 * a footer.
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.fragment_integralmall);
		ViewUtils.inject(this);
		refreshView.setMode(Mode.BOTH);
		// The list is the refresh view's inner view; initListView and initViews both depend on it.
		listView = (MyHeaderListView) refreshView.getRefreshableView();
		listView.setSelector(new ColorDrawable(0));
		refreshView.setOnRefreshListener(this);
		initListView(listView);
		initViews();
		// The empty-page footer is added only once; injecting it binds emptyText, which
		// getJsonData hides.
		if (listView.getFooterViewsCount() == 0) {
			View footerView = View.inflate(this, R.layout.empty_page, null);
			ViewUtils.inject(this, footerView);
			listView.addFooterView(footerView);
		}
	}

	@Override
	public void loadingFailer() {
		// The error page is posted to the main thread.
		UIUtils.runInMainThread(new ErrorPageRunnable(this));
	}

	@Override
	public void loadingSuccess() {
		// Runs only when banners, categories and goods have all loaded, so earlier partial
		// successes do nothing here.
		if (advLoaded && cateLoaded && prodLoaded) {
			UIUtils.runInMainThread(new DataLoadedRunnable(this));
		}
	}

	/**
	 * menuView is removed from the header before it is added to floatContainer, because an Android
	 * view can have only one parent and addView fails otherwise.
	 */
	private void showFloatingMenu() {
		LogUtils.e("隐藏菜单显示浮窗");
		menuFloating = true;
		headerView.removeView(menuView);
		floatContainer.setVisibility(View.VISIBLE);
		floatBar.setVisibility(View.VISIBLE);
		floatContainer.addView(menuView);
	}

	/**
	 * Reverse move: the menu returns to the end of the header.
	 */
	private void hideFloatingMenu() {
		LogUtils.e("显示菜单,隐藏浮窗");
		menuFloating = false;
		floatContainer.removeView(menuView);
		floatContainer.setVisibility(View.GONE);
		floatBar.setVisibility(View.GONE);
		headerView.addView(menuView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sort_default:// 默认 排序
			resetFilter();
			if (sortDirection != 0)
				sortDirection = 0;
			// The default sort forces sortDirection to 0.
			sortColumn = 3;
			page = 1;
			sortArrow.setImageDrawable(getResources().getDrawable(
					2130837778));
			break;
		case R.id.tv_sort_price:// 按价格排序
			resetFilter();
			// First price click: priceAsc is true, so it shows the up arrow and sends direction 1.
			// The next click shows the down arrow and sends direction 0.
			sortColumn = 4;
			if (priceAsc) {
				sortArrow.setImageDrawable(getResources().getDrawable(
						R.drawable.iv_arrow_up));// 箭头向上
				sortDirection = 1;
				page = 1;
			} else {
				sortArrow.setImageDrawable(getResources().getDrawable(
						R.drawable.iv_arrow_down));// 箭头向下
				sortDirection = 0;
				page = 1;
			}
			// Flips priceAsc.
			priceAsc = !priceAsc ? true : false;
			break;
		case R.id.tv_sort_sales: // 按销量排序
			resetFilter();
			if (sortDirection != 0)
				sortDirection = 0;
			page = 1;
			sortColumn = 2;
			sortArrow.setImageDrawable(getResources().getDrawable(
					2130837778));
			break;
		default:
			break;
		}
		needReload = true;
		getJsonData(new JiFenGoodsParamsBean(cateId, page, pageSize,
				sortColumn, sortDirection));
	}

	private void resetFilter() {
	}

	private void initListView(MyHeaderListView listView) {
		// Registers this activity, so onScroll runs as the list scrolls.
		listView.setMyOnScrollListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Auto-scroll stops while paused; onResume restarts it.
		if (bannerPager != null) {
			bannerPager.stopAutoScroll();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		LogUtils.i("------下拉刷新");
		// Pull-down reloads from page 1 with the current category and sort.
		needReload = true;
		page = 1;
		getJsonData(new JiFenGoodsParamsBean(cateId, page, pageSize,
				sortColumn, sortDirection));
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		LogUtils.i("------上拉加载更多");
		// Pull-up asks for the next page, e.g. page 1 becomes 2, with the same category and sort.
		lastItemPosition = listView.getLastVisiblePosition();
		LogUtils.e("lastItemPosition>>>>>" + lastItemPosition);
		loadingMore = true;
		page++;
		getJsonData(new JiFenGoodsParamsBean(cateId, page, pageSize,
				sortColumn, sortDirection));
	}

	@Override
	public void onResume() {
		super.onResume();
		if (bannerPager != null) {
			bannerPager.startAutoScroll();
		}
	}

	@Override
	public void onScroll(int totalItemCount) {
		final int[] screenPosition = new int[2];
		headerView.getLocationInWindow(screenPosition);
		final int y = screenPosition[1];
		int headerTitleHeight = ScreenUtils.getStatusHeight(this)
				+ titleBar.getHeight() - titleLayout.getHeight();
		// 设置浮动状态栏的位置
		if (y < headerTitleHeight) {
			if (!menuFloating) {
				showFloatingMenu();
			}
		} else {
			if (y > headerTitleHeight && menuFloating) {
				hideFloatingMenu();
			}
		}
	}
}
