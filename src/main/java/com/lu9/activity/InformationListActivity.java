/*
 * Shows a paged news list with pull-down refresh and pull-up paging. Each gesture sets its flag
 * and adjusts pageNumber, then initViews posts the user id, a page size of 20 and the page number,
 * and InfoListResultCallback receives the reply. Item taps go to InfoListItemClickListener, and
 * InfoListHandler is built with this activity.
 */
package com.lu9.activity;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.adapter.InfoListAdapter;
import com.lu9.base.BaseActivity;
import com.lu9.bean.InfomationBean;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.widget.view.MyTitleBar;

import java.util.ArrayList;
import java.util.List;

/** 资讯列表页 */
public class InformationListActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	boolean isPullDown;
	boolean isPullUp;
	
	@ViewInject(R.id.lv_newsList)
	PullToRefreshListView pullListView;
	ListView listView;
	InfoListAdapter adapter;
	int pageSize = 10;
	/**
	 * Starts at 1; pull-down resets it to 1 and each pull-up adds one, so two pull-ups from the
	 * start request page 3.
	 */
	int pageNumber = 1;
	
	/** 上一次滑动的位置 */
	int lastPosition = -1;
	
	List<InfomationBean.Data> items = new ArrayList<InfomationBean.Data>();
	
	Handler handler = new InfoListHandler(this);
	
	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean hide,
			boolean hide2) {
		super.setupTitleBar(titleBar, true, true);
		titleBar.setCenterText(getString(R.string.title_news_information));
	}
	
	final void initViews(){

		// The body is built by concatenation; with pageNumber 2 it reads
		// {"uId":"…","pageSize":"20","pageNumber":"2"}.
		String json = "{\"uId\":\""+uid+"\",\"pageSize\":\"20\",\"pageNumber\":\""
				+pageNumber+"\"}";
		
		LogUtils.i("--Infomation_jsonList:" + json);
		NetUtils.postJson("http://services.shop.example/api/business/News",
				json, new InfoListResultCallback(this));
	}

	@Override
	protected void initView() {

		setContentView(R.layout.activity_info_list);
		ViewUtils.inject(this);

		listView = pullListView.getRefreshableView();
		// BOTH enables the two gestures handled by onPullDownToRefresh and onPullUpToRefresh.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullListView.setOnRefreshListener(this);

		// The first page is requested as soon as the list is wired up.
		initViews();
		
		listView.setOnItemClickListener(new InfoListItemClickListener(this));
		
	}

	@Override
	public void loadingFailer() {
	}

	@Override
	public void loadingSuccess() {
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isPullDown = true;
		// A pull-down starts again from page 1.
		pageNumber = 1;
		initViews();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The last visible position is saved before the next page loads; lastPosition is -1 until
		// the first pull-up.
		lastPosition = listView.getLastVisiblePosition();
		LogUtils.e("lastItemPosition>>>>>"+lastPosition);
		isPullUp = true;
		pageNumber++;
		initViews();
	}

}
