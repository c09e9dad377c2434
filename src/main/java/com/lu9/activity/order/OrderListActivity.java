/*
 * Shows the signed-in user's orders in a pull-to-refresh expandable list, with a right-side drawer
 * menu that switches the order-state filter. Every load goes through getData4Net, which builds the
 * request from orderState, pageNumber, pageSize and isPersonalTailor and hands the reply to a
 * callback; loadingSuccess or loadingRefundSuccess then rebuild or notify the adapter from
 * orderDataList or refundDataList. Menu clicks only set orderState, reset pageNumber and raise
 * needRefreshOnMenuClose; the fetch itself waits until onDrawerStateChange reports the drawer
 * closed. Pull-down restarts at page 1, pull-up advances pageNumber and sets isLoadingMore so the
 * success path notifies the existing adapter instead of replacing it.
 */
package com.lu9.activity.order;

import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.base.BaseApplication;
import com.lu9.bean.OrderListData;
import com.lu9.bean.OrderRefundListData;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.ScreenUtils;
import com.lu9.utils.TeachMaskUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.view.MyTitleBar;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.MenuDrawer.Type;
import net.simonvt.menudrawer.Position;

/**
 * 我的订单列表页面
 */
public class OrderListActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ExpandableListView>,
		MenuDrawer.OnDrawerStateChangeListener {

	// 声明变量
	// 标记用来显示订单分类
	private TextView titleTextView;

	// 是否正在下拉刷新
	private boolean isRefreshing;

	// 登录用户的uid
	private String uid6 = PrefUtils.getString("uid", "");

	// 订单的状态
	private int orderState = 0;
	// 菜单侧边栏
	MenuDrawer menuDrawer;
	// 页面
	private int pageNumber = 1;
	// 页面大小
	private int pageSize = 20;
	// 退换货页面的数据集合
	List<OrderRefundListData.Data> refundDataList = new ArrayList<OrderRefundListData.Data>();
	// 订单的请求数据
	List<OrderListData.Data> orderDataList = new ArrayList<OrderListData.Data>();

	// 侧边菜单退出时是否刷新数据标记,该值默认为false,当点击其中的一个菜单项变为true,菜单退出时[OnDrawerStateChangeListener]
	// 该标记在进入到退换页面时也变为true
	private boolean needRefreshOnMenuClose;
	// 判断是否是私人定制页面进入订单列表的
	boolean isPersonalTailor;
	// 订单列表适配器
	OrderExpandAdapter orderAdapter;
	// 判断是否加载更多,默认为false
	boolean isLoadingMore;
	// 是否正在请求退换货订单
	boolean isRefundMode;
	// 最后一个分组的位置
	private int lastGroupPosition;
	// 最后一个分组的子项数量
	private int lastChildPosition;
	// 主页面,带下拉效果
	@ViewInject(R.id.listview_order_list)
	private PullToRefreshExpandableListView refreshListView;
	// showing list
	private ExpandableListView expandableListView;
	// 退换货按钮
	@ViewInject(R.id.refunding_tuihuan)
	private TextView refundButton;
	// empty page
	@ViewInject(R.id.order_empty_tip)
	private TextView emptyTipView;

	// 定义handler
	public Handler mHandler = new OrderListHandler(this);

	/**
	 * Maps orderState 0 to 4 onto the title text, with state 0 split by isPersonalTailor; any
	 * other value leaves the title unchanged. Needs titleTextView, which setupTitleBar assigns.
	 */
	private void updateTitle(int orderState) {

		if (orderState == 0) {
			if (isPersonalTailor) {
				titleTextView.setText("私人定制订单");
			} else {
				titleTextView.setText("我的订单");
			}
		} else if (orderState == 1) {
			titleTextView.setText("待付款");
		} else if (orderState == 2) {
			titleTextView.setText("待发货");
		} else if (orderState == 3) {
			titleTextView.setText("待收货");
		} else if (orderState == 4) {
			titleTextView.setText("退换货");
		}
	}

	private void initViews() {
		// 去掉默认的group indicator
		refreshListView.getRefreshableView().setGroupIndicator(null);
		// 去掉默认的分隔线
		refreshListView.getRefreshableView().setDivider(null);
		// 去掉点击item时默认的黄色背景
		refreshListView.getRefreshableView().setSelector(android.R.color.transparent);

		// 添加普通下拉刷新样式
		refreshListView.setOnRefreshListener(this);
		// Mode.BOTH enables pull-down (onPullDownToRefresh) and pull-up (onPullUpToRefresh) on the
		// same list.
		refreshListView.setMode(Mode.BOTH);
		expandableListView = refreshListView.getRefreshableView();
		expandableListView.setOnGroupClickListener(new OrderListGroupClickListener(this));

	}

	private void initMenuDrawer() {
		// The drawer is attached to this activity and its own content view replaces the layout set
		// in initView, so later view lookups resolve inside the drawer.
		menuDrawer = MenuDrawer.attach(this, Type.BEHIND, Position.RIGHT, MenuDrawer.MENU_DRAG_WINDOW);
		View menuView = View.inflate(this, R.layout.menu_right, null);
		menuDrawer.setMenuView(menuView);
		View contentView = View.inflate(this, R.layout.activity_order_list, null);
		menuDrawer.setContentView(contentView);
		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_BEZEL);
		menuDrawer.setHardwareLayerEnabled(true);
		// 设置菜单的宽度
		int width = ScreenUtils.getScreenWidth(this);
		// Integer division runs before the multiply, so a 1080 px wide screen gives 216 * 3 = 648
		// px and 1081 px also gives 648.
		int menuWidth = (width / 5) * 3;
		menuDrawer.setMenuSize(menuWidth);
		// 设置菜单阴影
		menuDrawer.setDropShadow(R.drawable.menu_shadow);
		// 设置菜单阴影的尺寸
		menuDrawer.setDropShadowSize(UIUtils.dip2px(10));
		// 设置菜单拉出或关闭的监听
		menuDrawer.setOnDrawerStateChangeListener(this);

	}

	/**
	 * 显示错误页面,点击后重试
	 */
	final void showErrorPage() {
		// The retry listener receives this activity, so a tap on the error page can call back into
		// it.
		loadingPage.showErroePage(new OrderListRetryListener(this));
	}

	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean isBack, boolean isMore) {
		// The incoming isBack and isMore flags are ignored; the bar always gets back and more set
		// to true.
		super.setupTitleBar(titleBar, true, true);
		this.titleBar.setCenterText(getString(R.string.order_list));
		this.titleBar.setRightText(getString(R.string.order_menu));
		// Captures the center TextView that updateTitle and the menu handlers write into; those
		// calls need this to have run first.
		titleTextView = this.titleBar.getTvCenter();
		this.titleBar.setOnRightClickListener(new OrderListMenuClickListener(this));
	}

	/**
	 * 点击全部订单
	 * 
	 * @param v
	 */
	@OnClick(R.id.tv_all_menu)
	public void all(View v) {
		// Closing the drawer is what later triggers the fetch in onDrawerStateChange, because
		// needRefreshOnMenuClose is set below.
		menuDrawer.toggleMenu();
		LogUtils.i("点击了全部订单");
		if (isPersonalTailor) {
			titleTextView.setText("私人定制订单");
		} else {
			titleTextView.setText("我的订单");
		}
		// State 0 means all orders; it goes into the request body unchanged.
		orderState = 0;
		pageNumber = 1;
		needRefreshOnMenuClose = true;
	}

	/**
	 * 点击待发货
	 * 
	 * @param v
	 */
	@OnClick(R.id.tv_faHuo_menu)
	public void daiFaHuo(View v) {
		menuDrawer.toggleMenu();
		titleTextView.setText("待发货");
		LogUtils.i("点击了待发货");
		// State 2 is the awaiting-shipment filter, matching updateTitle.
		orderState = 2;
		pageNumber = 1;
		needRefreshOnMenuClose = true;
	}

	/**
	 * 点击待付款
	 * 
	 * @param v
	 */
	@OnClick(R.id.tv_fuKuan_menu)
	public void daiFuKuan(View v) {
		menuDrawer.toggleMenu();
		LogUtils.i("点击了待付款");
		titleTextView.setText("待付款");
		// State 1 is the awaiting-payment filter, matching updateTitle.
		orderState = 1;
		pageNumber = 1;
		needRefreshOnMenuClose = true;
	}

	public void getData4Net() {

		// 加载状态
		if (!isLoadingMore && !isRefreshing) {
			setLoadingVisible(true);
		}
		// 未登录时使用默认的uId
		String uId = "";
		// A signed-out user gets a fixed uId in place of the stored uid6.
		if (!((BaseApplication) getApplication()).getUserLoginState()) {
			uId = "125";
		} else {
			uId = uid6;
		}

		emptyTipView.setVisibility(View.GONE);
		// The body is built by string concatenation with unquoted keys, e.g.
		// {uId:7,orderState:2,pageNumber:1,pageSize:20}.
		String json_data = "{uId:" + uId + ",orderState:" + orderState + ",pageNumber:" + pageNumber + ",pageSize:"
				+ pageSize + "}";
		String url = "http://services.mall.example/api/user/personalOrderList";
		if (isPersonalTailor) {
			url = "http://services.mall.example/api/user/personalOrderListLoad";
		}

		// This check comes after the personal-tailor URL choice, so state 4 always wins and the
		// body drops orderState.
		if (orderState == 4) {
			LogUtils.e("退换货订单特殊处理!");
			url = "http://services.mall.example/api/user/RefundList";
			json_data = "{uId:" + uId + ",pageNumber:" + pageNumber + ",pageSize:" + pageSize + "}";
			// isRefundMode stays true until loadingRefundSuccess clears it.
			isRefundMode = true;
		}

		NetUtils.postJson(url, json_data, new OrderListNetCallback(this));
	}

	@Override
	protected void initView() {

		// The layout is set before the drawer attaches and swaps in its own content view.
		setContentView(R.layout.activity_order_list);
		initMenuDrawer();
		// Injection runs after the drawer is attached so the annotated fields and @OnClick menu
		// items bind to the views actually on screen.
		ViewUtils.inject(this);
		// 接收订单状态（默认0）
		orderState = getIntent().getIntExtra("oState", 0);
		// 从私人定制页面进入到页面的
		isPersonalTailor = getIntent().getBooleanExtra("isPersonalTailor", false);
		if (isPersonalTailor) {
			LogUtils.e("私人定制定订单!");
			// 私人定制页面没有退换货按钮
			refundButton.setVisibility(View.GONE);

		}

		// initViews must run after injection because it uses refreshListView.
		initViews();
		
		// Both flags are cleared so the first load shows the full-page loading view.
		isLoadingMore = false;
		isRefreshing = false;
		getData4Net();
	}

	/**
	 * 数据加载失败
	 */
	@Override
	public void loadingFailer() {
	}

	/**
	 * 退换货数据加载成功
	 */
	public void loadingRefundSuccess() {
		// Called once refundDataList holds the reply; clearing isRefundMode first marks the refund
		// request as handled.
		isRefundMode = false;
		if (refundDataList.size() == 0) {
			LogUtils.e("没有数据!");
			setLoadingVisible(false);
			emptyTipView.setVisibility(View.VISIBLE);

			refreshListView.onRefreshComplete();
			// On an empty reply an existing adapter is swapped for one over the empty list so old
			// rows disappear; if no adapter exists yet, none is created.
			if (orderAdapter != null) {
				orderAdapter = new OrderExpandAdapter<OrderRefundListData.Data>(this, refundDataList,
						R.layout.adapter_order_list_for_expandable_list2, true);
				expandableListView.setAdapter(orderAdapter);
			}

		} else {
			// Loading more notifies the current adapter because refundDataList is the same list
			// object it already holds.
			if (isLoadingMore) {
				orderAdapter.notifyDataSetChanged();
			} else {
				orderAdapter = new OrderExpandAdapter<OrderRefundListData.Data>(this, refundDataList,
						R.layout.adapter_order_list_for_expandable_list2, true);
				expandableListView.setAdapter(orderAdapter);
			}

			setLoadingVisible(false);
			refreshListView.onRefreshComplete();
			isLoadingMore = false;

		}
	}

	@Override
	public void loadingSuccess() {
		// Reads orderDataList as it stands after the request; an empty list shows the empty tip
		// and otherwise follows the same replace-or-notify rule as the refund path.
		if (orderDataList.size() == 0) {
			LogUtils.e("没有数据!");
			setLoadingVisible(false);
			emptyTipView.setVisibility(View.VISIBLE);

			refreshListView.onRefreshComplete();
			if (orderAdapter != null) {
				orderAdapter = new OrderExpandAdapter<OrderListData.Data>(this, orderDataList,
						R.layout.adapter_order_flow_item, false);
				expandableListView.setAdapter(orderAdapter);
			}

		} else {

			LogUtils.i("--mOrderDataData.size()>>:" + orderDataList.size());

			if (isLoadingMore) {
				orderAdapter.notifyDataSetChanged();
			} else {
				orderAdapter = new OrderExpandAdapter<OrderListData.Data>(this, orderDataList,
						R.layout.adapter_order_flow_item, false);
				expandableListView.setAdapter(orderAdapter);
			}

			// Every group is expanded after each load, so the order items stay visible without a
			// tap.
			int groupCount = orderAdapter.getGroupCount();
			for (int i = 0; i < groupCount; i++) {
				expandableListView.expandGroup(i);
			}
			isRefreshing = false;
			isLoadingMore = false;
			refreshListView.onRefreshComplete();
			setLoadingVisible(false);
		}
	}

	/**
	 * 菜单滑动时
	 */
	@Override
	public void onDrawerSlide(float openRatio, int offsetPixels) {

	}

	/**
	 * 菜单状态变化时
	 */
	@Override
	public void onDrawerStateChange(int oldState, int newState) {
		// Only the closed state matters; the flag is cleared after the fetch so a later close
		// without a menu click does nothing.
		if (newState == MenuDrawer.STATE_CLOSED) {
			LogUtils.e("侧边菜单关闭了!");
			if (needRefreshOnMenuClose) {
				getData4Net();
				needRefreshOnMenuClose = false;
			}
		}

	}

	/**
	 * 下拉刷新
	 * 
	 * @param refreshView
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		// Restarting at page 1 and setting isRefreshing keeps the full-page loading view hidden
		// while the pull indicator shows.
		pageNumber = 1;
		isRefreshing = true;
		lastChildPosition = 0;
		getData4Net();
		LogUtils.e("请求更多的数据>>" + pageNumber);
	}

	/**
	 * 上拉加载更多
	 * 
	 * @param refreshView
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		// With no adapter or no groups there is nothing to page past, so the pull indicator is
		// just dismissed.
		if (orderAdapter == null || orderAdapter.getGroupCount() == 0) {
			refreshListView.onRefreshComplete();
		} else {
			isLoadingMore = true;
			pageNumber++;
			LogUtils.e("~~~~~~~~~~~~~~:");
			// With 5 groups, lastGroupPosition becomes 4 and lastChildPosition becomes the child
			// count of group 4.
			lastGroupPosition = orderAdapter.getGroupCount() - 1;
			LogUtils.e("lastGroupPosition:" + lastGroupPosition);
			lastChildPosition = orderAdapter.getChildrenCount(lastGroupPosition);
			LogUtils.e("lastChildPosition:" + lastChildPosition);
			getData4Net();

		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtils.e("订单列表重新显示了!");
		// Folds every page loaded so far into one request: after three pages of 20, pageSize
		// becomes 60 and pageNumber 1.
		pageSize *= pageNumber;
		pageNumber = 1;
		getData4Net();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the title follows whatever orderState the menu left behind.
		updateTitle(orderState);
		if (!isPersonalTailor) {
			TeachMaskUtils.showTeachViewByTag(this, TeachMaskUtils.TEACH_ORDER_CATE, null);
		}

	}

	/**
	 * Public so code outside this class can clear or set the pull-refresh flag.
	 */
	public void setRefresh(boolean isRefreshing) {
		this.isRefreshing = isRefreshing;
	}

	/**
	 * 点击待收货
	 * 
	 * @param v
	 */
	@OnClick(R.id.tv_shouHuo_menu)
	public void shouHuo(View v) {
		menuDrawer.toggleMenu();
		LogUtils.i("点击了待收货");
		titleTextView.setText("待收货");
		pageNumber = 1;
		orderState = 3;
		needRefreshOnMenuClose = true;

	}

	/**
	 * 点击退换货
	 * 
	 * @param view
	 */
	@OnClick(R.id.refunding_tuihuan)
	public void tuiHuanHuo(View view) {
		LogUtils.i("点击了退换货");
		menuDrawer.toggleMenu();
		titleTextView.setText("退换货");
		pageNumber = 1;
		// State 4 routes getData4Net to the refund list endpoint.
		orderState = 4;
		needRefreshOnMenuClose = true;

	}

}
