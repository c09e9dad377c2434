/*
 * Shows a store's news list in a pull-to-refresh list whose header holds the store title, logo, an
 * optional video player and a tab strip. requestInfo posts the current page, and the inline
 * handler passes successes to handleInfoMessage. That method updates the header, the video and the
 * list, then hands the data to the activity. Pull down reloads page 1 and pull up appends the next
 * page. The player manager is created once, and the public back, pause, resume, stop and destroy
 * methods forward those events to it.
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

import com.handmark.pulltorefresh.library.MyHeaderListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHeaderListView;
import com.handmark.pulltorefresh.library.MyOnScrollListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lu9.R;
import com.lu9.activity.BrandStoreDetailsActivity;
import com.lu9.bean.BrandStoreInfoParamsBean;
import com.lu9.bean.InfoBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.ScreenUtils;
import com.lu9.utils.UIUtils;
import com.lu9.utils.WebViewUtils;
import com.lu9.widget.Lu9LoadingPage;
import com.lu9.widget.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌店页面-品牌信息
 * 
 **/
public class StoreInfoFragment extends Fragment implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2, MyOnScrollListener{

	BrandStoreDetailsActivity activity;

	@ViewInject(R.id.ptr_view_info)
	PullToRefreshHeaderListView pullRefresh;
	private MyHeaderListView listView;

	/**
	 * Created on the first response that is not an append, then kept; later responses change
	 * infoList in place and notify it.
	 */
	InfoListAdapter adapter;
	
	@ViewInject(R.id.progress)
	Lu9LoadingPage loadingPage;
	@ViewInject(R.id.tv_store_info_empty)
	private TextView emptyView;

	@ViewInject(R.id.layout_store_header)
	private RelativeLayout headerBar;
	@ViewInject(R.id.image_store_logo)
	private RoundedImageView logoImage;
	@ViewInject(R.id.text_title_store)
	private TextView titleText;

	@ViewInject(R.id.button_store_info)
	private Button tabButton;
	@ViewInject(R.id.line_top)
	private View topDivider;
	@ViewInject(R.id.view_divider_store)
	private View bottomDivider;
	
	private boolean menuFloating;
	/**
	 * While true, a response is appended; it is cleared after every success.
	 */
	private boolean loadingMore;

	private LinearLayout headerView;

	@ViewInject(R.id.layout_tab_store)
	private LinearLayout tabs;
	@ViewInject(R.id.player_container)
	private YoukuPlayerView playerView;
	YoukuPlayer player;
	YoukuBasePlayerManager playerManager;
	@ViewInject(R.id.text_store_info_title)
	private TextView videoTitle;

	@ViewInject(R.id.layout_bar_store_sort)
	private LinearLayout sortBar;
	@ViewInject(R.id.store_float_container)
	private LinearLayout floatContainer;
	@ViewInject(R.id.layout_panel_store)
	private LinearLayout floatingMenu;

	private int lastVisiblePosition = -1; // 最后一个可见的item的position

	private int offset = 0;
	/**
	 * Page that requestInfo sends; the pull handlers change it before requesting.
	 */
	private int pageNumber = 1;// 默认就加载第一页
	private int pageSize = 20;
	
	protected String userId = PrefUtils.getString("uid", "");
	
	/**
	 * A single list instance is shared with the adapter, so it is cleared and refilled but never
	 * replaced.
	 */
	private List<InfoBean.Data.InfoList> infoList = new ArrayList<InfoBean.Data.InfoList>();
	/**
	 * For what 1, ends the pull and shows an error page whose click reloads the current page.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0: // 加载数据成功
				handleInfoMessage(msg);
				LogUtils.e("--加载数据成功");
				break;
			case 1: // 加载数据失败[后台返回error或者为有数据但错误]
				LogUtils.e("--加载数据失败[后台返回error或者为有数据但错误]");
				pullRefresh.onRefreshComplete();
				loadingPage.showErroePage(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						loadingPage.showLoadingPage();
						requestInfo();
					}
				});
				break;
			}
		};
	};

	/**
	 * The loading page is hidden on entry and again at the end, after the list has been updated.
	 */
	void handleInfoMessage(android.os.Message msg) {
		loadingPage.setVisibility(View.GONE); // 隐藏加载进度圈
		String json = (String) msg.obj;
		InfoBean.Data data = GsonUtils.json2Obj(json, InfoBean.class).data;
		// When data is null, the header and video are left as they were.
		if (data != null) {
			titleText.setText("- " + data.title + " -");
			activity.mTitle.setText(data.title);		
			if (!TextUtils.isEmpty(data.logo)) {
				Picasso.with(getActivity()).load(data.logo).fit().into(logoImage);			
			}
			if (TextUtils.isEmpty(data.videotitle)) {
				LogUtils.e("没有视频");
				playerView.setVisibility(View.GONE);
				videoTitle.setVisibility(View.GONE);
			} else {
				LogUtils.e("有视频url:" + WebViewUtils.getHtmlData(data.videoUrl));
				videoTitle.setVisibility(View.VISIBLE);
				videoTitle.setText(data.videotitle);	
				playerView.setVisibility(View.VISIBLE);
				String vid = data.video;
				LogUtils.e("视频的Vid:" + vid);
				// 同一个视频不重复初始化播放器
				if(!lastVideoId.equals(data.video)){
					this.initPlayer(playerView,vid);
					lastVideoId = data.video;
				}else{
					LogUtils.e("前后是同一个视频!");
				}						
			}
		}
		// 根据是否加载更多来判断数据的合并情况
		if (loadingMore) {// 当上拉加载的时候，执行的方法
			LogUtils.e("加载更多的数据");

			// The JSON is parsed again to take the appended page. An empty page only shows a
			// toast, and pageNumber stays advanced.
			List<InfoBean.Data.InfoList> moreData = GsonUtils.json2Obj(json,
					InfoBean.class).data.list;
			if (moreData.size() != 0) {
				infoList.addAll(moreData);
				adapter.notifyDataSetChanged();
			} else {// 提示没有更多数据了
				UIUtils.showToastSafe("没有更多资讯了");
			}
		} else {// 如果没有加载更多(下拉刷新也是第一页数据,修改infoList)
			LogUtils.e("普通获取数据!");
			// Clearing and refilling keeps the adapter's list object.
			infoList.clear();
			infoList.addAll(data.list);
			if(infoList.size()==0){
				emptyView.setVisibility(View.VISIBLE);
			}else{
				emptyView.setVisibility(View.GONE);
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// 根据不同情况来设置适配器
			if (adapter == null) {
				LogUtils.e("首次设置数据适配器");
				adapter = new InfoListAdapter(this, infoList, getActivity());
				listView.setAdapter(adapter);
			} 
		}
		// The flags and the pull widget are reset on every success, whether or not the page had
		// rows.
		loadingMore = false;
		listView.setMyOnScrollListener(StoreInfoFragment.this);// 添加监听器
		loadingPage.setVisibility(View.GONE); // 隐藏加载进度圈
		pullRefresh.onRefreshComplete();
		
		// The activity receives the same data object, which may be null.
		activity.setAllTitleData(data);
	}
	
	/**
	 * Id of the video the player was last set up for; it starts as the text null so that the first
	 * real id differs.
	 */
	String lastVideoId = "null";
	
	/**
	 * Builds the player manager only once; when one already exists, a new id only logs. Both
	 * screen layouts use full width and wrap-content height, the full-screen button is hidden, and
	 * PlaybackStartListener is registered through setOnRealVideoPlaying.
	 */
	private void initPlayer(YoukuPlayerView playerView, String vid) {
		if(playerManager == null){
			playerManager = new VideoPlayerManager(StoreInfoFragment.this, activity,vid);
			playerManager.setOrientionDisable();
			playerManager.onCreate();
			playerView.setSmallScreenLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			playerView.setFullScreenLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			playerView.initialize(playerManager);
			// 隐藏全屏按钮
			playerManager.showFullScreenButton(false);
			playerManager.setOnRealVideoPlaying(new PlaybackStartListener(StoreInfoFragment.this));		
		}else{
			LogUtils.e("已经创建了视频控制器了");
		}
	}

	/**
	 * 播放视频
	 */
	void playVideo(String vid) {
		// An empty id only logs; nothing is paused.
		if (!TextUtils.isEmpty(vid)) {
			LogUtils.e("播放视频>" + vid);
			player.playVideo(vid);
		} else {
			LogUtils.e("暂停播放视频");
		}
	}

	/**
	 * 显示浮动菜单,移除原来位于header的,移入浮动菜单的容器中
	 */
	private void showFloatingMenu() {
		LogUtils.e("隐藏菜单显示浮窗");
		menuFloating = true;
		headerView.removeView(floatingMenu);
		floatContainer.setVisibility(View.VISIBLE);
		floatContainer.addView(floatingMenu);
	}

	/**
	 * 隐藏浮动菜单,移动容器中的,移回原header的
	 */
	private void hideFloatingMenu() {
		LogUtils.e("info显示菜单,隐藏浮窗");
		menuFloating = false;
		headerView.removeView(floatingMenu);
		floatContainer.removeView(floatingMenu);
		floatContainer.setVisibility(View.GONE);
		// Puts the panel back before the header's last two children, where the goods page appends
		// it instead; for example, five remaining children give index 3.
		headerView.addView(floatingMenu, headerView.getChildCount()-2);
	}
	
	/**
	 * Shows the loading page even for pulls, and posts the current pageNumber, so callers must set
	 * the page first.
	 */
	public void requestInfo() {
		loadingPage.setVisibility(View.VISIBLE);
		BrandStoreInfoParamsBean params = new BrandStoreInfoParamsBean();
		params.uId = userId;
		params.pageNumber = pageNumber;
		params.pageSize = pageSize;
		params.storeid = activity.storeId;
		NetUtils.postJson("http://services.shop.example/api/business/StoreNews", params, new StoreInfoResultCallback(this));// 品牌信息接口
	}

	protected void initView() {
		headerView = (LinearLayout) UIUtils.inflate(R.layout.tabbar_header);
		ViewUtils.inject(StoreInfoFragment.this, headerView);
		headerView.scrollTo(0, 0);
		// The tab strip is shown and the sort bar hidden, the reverse of the goods page; tab
		// clicks go to StoreInfoTabResetListener.
		tabs.setVisibility(View.VISIBLE);
		sortBar.setVisibility(View.GONE);
		tabButton.setTextColor(getResources().getColor(R.color.defilt_tab_color));
		topDivider.setBackgroundColor(getResources().getColor(R.color.color_tab_line));
		bottomDivider.setBackgroundColor(getResources().getColor(R.color.color_bg_store_title_bar));
		tabButton.setOnClickListener(new StoreInfoTabResetListener(this));
		listView.addHeaderView(headerView);
	}

	/**
	 * back事件处理,适用于Video播放
	 */
	public void backPressed() {
		if (playerManager != null) {
			playerManager.onBackPressed();
		}
	}

	public void onDestroyPlayer() {
		LogUtils.e("storeInfoFragment onDestory()");
		// Stops and releases the media delegate before destroying the manager, then clears it so
		// the null checks in the other player methods skip.
		if (playerManager != null) {		
			playerView.back();
			playerManager.getMediaPlayerDelegate().stop();
			playerManager.getMediaPlayerDelegate().release();
			playerManager.onDestroy();
			playerManager = null;
		}
	}
	
	public void onStopPlayer() {
		LogUtils.e("storeInfoFragment onStop()");
		if (playerManager != null) {
			playerManager.onStop();
		}		
	}

	public void onPausePlayer() {
		LogUtils.e("storeInfoFragment onPause");
		if (playerManager != null) {
			player.getmMediaPlayerDelegate().pause();
			playerManager.showControl(true);
		}
	}
	
	public void onResumePlayer() {
		LogUtils.e("storeInfoFragment onResume()");
		if(playerManager != null){
			// Resume also pauses and shows the controls, so playback does not restart on its own.
			player.getmMediaPlayerDelegate().pause();
			playerManager.showControl(true);	
		}		
	}

	public boolean searchRequested() {
		// Requires the player manager to exist, since it is used here without a check.
		return playerManager.onSearchRequested();
	}

	@Override
	public void onClick(View arg0) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = UIUtils.inflate(R.layout.fragment_store_info);
		ViewUtils.inject(StoreInfoFragment.this, view);
		activity = (BrandStoreDetailsActivity) getActivity();
		pullRefresh.setMode(PullToRefreshBase.Mode.BOTH);
		listView = pullRefresh.getRefreshableView(); // 真实控件
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		pullRefresh.setOnRefreshListener(this);// 设置上下拉刷新的监听器
		// 默认显示第一页（会重置）
		listView.setSelection(1);
		requestInfo();
		initView();
		return view;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (playerManager != null) {
			playerManager.onLowMemory();
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// 下拉刷新逻辑
		loadingMore = false;
		// Resetting to page 1 makes the response replace the list.
		pageNumber = 1;
		requestInfo();
		LogUtils.i("--store_下拉刷新");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		lastVisiblePosition = listView.getLastVisiblePosition(); // 记录位置
		loadingMore = true;
		// For example, page 2 becomes 3, and the next success appends those rows.
		pageNumber++;
		requestInfo();
		LogUtils.i("--store_上拉加载更多");
	}

	@Override
	public void onScroll(int currentPosition) {
		int[] location = new int[2]; // 坐标值
		headerView.getLocationInWindow(location);
		// Same threshold as the goods page: status bar height plus title height minus header bar
		// height.
		int activeBase = ScreenUtils.getStatusHeight(getActivity())
				+ activity.mTitle.getHeight() - headerBar.getHeight();
		if (location[1] < activeBase) {
			if (!menuFloating)
				showFloatingMenu(); // 首次显示菜单浮窗
		} else if (location[1] > activeBase) {
			if (menuFloating)
				hideFloatingMenu();// 浮窗重新回归
		}
	}
	
	public void onTopReached() {
		LogUtils.e("0滚动到顶部");
		hideFloatingMenu();
	}

	public void scrollToTop() {
		if (listView != null) {
			// Selects list position 1, then moves the panel back into the header.
			listView.setSelection(1);
			onTopReached();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Also stops the player on this fragment's own stop, besides onStopPlayer.
		if (playerManager != null) {
			playerManager.onStop();
		}
	}

}
