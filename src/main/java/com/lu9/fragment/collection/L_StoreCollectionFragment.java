/*
 * Shows the user's collected stores in a pull-to-refresh list, requested in pages of 20 from the
 * same collection endpoint as the goods list but with type "1". onCreateView inflates the layout,
 * injects the views and requests page 1. A pull-down resets to page 1 and a pull-up moves to the
 * next page. StoreCollectionNetCallback and the StoreCollectionHandler in the handler field
 * receive the reply. shopList, the pull flags and lastItemPosition are package-visible so that
 * code can read and update them.
 */
package com.lu9.fragment.collection;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.bean.MyCollectionParamsBean;
import com.lu9.bean.StoreCollectionBean;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.widget.Lu9LoadingPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺收藏
 */
@SuppressWarnings("rawtypes")
public class L_StoreCollectionFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2{

	@ViewInject(2131428213)
	PullToRefreshListView pullListView;
	ListView listView;
	StoreListAdapter adapter;
	@ViewInject(R.id.loading_page)
	Lu9LoadingPage loadingPage;
	@ViewInject(2131427910)
	TextView emptyView;		// 提示文本

	boolean isPullDown;// 是否下拉刷新
	boolean isPullUp;// 是否上拉刷新
	
	List<StoreCollectionBean.Data> shopList = new ArrayList<StoreCollectionBean.Data>();
	
	public String UID = PrefUtils.getString("uid", "");

	private int pageNumber = 1;// 当前页
	private int pageSize = 20;// 每一页数据条数

	// 定义一个变量，保存最新条
	int lastItemPosition = -1;

	@Override			
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Inflates with the container so layout parameters apply, but does not attach, because the
		// fragment's returned view is added by the fragment manager.
		View view = inflater.inflate(R.layout.activity_collections_store_refresh, container, false);
		ViewUtils.inject(this, view);
		listView = pullListView.getRefreshableView();
		
		// BOTH makes the wrapper report pulls at either end to the two callbacks below.
		pullListView.setMode(Mode.BOTH);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		pullListView.setOnRefreshListener(this);
		
		// 联网请求店铺收藏列表
		pageNumber = 1;
		loadData();

		return view;
	}

	/**
	 * 下拉刷新回调
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		isPullDown = true;
		isPullUp = false;
		pageNumber = 1;
		loadData();
	}

	/**
	 * 上拉刷新回调
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Kept so that code handling the reply can restore the scroll position near the old bottom
		// after more stores are added.
		lastItemPosition = listView.getLastVisiblePosition();// 底部
		isPullUp = true;// 是否上拉刷新
		// For example, starting from page 1, one pull-up requests page 2 with pageSize 20. A
		// pull-down returns to page 1.
		pageNumber++;// 当前页加1
		loadData();
	}
	
	/**
	 * 联网请求店铺收藏列表
	 */
	final void loadData() {

		// The loading page is shown only when no pull is in progress, so a pull's own header is
		// not covered.
		if (!isPullDown && !isPullUp) {
			loadingPage.setVisibility(View.VISIBLE);
		}

		MyCollectionParamsBean paramBean = new MyCollectionParamsBean();
		paramBean.uId = UID;
		// Type "1" is the only request field that differs from the goods fragments, which send
		// "0".
		paramBean.type = "1";
		paramBean.pageNumber = pageNumber;
		paramBean.pageSize = pageSize;

		NetUtils.postJson("http://services.shop.example/api/user/personalCollect", paramBean, new StoreCollectionNetCallback(this));
	}
	
	/**
	 * The handler is created with the fragment and receives the results of every loadData call
	 * this fragment makes.
	 */
	Handler handler = new StoreCollectionHandler(this);
}
