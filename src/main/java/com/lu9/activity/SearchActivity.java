/*
 * Shows product search results in a pull-to-refresh grid, with a category drop-down and sales,
 * latest and price sort controls. Every query goes through search(), which copies its parameters
 * into the cateId, sortColumn, sortDirection, keyword, page and pageSize fields and posts them as
 * JSON with a SearchResultCallback bound to this activity. loadingSuccess(Message) parses a
 * HomeSearchBean from the message string. It appends to the grid when loadingMore is set and
 * replaces the grid otherwise. Sort clicks and pull-down restart at page 1, while pull-up advances
 * the page. initView must run first, because it inflates the layout and injects the views before
 * any listener is bound.
 */
package com.lu9.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.bean.HomeSearchBean;
import com.lu9.bean.HomeSearchBean.Data.PorList;
import com.lu9.bean.SearchParamsBean;
import com.lu9.bean.SearchPopBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.KeyBoardUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.Lu9LoadingPage;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements OnClickListener,
		OnItemClickListener, OnRefreshListener2<GridView> {
	@ViewInject(R.id.iv_back_home)
	ImageView backIcon;
	@ViewInject(R.id.tv_classify)
	TextView categoryView;
	@ViewInject(R.id.search_input)
	EditText searchInput;
	@ViewInject(R.id.clear_btn)
	ImageView clearButton;
	@ViewInject(R.id.bt_back)
	TextView backButton;
	@ViewInject(R.id.title_bar2)
	LinearLayout titleBar2;
	@ViewInject(R.id.search_sales)
	private TextView salesSortView;
	@ViewInject(R.id.search_price)
	private RelativeLayout priceSortLayout;
	/**
	 * Rebuilt on every category click by showPopup, so it only refers to the most recently shown
	 * popup.
	 */
	PopupWindow popupWindow;
	/**
	 * Filled once in initViews, pairing categoryNames and categoryIds by index.
	 */
	ArrayList<SearchPopBean> popItems;
	private SearchPopBean popItem;
	/**
	 * Holds "3" for sales, "0" for latest and "2" for price, as set by the click handlers. It
	 * stays null until one of them, or search(), assigns it.
	 */
	private String sortColumn;
	private ListView popListView;
	private SearchPopAdapter popAdapter;
	private GridView gridView;
	private SearchResultAdapter goodsAdapter;
	@ViewInject(R.id.price_sort_arr)
	private ImageView sortArrowIcon;
	@ViewInject(R.id.search_latest)
	private TextView latestSortView;
	/**
	 * 搜索结果为空的布局
	 */
	@ViewInject(R.id.search_empty)
	private RelativeLayout emptyHintLayout;
	/**
	 * 为1时弹窗列表增加左边距
	 */
	private int clickState;
	@ViewInject(R.id.loadingPage2)
	Lu9LoadingPage loadingPage2;

	/**
	 * 搜索
	 * 
	 * @param searchParamsBean
	 *            搜索参数的对象
	 */
	void search(SearchParamsBean searchParamsBean) {

		// Copying each parameter back into its field lets later pulls and sort clicks repeat the
		// same query with only the page or sort changed.
		cateId = searchParamsBean.cateId;
		sortColumn = searchParamsBean.sortColumn;
		sortDirection = searchParamsBean.sortDirection;
		keyword = searchParamsBean.keyword;
		page = searchParamsBean.page;
		pageSize = searchParamsBean.pageSize;
		NetUtils.postJson("http://services.shop.example/api/business/Search",
				searchParamsBean, new SearchResultCallback(this));
	}

	/** 存放分类的名字 */
	String[] categoryNames = { "鲜品生活", "家居亲子", "旅游户外", "全球新发现" };

	/** 存放分类id */
	String[] categoryIds = { "4", "3", "-1", "2" };

	/**
	 * Starts at "1", which is not among categoryIds, and is used until a search sets another id.
	 */
	String cateId = "1";// 分类id

	/**
	 * One-based page number. Sort clicks and pull-down reset it to 1, and pull-up increments it.
	 */
	int page = 1;

	/**
	 * 点击了下拉的分类之后显示的PopupWindow
	 */
	private void showPopup(View v, int x, int y) {
		// A fresh view, list and adapter are created on every call, so nothing from an earlier
		// popup is reused.
		View blankView = LayoutInflater.from(this).inflate(
				R.layout.popup_search, null);
		this.popListView = (ListView) blankView
				.findViewById(R.id.list_pop_search);
		this.popListView.setSelector(new ColorDrawable(0));
		// clickState only becomes 1 through resizeForPopup. From then on every popup list is
		// indented by 30 converted to pixels.
		if (clickState == 1) {
			LogUtils.i("--isOnclick:" + clickState);
			LinearLayout.LayoutParams layoutParams = (LayoutParams) this.popListView
					.getLayoutParams();
			layoutParams.setMargins(UIUtils.sp2px(30), 0, 0, 0);
			this.popListView.setLayoutParams(layoutParams);
		}
		this.popAdapter = new SearchPopAdapter(this);
		this.popListView.setAdapter(this.popAdapter);
		this.popListView.setOnItemClickListener(new ClassifyItemClickListener(
				this));
		this.popAdapter.notifyDataSetChanged();
		this.popupWindow = new PopupWindow(this);
		this.popupWindow.setContentView(blankView);
		this.popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		this.popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		this.popupWindow.setOutsideTouchable(true);
		// Together with setOutsideTouchable, a background drawable lets a touch outside the window
		// dismiss it.
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		this.popupWindow.setFocusable(true);
		this.popupWindow.setTouchable(true);
		// The window is anchored below categoryView.
		this.popupWindow.showAsDropDown(categoryView);
	}

	/**
	 * 初始化数据
	 */
	private void initViews() {
		this.popItems = new ArrayList<SearchPopBean>();
		// The loop is bounded by categoryNames, so categoryIds needs at least as many entries or
		// indexing throws.
		for (int i = 0; i < categoryNames.length; i++) {
			this.popItem = new SearchPopBean();
			this.popItem.name = categoryNames[i];
			this.popItem.cateId = categoryIds[i];
			popItems.add(popItem);
		}
	}

	int pageSize = 20;// 一页有多少条

	/**
	 * 绑定监听
	 */
	private void setupListeners() {
		this.categoryView.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		this.clearButton.setOnClickListener(this);
		this.salesSortView.setOnClickListener(this);
		this.priceSortLayout.setOnClickListener(this);
		this.latestSortView.setOnClickListener(this);
		this.refreshView.setOnRefreshListener(this);
		// BOTH enables pull-down and pull-up, which call onPullDownToRefresh and onPullUpToRefresh
		// respectively.
		this.refreshView.setMode(Mode.BOTH);
		// gridView is first assigned here. loadingSuccess needs it before the first response
		// arrives.
		this.gridView = this.refreshView.getRefreshableView();
		this.gridView.setSelector(new ColorDrawable(0));// 去除点击时的背景
	}

	/**
	 * 键盘监听器
	 */
	private void bindKeyListener() {
		this.searchInput.setOnKeyListener(new SearchKeyListener(this));
	}

	/**
	 * While true, the next price click sorts with direction "1" and shows the down arrow.
	 * toggleSortOrder flips it after each click.
	 */
	private Boolean ascending = true;// 升降序
	@ViewInject(R.id.rl_filter_bar)
	private RelativeLayout filterBar;

	/**
	 * 把相应的view大小设置为合适popwindow显示的大小
	 */
	final void resizeForPopup() {
		// Marks that the next showPopup call should indent its list.
		clickState = 1;
		// Weight 1 lets the filter bar share the row's remaining width.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 1);
		params.setMargins(0, UIUtils.sp2px(5), UIUtils.sp2px(15),
				UIUtils.sp2px(5));
		params.height = UIUtils.sp2px(30);
		this.filterBar.setLayoutParams(params);

		LayoutParams layoutParams = (LayoutParams) this.categoryView
				.getLayoutParams();
		layoutParams.height = UIUtils.sp2px(30);
		layoutParams.setMargins(0, UIUtils.sp2px(5), 0, UIUtils.sp2px(5));
		this.categoryView.setLayoutParams(layoutParams);
	}

	@ViewInject(R.id.search_lv_goods)
	private PullToRefreshGridView refreshView;
	private List<PorList> goodsList = new ArrayList<PorList>();

	/**
	 * Holds "0" or "1". Sales and latest clicks force "0", and price clicks alternate between the
	 * two.
	 */
	String sortDirection = "0";

	@Override
	protected void initView() {
		// The content view must exist before injection, and injection must finish before listeners
		// are bound, or the injected fields are still null.
		this.setContentView(R.layout.activity_search_new);
		ViewUtils.inject(this);
		initViews();
		setupListeners();
		bindKeyListener();
	}

	/**
	 * 返回键
	 */
	@Override
	public void back(View v) {
		// The keyboard is closed before finishing so it does not stay open over the previous
		// screen.
		KeyBoardUtils.closeKeybord(this.searchInput, this);
		finish();
	}

	@Override
	public void loadingFailer() {
		// Stops the pull indicator so the grid can be pulled again once the error page offers a
		// retry.
		this.refreshView.onRefreshComplete();
		this.loadingPage2.showErroePage(new SearchRetryClickListener(this));
	}

	private HomeSearchBean searchResult;

	@Override
	public void loadingSuccess(Message msg) {
		String search_result = (String) msg.obj;
		LogUtils.i("--result_search:" + search_result);
		this.searchResult = GsonUtils.json2Obj(search_result,
				HomeSearchBean.class);
		// Load-more keeps the existing adapter and appends the new page. For example, 20 items
		// from page 1 plus 20 from page 2 gives 40. When data is null, a toast is shown and the
		// list is unchanged.
		if (loadingMore) {
			LogUtils.e("加载更多的数据!");
			if (searchResult.data != null) {
				this.goodsList.addAll(this.searchResult.data.porList);
				goodsAdapter.notifyDataSetChanged();
			} else {
				UIUtils.showToastSafe(getString(R.string.loadMore_info));
			}
		} else {

			// A fresh search clears goodsList and installs a new adapter, so pull-down after two
			// pages returns the grid to 20 items.
			if (searchResult.data != null) {
				this.emptyHintLayout.setVisibility(View.GONE);
				goodsList.clear();
				this.goodsList.addAll(GsonUtils.json2Obj(search_result,
						HomeSearchBean.class).data.porList);
				this.goodsAdapter = new SearchResultAdapter(this, goodsList);
				this.gridView.setAdapter(this.goodsAdapter);
				this.gridView.setOnItemClickListener(this);
			} else {
				this.emptyHintLayout.setVisibility(View.VISIBLE);
			}
		}

		// Both flags are cleared after every successful response, so the next response replaces
		// the list unless a pull-up sets loadingMore again.
		pullingDown = false;
		loadingMore = false;
		KeyBoardUtils.closeKeybord(this.searchInput, this);
		this.loadingPage2.setVisibility(View.GONE);
		this.refreshView.onRefreshComplete();

	}

	@Override
	public void loadingSuccess() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_sales:// 点击了销量
			LogUtils.e("点击了销量按钮");
			// Sales sorting always uses direction "0" and starts over at page 1.
			sortDirection = "0";
			// 销量排序
			sortColumn = "3";
			page = 1;
			search(new SearchParamsBean(cateId, sortColumn, sortDirection,
					keyword, page, pageSize));
			// 恢复初始状态
			sortArrowIcon.setImageDrawable(getResources().getDrawable(
					2130837778));
			break;
		case R.id.search_latest:// 点击了最新
			LogUtils.e("点击了最新按钮");
			// Latest sorting also restarts at page 1 with direction "0".
			sortDirection = "0";
			page = 1;
			sortColumn = "0";
			search(new SearchParamsBean(cateId, sortColumn, sortDirection,
					keyword, page, pageSize));
			// 恢复初始状态
			sortArrowIcon.setImageDrawable(getResources().getDrawable(
					2130837778));
			break;
		case R.id.search_price:// 点击了价格
			// 降序和升序切换
			toggleSortOrder();
			break;
		case R.id.bt_back:// 点击了返回
			finish();
			break;
		case R.id.tv_classify:// 点击了分类
			showPopup(categoryView, 0, 0);
			break;
		case R.id.clear_btn:// 点击了删除
			this.searchInput.setText("");
			break;
		default:
			break;
		}
	}

	/**
	 * 切换价格排序顺序
	 */
	private void toggleSortOrder() {
		// Price sort is column "2". On the first click ascending is true, so the request uses
		// direction "1" with the down arrow. The second click sends "0".
		sortColumn = "2";
		if (ascending) {
			sortArrowIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.price_sort_arrow_down_n));
			sortDirection = "1";
			page = 1;
			search(new SearchParamsBean(cateId, sortColumn, sortDirection,
					keyword, page, pageSize));
		} else {
			sortArrowIcon.setImageDrawable(getResources().getDrawable(
					2130837779));
			sortDirection = "0";
			page = 1;
			search(new SearchParamsBean(cateId, sortColumn, sortDirection,
					keyword, page, pageSize));
		}
		// The flip happens after the request, so the flag describes the next click, not the
		// current sort.
		ascending = !ascending;
	}

	private int selectedPosition = -1;
	/**
	 * 关键字
	 */
	String keyword;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// position indexes goodsList directly, since the adapter is built on this same list.
		PorList goods = this.goodsList.get(position);
		Intent intent = new Intent(this, GoodsDetailsNewSkuActivity.class);
		intent.putExtra("pid", goods.pid);
		startActivity(intent);
	}

	private boolean pullingDown;
	private boolean loadingMore;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		this.pullingDown = true;// 正在下拉加载
		// Back to page 1 with loadingMore false (a load-more that failed left it set), so the
		// response replaces the list.
		this.loadingMore = false;
		// Like the sort clicks, pull-down keeps the current category, keyword and sort.
		page = 1;
		search(new SearchParamsBean(cateId, sortColumn, sortDirection, keyword,
				page, pageSize));
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		this.loadingMore = true;// 正在上拉加载
		// Page goes from n to n+1 before the request. For example, after the first search it asks
		// for page 2 with pageSize 20.
		page++;
		search(new SearchParamsBean(cateId, sortColumn, sortDirection, keyword,
				page, pageSize));
	}

}
