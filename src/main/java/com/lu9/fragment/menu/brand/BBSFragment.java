/*
 * Shows a brand's forum thread inside BrandDetailsActivity and lets the user post to it.
 * onCreateView inflates the layout, and initView wires the views and requests the first page.
 * NetUtils replies reach listener objects that post messages to BBSHandler, which calls
 * onDataLoaded or reacts to send results. Paging state is shared with the activity: its isActLoad
 * flag decides between appending the next page and replacing the list, and onDataLoaded clears
 * isActLoad and isActRefresh when done.
 */
package com.lu9.fragment.menu.brand;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lu9.R;
import com.lu9.activity.BrandDetailsActivity;
import com.lu9.bean.BBS_SendMessage;
import com.lu9.bean.BrandBBSListBean;
import com.lu9.bean.BrandBBSListBean.Data;
import com.lu9.bean.BrandDetailsParamsBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.widget.Lu9LoadingPage;
import com.lu9.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class BBSFragment extends Fragment {
	private BrandDetailsActivity activity;
	private String brandId;
	private MyListView listView;
	private BBSAdapter adapter;
	List<Data> bbsList;
	EditText speakEditText;
	String speakContent;
	private boolean isLoadMore;
	int pageNum = 1;
	private int pageSize = 10;
	Handler handler = new BBSHandler(this);
	Lu9LoadingPage loadingPage;
	private String uid;
	private BitmapUtils bitmapUtils;

	/** 数据加载完成 */
	void onDataLoaded(Message msg) {
		loadingPage.setVisibility(View.GONE);
		String json = (String) msg.obj;
		// The last visible position is read before the adapter is replaced, so the list can scroll
		// back to it; on a refresh it stays -1 and is not used.
		int position = -1;
		if (isLoadMore) {
			position = listView.getLastVisiblePosition();
			BrandBBSListBean bean = GsonUtils.json2Obj(json,
					BrandBBSListBean.class);
			List<Data> data = bean.data;
			// An empty or missing page leaves the list unchanged and only shows a toast.
			if (data != null && data.size() > 0) {
				if (bbsList == null) {
					bbsList = new ArrayList<Data>();
				}
				bbsList.addAll(data);
			} else {
				Toast.makeText(getActivity(), "没有更多的数据了 !", Toast.LENGTH_SHORT)
						.show();
			}
			LogUtils.e("论坛加载更多的数据");
		} else {
			BrandBBSListBean bean = GsonUtils.json2Obj(json,
					BrandBBSListBean.class);
			// A refresh replaces the list with the page's data, which may be null; the adapter
			// then shows no rows.
			bbsList = bean.data;
		}
		// Each load sets a new adapter instead of notifying the old one.
		adapter = new BBSAdapter(this);
		listView.setAdapter(adapter);

		BrandDetailsActivity act = (BrandDetailsActivity) getActivity();
		if (isLoadMore) {
			listView.smoothScrollToPosition(position);
			LogUtils.e("滚动到加载的位置:" + position);
		} else {
			act.setScrollView2Top();// 滚动到顶部
		}
		// Clearing both activity flags lets the next pull start a fresh refresh or load-more.
		act.setRefershComplete();// 取消刷新与加载更多
		act.isActLoad = false;
		act.isActRefresh = false;
	}

	private void initView(View rootView) {
		bbsList = new ArrayList<Data>();
		// The loading page is looked up in the activity's view hierarchy, not in this fragment's
		// layout.
		loadingPage = (Lu9LoadingPage) getActivity().findViewById(
				R.id.lu9_lading_page);
		loadingPage.setVisibility(View.VISIBLE);
		activity = (BrandDetailsActivity) getActivity();
		uid = activity.UID;
		brandId = activity.brandId;
		// The input box belongs to the activity; this fragment only attaches a key listener to it.
		speakEditText = activity.getmSpeak();
		listView = (MyListView) rootView.findViewById(R.id.lv_BBS);
		listView.setFocusable(false);
		setListeners();
		loadBBSList();
	}

	private void setListeners() {
		// 监听软件盘回车提交聊天内容
		speakEditText.setOnKeyListener(new BBSKeyListener(this));
	}

	/** 发表评论 */
	final void sendSpeak() {
		BBS_SendMessage sendBean = new BBS_SendMessage();
		sendBean.uId = uid;
		// The text is read again untrimmed, so the posted content keeps any surrounding spaces,
		// even though BBSKeyListener checked the trimmed text.
		speakContent = speakEditText.getText().toString();
		LogUtils.e("转换前的表情:" + speakContent);
		sendBean.content = speakContent;
		sendBean.brandid = brandId;
		NetUtils.postJson(
				"http://services.mall.example/api/business/brandBBSSendTopic",
				sendBean, new BBSSendResultListener(this));
	}

	/** 请求论坛列表 */
	public void loadBBSList() {
		BrandDetailsParamsBean bean = new BrandDetailsParamsBean();
		bean.brandid = brandId;
		// Load-more advances the page, e.g. from 2 to 3; any other call restarts at page 1. On
		// failure, BBSHandler takes the increment back.
		isLoadMore = ((BrandDetailsActivity) getActivity()).isActLoad;
		if (isLoadMore) {
			pageNum++;
		} else {
			pageNum = 1;
		}
		bean.page = pageNum;
		bean.pageSize = pageSize;
		NetUtils.postJson(
				"http://services.mall.example/api/business/brandBBSList",
				bean, new BBSListResultListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		bitmapUtils = new BitmapUtils(getActivity());
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
		View rootView = null;
		rootView = inflater.inflate(R.layout.fragment_brand_bbs, container,
				false);
		initView(rootView);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
