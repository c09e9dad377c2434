/*
 * Shows a brand's products in a grid inside BrandDetailsActivity, paging the same way as the forum
 * tab. onCreateView inflates the layout, initView finds the views and brandId, and loadGoods
 * requests the first page. GoodsHandler passes a what=0 message to onDataLoaded; on failure it
 * shows the error page and takes back a load-more page. The activity's isActLoad flag chooses
 * between appending and replacing, and onDataLoaded clears it along with isActRefresh.
 */
package com.lu9.fragment.menu.brand;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lu9.R;
import com.lu9.activity.BrandDetailsActivity;
import com.lu9.bean.BrandDetailsParamsBean;
import com.lu9.bean.BrandGoodsBean;
import com.lu9.bean.BrandGoodsBean.Data;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.widget.LargeGridView;
import com.lu9.widget.Lu9LoadingPage;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends Fragment {
	private BrandDetailsActivity activity;
	private String brandId;
	private GridView gridView;
	private GoodsAdapter adapter;
	List<Data> goodsList;
	private boolean isLoadMore;
	int pageNum = 1;
	private int pageSize = 10;
	Handler handler = new GoodsHandler(this);
	Lu9LoadingPage loadingPage;

	void onDataLoaded(Message msg) {
		loadingPage.setVisibility(View.GONE);
		String json = (String) msg.obj;
		int position = -1;
		if (isLoadMore) {
			// The last visible cell is recorded before the adapter is swapped, so the grid can
			// scroll back to it after appending.
			position = gridView.getLastVisiblePosition();
			BrandGoodsBean bean = GsonUtils
					.json2Obj(json, BrandGoodsBean.class);
			List<Data> data = bean.data;
			if (data != null && data.size() > 0) {
				// goodsList is never null here, since both initView and the refresh branch set a
				// list; an empty page leaves the grid unchanged.
				goodsList.addAll(data);
			}
			LogUtils.e("论坛加载更多的数据");
		} else {
			BrandGoodsBean bean = GsonUtils
					.json2Obj(json, BrandGoodsBean.class);
			// A missing data array is replaced by an empty list so load-more can append.
			goodsList = bean.data != null ? bean.data : new ArrayList<Data>();
		}
		adapter = new GoodsAdapter(this);
		gridView.setAdapter(adapter);

		BrandDetailsActivity act = (BrandDetailsActivity) getActivity();
		if (isLoadMore) {
			gridView.smoothScrollToPosition(position);
			LogUtils.e("滚动到加载的位置:" + position);
		} else {
			act.setScrollView2Top();// 滚动到顶部
		}
		act.setRefershComplete();// 取消刷新与加载更多
		act.isActLoad = false;
		act.isActRefresh = false;
	}

	private void initView(View rootView) {
		goodsList = new ArrayList<Data>();
		// Unlike the forum tab, the loading page is found inside this fragment's own layout.
		loadingPage = (Lu9LoadingPage) rootView.findViewById(R.id.lu9_lading_page);
		loadingPage.setVisibility(View.VISIBLE);
		gridView = (LargeGridView) rootView.findViewById(R.id.gv_goods);
		gridView.setFocusable(false);
		// A transparent selector hides the grid's default press highlight.
		gridView.setSelector(new ColorDrawable(0));
		gridView.scrollTo(0, 0);
		activity = (BrandDetailsActivity) getActivity();
		brandId = activity.brandId;
	}

	/** 请求品牌的商品 */
	public void loadGoods() {
		BrandDetailsParamsBean bean = new BrandDetailsParamsBean();
		bean.brandid = brandId;
		// For example, a load-more after page 2 requests page 3; any other call restarts at page
		// 1.
		isLoadMore = ((BrandDetailsActivity) getActivity()).isActLoad;
		if (isLoadMore) {
			pageNum++;
		} else {
			pageNum = 1;
		}
		bean.page = pageNum;
		bean.pageSize = pageSize;
		NetUtils.postJson(
				"http://services.mall.example/api/business/brandProductList",
				bean, new GoodsResultCallback(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = null;
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_brand_goods, container,
				false);
		initView(rootView);
		loadGoods();
		return rootView;
	}

}
