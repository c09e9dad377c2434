/*
 * Loads the current user's collected items with a single paged request and has xUtils inject its
 * views. initViews, despite its name, builds the request from the user id taken from preferences,
 * the fixed type "1" and the current page, then posts it. The reply is handled by
 * CollectionNetResult, and the same activity backs CollectionHandler. The full-screen loading page
 * appears only when neither a refresh nor a load-more is in progress.
 */
package com.lu9.activity;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.base.BaseActivity;
import com.lu9.bean.MyCollectionParamsBean;
import com.lu9.bean.StoreCollectionBean;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.widget.BrandListView;
import com.lu9.widget.Lu9LoadingPage;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {
	List<StoreCollectionBean.Data> collections = new ArrayList<StoreCollectionBean.Data>();
	/**
	 * Read from preferences once, when the activity is constructed. If no uid is stored, it is an
	 * empty string.
	 */
	public String UID = PrefUtils.getString("uid", "");
	CollectionStoreAdapter adapter;
	private int pageNumber=1;
	private int pageSize =20;   //每页加载多少条数据
	@ViewInject(R.id.ListView_Brand)
	BrandListView brandList;
	@ViewInject(R.id.text_no_data)
	   TextView emptyText;
	@ViewInject(R.id.loading_page)
	Lu9LoadingPage loadingPage4;
	boolean refreshing;
	boolean loadingMore;
	int lastVisiblePosition = -1;

	/**
	 * Handler用于在UI线程中进行数据填充.
	 */
	Handler uiHandler = new CollectionHandler(this);
	
	// 网络请求,加载数据
	final void initViews() {
		// The loading page is shown only for a plain load. Refresh and load-more are left without
		// the full-screen overlay.
		if (!refreshing && !loadingMore) {
			loadingPage4.setVisibility(View.VISIBLE);
		}
		MyCollectionParamsBean params = new MyCollectionParamsBean();
		params.uId = UID;
		params.type = "1";
		params.pageNumber = pageNumber;
		params.pageSize = pageSize;
		NetUtils.postJson("http://services.shop.example/api/user/personalCollect", params,
				new CollectionNetResult(this));

	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_test);
		// Injection has to come before initViews, because loadingPage4 is an injected field and
		// would still be null otherwise.
		ViewUtils.inject(this);
		// Setting the page back to 1 makes every call to initView start again from the first page.
		pageNumber = 1;
		initViews();	
	}

	@Override
	public void loadingSuccess() {
		
	}

	@Override
	public void loadingFailer() {
		
	}

}
