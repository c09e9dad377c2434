/*
 * Shows a store's goods in a pull-to-refresh grid, under a header that carries the store title,
 * logo, tab button and menu panel. onCreateView wires the grid, sends the first page request and
 * builds the header. Results come back through StoreAllNetCallback, which posts them to
 * StoreAllHandler, which calls handleGoodsMessage here. Pull down reloads page 1 and pull up
 * appends the next page; the refreshing and loadingMore flags tell the response handler which of
 * the two is pending. Scrolling moves the menu panel between the header and a floating container
 * pinned under the title.
 */
package com.lu9.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.HeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHeaderGridView;
import com.handmark.pulltorefresh.library.MyOnScrollListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.activity.BrandStoreDetailsActivity;
import com.lu9.bean.BrandStoreGoodsBean;
import com.lu9.bean.InfoBean;
import com.lu9.bean.StoreDetailsParamsBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.ScreenUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.Lu9LoadingPage;
import com.lu9.widget.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌店页面-分类商品列表
 * 
 **/
public class StoreAllFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener2, MyOnScrollListener {
	/**
	 * Host activity, cast in onCreateView; its storeId, mTitle and pager are read and written by
	 * this fragment and its helper classes.
	 */
	BrandStoreDetailsActivity activity;

	@ViewInject(R.id.ptr_view)
	PullToRefreshHeaderGridView pullRefresh;
	private HeaderGridView gridView;

	private GoodsAdapter adapter;
	/**
	 * Current query. requestGoods copies each request into these fields, so later pulls and the
	 * error-page retry reuse the same page size and sort.
	 */
	int sortColumn, sortDirection = 0, pageNumber = 1, pageSize = 20;

	private String keywords;

	/**
	 * Recorded before each pull-up so the rebuilt grid can be scrolled back near it.
	 */
	private int lastVisiblePosition = -1; // 最后一个可见的item的position

	private LinearLayout headerView;

	@ViewInject(R.id.layout_store_header)
	private RelativeLayout headerBar;
	@ViewInject(R.id.image_store_logo)
	private RoundedImageView logoImage;
	@ViewInject(R.id.text_title_store)
	private TextView titleText;

	@ViewInject(R.id.button_store_all)
	private Button tabButton;
	@ViewInject(R.id.line_top)
	private View topDivider;
	@ViewInject(R.id.view_divider_store)
	private View bottomDivider;

	@ViewInject(R.id.layout_tab_store)
	private LinearLayout tabBar;
	@ViewInject(R.id.layout_bar_store_sort)
	private LinearLayout sortBar;
	@ViewInject(R.id.layout_fixed_panel)
	private LinearLayout fixedPanel;
	@ViewInject(R.id.store_float_container)
	private LinearLayout floatContainer;
	@ViewInject(R.id.layout_panel_store)
	private LinearLayout floatingMenu;

	@ViewInject(R.id.tv_store_emtipty)
	private TextView emptyView;
	
	@ViewInject(R.id.progress)
	Lu9LoadingPage loadingPage;
	
	/**
	 * True while the panel sits in the floating container; onScroll checks it so the panel moves
	 * only once per crossing.
	 */
	private boolean menuFloating;
	/**
	 * Set by pull down and cleared once a response has been shown.
	 */
	private boolean refreshing;
	/**
	 * While true, a response is appended to the list instead of replacing it.
	 */
	private boolean loadingMore;
	private List<BrandStoreGoodsBean.Data> goodsList = new ArrayList<BrandStoreGoodsBean.Data>();
	private Boolean firstLoad = true;
	protected String userId = PrefUtils.getString("uid", "");
	/**
	 * Starts true and is cleared by updateStoreInfo; once it is cleared, every goods response
	 * hides the loading page.
	 */
	private Boolean infoLoaded = true;

	/**
	 * The handler is created during field initialisation, so it handles messages on the thread
	 * that builds the fragment.
	 */
	Handler handler = new StoreAllHandler(this);
	
	
	
	/**
	 * Applies one goods response. A new adapter is set every time, which puts the grid back at its
	 * top. After a load-more, the selection therefore moves two rows above the last item seen
	 * before the pull; for example, last visible 41 gives selection 39.
	 */
	void handleGoodsMessage(android.os.Message msg) {
		String json = (String) msg.obj;
		BrandStoreGoodsBean data = GsonUtils.json2Obj(json, BrandStoreGoodsBean.class);

		if (loadingMore) { // 加载更多的处理(即追加数据)
			List<BrandStoreGoodsBean.Data> newGoodsList = data.data;
			if (newGoodsList != null) {
				goodsList.addAll(newGoodsList);
			} else {
				UIUtils.showToastSafe("没有更多商品！");
			}
		} else {
			// The no-data check runs on the raw JSON and leaves goodsList as it was.
			if (json.contains("无数据")) {
				emptyView.setVisibility(View.VISIBLE);	
			} else {
				goodsList = data.data; // 两个逻辑必须这样放，因为下面根据goodsList初始化了适配器
				emptyView.setVisibility(View.GONE);
			}
		}
		
		adapter = new GoodsAdapter(this, getActivity(), goodsList);
		gridView.setAdapter(adapter);
		// 在联网获取数据成功后,刷新列表,就调用此方法
		if (refreshing || loadingMore) {
			if (loadingMore) {
				gridView.setSelection(lastVisiblePosition - 2); // 移动到指定索引的行，回到未刷新前看到的位置
			}
			pullRefresh.onRefreshComplete();
			refreshing = false;
			loadingMore = false;
		}
		// The scroll listener is attached here, after a response, and attached again on each later
		// one.
		gridView.setMyOnScrollListener(StoreAllFragment.this);//添加监听器

		// 以上为刷新更多操作
		if (!infoLoaded || json.contains("无数据")) {// 店铺信息已加载或数据为空时隐藏加载页
			loadingPage.setVisibility(View.GONE);
		}
	}

	/**
	 * The full loading page appears only for a load that is not a pull, because pulls show the
	 * widget's own indicator.
	 */
	void requestGoods(StoreDetailsParamsBean params) {
		if(!refreshing && !loadingMore){
			loadingPage.setVisibility(View.VISIBLE);
		}
		activity.storeId = params.storeId;
		this.pageNumber = params.pageNumber;
		this.pageSize = params.pageSize;
		this.keywords = params.Keywords;
		this.sortColumn = params.sortColumn;
		this.sortDirection = params.sortDirection;
		NetUtils.postJson("http://services.shop.example/api/business/storeProducts", params, new StoreAllNetCallback(this));
	}

	/*
	 * 显示浮动菜单,移除原来位于header的,移入浮动菜单的容器中,显示固定面板
	 */
	private void showFloatingMenu() {
		LogUtils.e("隐藏菜单显示浮窗");
		menuFloating = true;
		// The panel must leave the header before it is added to the container, because a view can
		// have only one parent.
		headerView.removeView(floatingMenu);
		floatContainer.setVisibility(View.VISIBLE);
		fixedPanel.setVisibility(View.VISIBLE);
		floatContainer.addView(floatingMenu);
	}

	/*
	 * 隐藏浮动菜单,移动容器中的,移回原header的,隐藏固定面板
	 */
	private void hideFloatingMenu() {
		LogUtils.e("all显示菜单,隐藏浮窗");
		menuFloating = false;
		// Removing the panel from both parents makes this work from either state, since removeView
		// on a non-child does nothing; the panel then goes to the end of the header.
		headerView.removeView(floatingMenu);
		floatContainer.removeView(floatingMenu);
		floatContainer.setVisibility(View.GONE);
		fixedPanel.setVisibility(View.GONE);
		headerView.addView(floatingMenu);
	}

	/**
	 * Inflates the header, injects its views into this fragment, styles the tab for this page and
	 * adds the header to the grid. Calling onScrolledToHeader here starts the panel inside the
	 * header, with the floating container and the fixed panel hidden.
	 */
	protected void initView() {
		headerView = (LinearLayout) UIUtils.inflate(R.layout.tabbar_header);
		ViewUtils.inject(StoreAllFragment.this, headerView);
		tabBar.setVisibility(View.GONE);
		sortBar.setVisibility(View.VISIBLE);
		onScrolledToHeader();
		tabButton.setTextColor(getResources().getColor(R.color.defilt_tab_color));	
		bottomDivider.setBackgroundColor(getResources().getColor(R.color.color_tab_line));
		topDivider.setBackgroundColor(getResources().getColor(R.color.color_bg_store_title_bar));
		tabButton.setOnClickListener(new StoreAllTabClickListener(this));
		gridView.addHeaderView(headerView);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		refreshing = true;
		// A load-more that failed left its flag set; the refresh replaces the list.
		loadingMore = false;
		// Resetting to page 1 makes the response replace the list.
		pageNumber = 1;
		requestGoods(new StoreDetailsParamsBean(activity.storeId, pageNumber, pageSize, "", sortColumn, sortDirection));
		LogUtils.i("--all_下拉刷新");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		lastVisiblePosition = gridView.getLastVisiblePosition(); // 记录位置
		loadingMore = true;
		// The page advances before the request, for example from 1 to 2; the new rows are appended
		// when they arrive.
		pageNumber++;
		requestGoods(new StoreDetailsParamsBean(activity.storeId, pageNumber, pageSize, "", sortColumn, sortDirection));
		LogUtils.i("--all_上拉加载更多");
	}

	@Override
	public void onScroll(int currentPosition) {
		int[] location = new int[2]; // 坐标值
		headerView.getLocationInWindow(location);
		// The threshold is status bar height plus title height minus header bar height, for
		// example 50 + 90 - 120 = 20. A header top at y 10 floats the panel, y 30 returns it, and
		// exactly 20 changes nothing.
		int activeBase = ScreenUtils.getStatusHeight(getActivity())
				+ activity.mTitle.getHeight()
				- headerBar.getHeight();
		if (location[1] < activeBase) {
			if (!menuFloating) {
				showFloatingMenu(); // 首次显示菜单浮窗
			}
		} else if (location[1] > activeBase) {
			if (menuFloating) {
				hideFloatingMenu();// 浮窗重新回归
			}
		}
	}

	/**
	 * Skips a null info, or a header that has not been injected yet, but hides the loading page
	 * either way.
	 */
	public void updateStoreInfo(InfoBean.Data info) {
		if (info != null) {
			if (headerBar != null) {
				titleText.setText("- " + info.title + " -");
				activity.mTitle.setText(info.title);
				if (!TextUtils.isEmpty(info.logo)) {
					Picasso.with(getActivity()).load(info.logo).fit().into(logoImage);
				}
			}
		}
		if (loadingPage != null) {
			loadingPage.setVisibility(View.GONE); // 隐藏加载进度圈
		}
		// Cleared so that later goods responses hide the loading page themselves.
		infoLoaded = false;
	}

	public void onScrolledToHeader() {
		LogUtils.e("商品滚动到头部");
		hideFloatingMenu();
	}

	/**
	 * Selects grid position 1 and puts the panel back into the header.
	 */
	public void scrollToTop() {
			gridView.setSelection(1);
			onScrolledToHeader();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = UIUtils.inflate(R.layout.fragment_store_all);
		ViewUtils.inject(StoreAllFragment.this, view);
		activity = (BrandStoreDetailsActivity) getActivity();
		pullRefresh.setMode(PullToRefreshBase.Mode.BOTH);
		gridView = pullRefresh.getRefreshableView(); // 获取到真实控件的方法
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // listview点击变色处理
		pullRefresh.setOnRefreshListener(this); // 设置上下拉刷新的listener
		// The default sort is column 1, direction 0; these values are passed to the service
		// unchanged.
		sortColumn = 1;
		sortDirection = 0;
		// This request goes out before initView builds the header; its response is handled later
		// from the handler's queue.
		requestGoods(new StoreDetailsParamsBean(activity.storeId, pageNumber,
				pageSize, "", sortColumn, sortDirection));
		initView();
		return view;
	}
}
