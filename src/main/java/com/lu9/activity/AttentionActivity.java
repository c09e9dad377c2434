/*
 * Shows the current user's followed entries in a pull-to-refresh list and requests them from a
 * JSON service one page at a time. initView inflates and injects the layout, enables pulling at
 * both ends, sets the page to 1 and sends the first request. A pull down goes back to page 1 and a
 * pull up moves to the next page, and both then call the same request builder. The two pull flags
 * decide whether that builder shows the loading overlay. Results are handed to a listener object,
 * and a handler object, each built with this activity.
 */
package com.lu9.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.bean.AttentionBean.Data;
import com.lu9.bean.AttentionParamsBean;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.widget.view.MyTitleBar;

import java.util.List;

//我的关注
public class AttentionActivity extends BaseActivity implements OnRefreshListener2<ListView> {
	/**
	 * Read from preferences once, when the instance is created, and an empty string if no uid is
	 * stored; later preference changes do not reach an open screen.
	 */
	public String UID = PrefUtils.getString("uid", "")  ;
	/**
	 * pageNumber and pageSize are static, so every instance of this screen shares the same page
	 * position; initView starts it again at page 1.
	 */
	private static int pageNumber = 1;
	private static int pageSize = 20;
	@ViewInject(R.id.pull_refresh_listview)PullToRefreshListView pullListView;
	ListView listView;
	@ViewInject(R.id.tv_empty_view)TextView emptyView;
	List<Data> dataList ;
	AttentionAdapter adapter;
	boolean isPullDownRefresh;
	boolean isPullUpLoad;
	private boolean isFirstLoad = true;
	/**
	 * -1 until the first pull-up, then the index of the last visible row as it was before the next
	 * page was requested.
	 */
	int lastItemPosition = -1;
	Handler handler = new AttentionHandler(this);
	
	final void initViews() {
		// Only a load that neither pull started shows the full loading overlay, which is the one
		// initView starts.
		if(!isPullUpLoad && !isPullDownRefresh) {
			setLoadingVisible(true);
		}
		AttentionParamsBean paramsBean = new AttentionParamsBean();
		paramsBean.uId = UID;
		paramsBean.pageNumber = pageNumber;
		paramsBean.pageSize = pageSize;
		//查询我的关注
		NetUtils.postJson("http://services.shop.example/api/user/personalFollow", paramsBean, new AttentionResultListener(this));
	}
	
	@Override
	protected void setupTitleBar(MyTitleBar titleBar, boolean isShowLeft,
			boolean isShowRight) {
		// The passed flags are ignored, and both title bar sides are always shown.
		super.setupTitleBar(titleBar, true, true);
		this.titleBar.setCenterText(getString(R.string.txt_attention));
		setLoadingVisible(true);
	}
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_attention);
		ViewUtils.inject(this);
		listView = pullListView.getRefreshableView();
		pullListView.setMode(Mode.BOTH);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		pullListView.setOnRefreshListener(this);
		pageNumber = 1;
		initViews();
	}
	
	@Override
	public void loadingSuccess() {
	}

	@Override
	public void loadingFailer() {
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		isPullDownRefresh = true;
		pageNumber = 1;
		initViews();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Captured before pageNumber changes, while the list still holds only the pages loaded so
		// far.
		lastItemPosition  = listView.getLastVisiblePosition();
		LogUtils.e("lastItemPosition>>>>>"+lastItemPosition);
		isPullUpLoad = true;
		// For example, after page 1 with pageSize 20, a pull up asks for page 2 with the same size
		// of 20.
		pageNumber++;
		initViews();
		
	}
}
