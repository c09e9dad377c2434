/*
 * Lists the user's points-exchange orders page by page in a pull-to-refresh expandable list,
 * filtered by an order state chosen from a right-side drawer menu. Every request goes through
 * initViews, and its OrderListCallback replaces or extends orders before signalling the activity's
 * handler with -1 or -2. The fields page, loadingMore and pullDownRefreshing are shared with that
 * callback and must be set before initViews runs. A menu pick only records the new state; the
 * request is sent once the drawer has closed.
 */
package com.lu9.activity.jifen;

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
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.ScreenUtils;
import com.lu9.utils.UIUtils;
import com.lu9.widget.view.MyTitleBar;

import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.MenuDrawer.Type;
import net.simonvt.menudrawer.Position;

public class IntegralExchangeHistoryActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ExpandableListView>, MenuDrawer.OnDrawerStateChangeListener {

	/**
	 * The order state sent to the server and used for the title, from 0 to 4. It comes from the
	 * "oState" extra or a menu pick.
	 */
	private int orderState;
	private String userId=PrefUtils.getString("uid", "");
	/**
	 * One-based page number. It is reset to 1 on a pull down or a state change and advanced by a
	 * pull up.
	 */
	private int page=1;
	private int pageSize=20;
	IntegralExchangeHistoryAdapter adapter;


	@ViewInject(R.id.emptyView)
	private TextView emptyView;
	@ViewInject(R.id.exchange_orderList_pJfListView)
	private PullToRefreshExpandableListView refreshListView;
	/**
	 * These flags tell initViews whether to show the full loading view. loadingMore also tells
	 * OrderListCallback to append rather than replace.
	 */
	private boolean pullDownRefreshing;
	boolean loadingMore;
	/**
	 * These record the last group and its child count before a load more, so selection can return
	 * to where the old data ended.
	 */
	private int lastGroupPosition;
	private int lastChildPosition;
	private TextView titleText;
	private ExpandableListView expandableListView;
	MenuDrawer menuDrawer;
	/**
	 * Set by a menu pick and consumed in onDrawerStateChange, where it triggers one reload and is
	 * cleared.
	 */
	private boolean needsReload;
	/**
	 * Maps the state to a title: 0 all records, 1 awaiting shipment, 2 awaiting receipt, 3
	 * completed, 4 cancelled. Any other value leaves the title unchanged.
	 */
	private void showOrderStateTitle(int state){
		switch (state) {
		case 0:
			titleText.setText("兑换记录");
			break;
		case 1:
			titleText.setText("待发货");
			break;
		case 2:
			titleText.setText("待收货");
			break;
		case 3:
			titleText.setText("已完成");
			break;
		case 4:
			titleText.setText("已取消");
			break;

		default:
			break;
		}
	}
	private void initListView() {
		refreshListView.getRefreshableView().setGroupIndicator(null);
		refreshListView.getRefreshableView().setDivider(null);
		refreshListView.getRefreshableView().setSelector(
				android.R.color.transparent);
		refreshListView.setOnRefreshListener(this);
		// BOTH lets a pull down refresh the list and a pull up fetch the next page.
		refreshListView.setMode(Mode.BOTH);
		expandableListView = refreshListView
				.getRefreshableView();
		
		expandableListView.setOnGroupClickListener(new ExchangeHistoryGroupClickListener(this));
	}

	@Override
	protected void setupTitleBar(MyTitleBar bar, boolean left, boolean right) {
		// Both sides of the title bar are forced on, whatever the caller passes.
		super.setupTitleBar(bar, true, true);
		titleText = titleBar.getTvCenter();
		titleBar.setRightText(getString(R.string.check_order_all));
		titleBar.setOnRightClickListener(new MenuToggleClickListener(this));
	}

	private void initMenuDrawer() {
		menuDrawer = MenuDrawer.attach(this, Type.BEHIND, Position.RIGHT,
				1);
		View menuView = View.inflate(this, R.layout.menu_check_order_all, null);

		menuDrawer.setMenuView(menuView);
		View contentView=View.inflate(this, R.layout.activity_data_list_control, null);
		menuDrawer.setContentView(contentView);
		menuDrawer.setTouchMode(1);
		menuDrawer.setHardwareLayerEnabled(true);
		// Integer division runs first, so on a 1080 px wide screen the menu is 1080/5*3 = 648 px.
		int menuSize=ScreenUtils.getScreenWidth(this)/5*3;
		menuDrawer.setMenuSize(menuSize);
		menuDrawer.setDropShadow(R.drawable.drawer_shadow);
		menuDrawer.setDropShadowSize(UIUtils.dip2px(10));
		menuDrawer.setOnDrawerStateChangeListener(this);
	}
	@Override
	protected void initView() {
		setContentView(R.layout.activity_data_list_control);
		initMenuDrawer();
		// Injection runs after the drawer has installed its menu and content views, so the
		// annotated fields and click handlers are looked up in that final hierarchy.
		ViewUtils.inject(this);
		orderState = getIntent().getIntExtra("oState", 0);
		initListView();
		loadingMore = false;
		pullDownRefreshing=false;
		initViews();
	}
	/**
	 * 加载数据
	 */
	public void initViews() {
		// Only a first load or a menu-triggered load shows the full-page loading view. Pull
		// refresh and load more use the list's own indicator.
		if (!loadingMore && !pullDownRefreshing) {
			setLoadingVisible(true);
		}
		boolean userLoginState = ((BaseApplication)getApplication()).getUserLoginState();
		String userId;
		// A logged-out user sends a fixed id instead of the stored uid.
		if (!userLoginState) {
			userId = "125";
		} else {
			userId = this.userId;
		}
		// The empty view is hidden before each request; loadingSuccess shows it again if orders is
		// empty.
		emptyView.setVisibility(View.GONE);
		// The body is built by concatenation. For example, state 2 on page 1 gives
		// {uId:<id>,state:2,page:1,PageSize:20}.
		NetUtils.postJson("http://services.shop.example/api/Exchange/ExchangeOrderList", "{uId:" + userId
				+ ",state:" + orderState + ",page:" + page + ",PageSize:"
				+ pageSize + "}", new OrderListCallback(this));
	}

	@Override
	public void loadingSuccess() {
		// The first success creates and attaches the adapter. Later successes only notify it that
		// orders changed.
		if (adapter == null) {
			adapter = new IntegralExchangeHistoryAdapter(this);
			expandableListView.setAdapter(adapter);

		} else {
			// After a load more, this selects child lastChildPosition of lastGroupPosition. That
			// index is the group's old child count, so for a group that had 20 children it is
			// child 20.
			if (loadingMore && lastChildPosition > 0) {
				LogUtils.e("lastGroupPosition:"+lastGroupPosition+"\nlastChildPosition:"+lastChildPosition);
				expandableListView.setSelectedChild(lastGroupPosition, lastChildPosition, true);
			}
			adapter.notifyDataSetChanged();
		}
		int groupCount = adapter.getGroupCount();
		// Expands every group so all orders are visible without tapping.
		for (int i = 0; i < groupCount; i++) {
			expandableListView.expandGroup(i);
		}
		if (orders.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		}
		// Clears both flags and ends the pull animation so the next gesture starts from a clean
		// state.
		pullDownRefreshing = false;
		loadingMore = false;
		refreshListView.onRefreshComplete();
		setLoadingVisible(false);
	}

	@Override
	public void loadingFailer() {
		// Retrying repeats initViews with the current page and state.
		loadingPage.showErroePage(new RetryLoadClickListener(this));
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ExpandableListView> refreshView) {
		// A pull down restarts at page 1. Clearing lastChildPosition keeps loadingSuccess from
		// jumping the selection.
		page = 1;
		pullDownRefreshing = true;
		lastChildPosition=0;
		initViews();

		LogUtils.e("请求更多的数据>>"+page);
	}

	/**
	 * Shared with OrderListCallback, which replaces or appends to it; loadingSuccess reads its
	 * size.
	 */
	List<OrderListData.Data> orders;
	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ExpandableListView> refreshView) {
		// With no data yet, the gesture is ended without sending a request.
		if (adapter == null || adapter.getGroupCount() == 0) {
			refreshListView.onRefreshComplete();
			return;
		}
		loadingMore = true;
		// page is advanced before the request is sent.
		page += 1;

		// Records where the data ends before the request. For example, 3 groups with 5 children in
		// the last one gives 2 and 5.
		lastGroupPosition = adapter.getGroupCount() - 1;
		LogUtils.e("lastGroupPosition:"+lastGroupPosition);
		lastChildPosition = adapter.getChildrenCount(lastGroupPosition);
		LogUtils.e("lastChildPosition:"+lastChildPosition);
		initViews();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The title is reapplied on every start from the current orderState.
		showOrderStateTitle(orderState);
	}

	@OnClick(R.id.check_order_all)
	public void all(View view) {
		menuDrawer.toggleMenu();
		LogUtils.i("点击了全部订单");
		titleText.setText("兑换记录");
		orderState=0;
		page=1;
		needsReload=true;
	}

	@OnClick(R.id.check_order_daiFaHuo)
	public void daiFaHuo(View view){
		menuDrawer.toggleMenu();
		titleText.setText("待收货");
		LogUtils.i("点击了待发货");
		orderState=2;
		page=1;
		needsReload=true;
	}
	@OnClick(R.id.check_order_daiFuKuan)
	public void daiFuKuan(View view){
		menuDrawer.toggleMenu();
		LogUtils.i("点击了待发货");
		titleText.setText("待发货");
		orderState=1;
        page=1;
        needsReload=true;
	}
	@OnClick(R.id.check_order_shouHuo)
	public void shouHuo(View view){
		menuDrawer.toggleMenu();
		LogUtils.i("点击了已完成");
		titleText.setText("已完成");
		page=1;
		orderState=3;
		needsReload=true;
	}
	@OnClick(R.id.check_order_tuiHuanHuo)
	public void tuiHuanHuo(View view){
		LogUtils.i("点击了退换货");
		menuDrawer.toggleMenu();
		titleText.setText("已取消");
		page=1;
		orderState=4;
		needsReload=true;
	}


	@Override
	public void onDrawerSlide(float openRatio, int offsetPixels) {
		
	}


	@Override
	public void onDrawerStateChange(int oldState, int newState) {
		// Reloads only when the drawer reaches closed and a menu pick has left needsReload set.
		// Clearing the flag stops later closes from reloading again.
		if (newState==MenuDrawer.STATE_CLOSED) {
			LogUtils.e("侧边菜单关闭了!");
			if (needsReload) {
				initViews();
				needsReload = false;
			}
		}
		
	}
}
