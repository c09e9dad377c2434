/*
 * Shows a pull-to-refresh list of either all of a steward's users (mode 0) or the stewards below
 * them (mode 1), where the mode comes from the "user_manager" Intent extra. initView injects the
 * views, enables both pull directions and sends the first request for the chosen mode. Each pull
 * either resets or advances the page and sends the same kind of request again. Results go to
 * UserListResultCallback or ManagerListResultCallback, each holding this activity.
 * collectSortLetters and collectBellowSortLetters reduce loaded items to the sorted letters used
 * for section indexing.
 */
package com.lu9.activity;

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
import com.lu9.bean.BellowManagerBean;
import com.lu9.bean.MyUserBean;
import com.lu9.bean.MyUserParamsBean;
import com.lu9.utils.NetUtils;
import com.lu9.widget.sort_listview.BellowManagerAdapter;
import com.lu9.widget.sort_listview.CharacterParser;
import com.lu9.widget.sort_listview.PinyinComparator_bellow_manager;
import com.lu9.widget.sort_listview.PinyinComparator_myUser;
import com.lu9.widget.sort_listview.SideBar;
import com.lu9.widget.sort_listview.UserAdapter;
import com.lu9.widget.view.MyTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用户管理界面_管家
 */
public class L_MyUserActivity extends BaseActivity implements
		OnRefreshListener2 {

	/**
	 * Taken from pullListView in initView and null before that, so onPullUpToRefresh relies on
	 * initView having run.
	 */
	ListView listView;

	UserAdapter userAdapter;// 全部用户的适配器
	BellowManagerAdapter bellowAdapter;// 下线管家的适配器

	/**
	 * 汉字转换成拼音的类
	 */
	CharacterParser characterParser;
	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	PinyinComparator_myUser userComparator;// 排序全部用户的比较器
	PinyinComparator_bellow_manager bellowComparator;// 排序下线管家的比较器

	List<MyUserBean.Data> userList = new ArrayList<MyUserBean.Data>();
	List<BellowManagerBean.Data> bellowList = new ArrayList<BellowManagerBean.Data>();

	/**
	 * Only the all-users request carries pageSize and pageIndex. pageIndex counts from 1:
	 * pull-down resets it to 1 and pull-up adds 1, so two pull-ups from a fresh screen give 3.
	 */
	int pageSize = 20;
	int pageIndex = 1;

	boolean isRefreshing;
	boolean isLoadingMore;
	/**
	 * Stays -1 until the first pull-up, then holds the index of the last row that was visible when
	 * that pull started.
	 */
	int lastVisiblePosition = -1;

	Handler handler = new MyUserHandler(this);

	/** 加载所有用户,全部用户的适配器的数据初始化 */
	void loadAllUsers(MyUserParamsBean params) {
		// The body is built from params (uid, page size, page index), and the reply goes to a
		// UserListResultCallback holding this activity.
		NetUtils.postJson("http://services.lu9.com/api/user/AllUserList",
				params, new UserListResultCallback(this));
	}

	/**
	 * Description: 为ListView填充数据 全部用户
	 */
	String[] collectSortLetters(List<MyUserBean.Data> itemList) {
		// Keeps each distinct letter once, in first-seen order, then sorts them in natural String
		// order: items lettered B, A, B give ["A", "B"]. An empty list gives an empty array.
		List<String> sortLetters = new ArrayList<String>();
		for (int i = 0; i < itemList.size(); i++) {
			String sortLetter = itemList.get(i).sortLetters;
			if (!sortLetters.contains(sortLetter)) {
				sortLetters.add(sortLetter);
			}
		}
		Collections.sort(sortLetters);
		String[] array = new String[sortLetters.size()];
		sortLetters.toArray(array);
		return array;
	}

	/**
	 * Description: 为ListView填充数据 下线管家
	 */
	String[] collectBellowSortLetters(
			List<BellowManagerBean.Data> bellowItemList) {
		// Same dedupe-then-sort as collectSortLetters, applied to steward items.
		List<String> sortLetters = new ArrayList<String>();
		for (int i = 0; i < bellowItemList.size(); i++) {
			String sortLetter = bellowItemList.get(i).sortLetters;
			if (!sortLetters.contains(sortLetter)) {
				sortLetters.add(sortLetter);
			}
		}
		Collections.sort(sortLetters);
		String[] array = new String[sortLetters.size()];
		sortLetters.toArray(array);
		return array;
	}

	@ViewInject(R.id.pull_listView)
	PullToRefreshListView pullListView;
	/**
	 * Description:显示字母的TextView
	 */
	@ViewInject(R.id.letter_dialog)
	TextView letterDialog;
	/**
	 * Description:SideBar 对象
	 */
	@ViewInject(R.id.sideBar)
	SideBar sideBar;

	@ViewInject(2131427694)
	TextView infoText;

	/**
	 * Static, so one value is shared by every instance and outlives this screen. It is -1 when the
	 * extra is absent, and then no request is sent and no title is set.
	 */
	public static int user_manager;// 当前界面是哪种<br>
	// 全部用户:0 <br>
	// 下线管家:1

	/**
	 * 请求下线管家列表
	 */
	final void initViews() {
		// The JSON body is concatenated from uid alone and has no paging, so a pull-up raises
		// pageIndex but sends the identical request.
		NetUtils.postJson("http://services.lu9.com/api/user/subordinatelist",// 下线管家接口
				"{\"stewardid\":\"" + uid + "\"}", new ManagerListResultCallback(
						L_MyUserActivity.this));
	}

	/**
	 * Title的配置
	 */
	@Override
	protected void setupTitleBar(MyTitleBar titleBar,
			boolean displayLeftSide, boolean displayRightSide) {
		// Both sides of the title bar are shown whatever the caller passes.
		super.setupTitleBar(titleBar, true, true);
		// Runs before initView, so the mode is read from this screen's Intent here too.
		user_manager = getIntent().getIntExtra("user_manager", -1);
		// Modes other than 0 and 1 leave the centre text unset.
		switch (user_manager) {
		case 0:
			titleBar.setCenterText(getString(R.string.user_management));
			break;
		case 1:
			titleBar.setCenterText(getString(R.string.my_manager));
			break;
		}

	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_l_usermanagement);
		ViewUtils.inject(this);

		/**
		 * 拉下拉加载功能
		 */
		pullListView.setMode(Mode.BOTH);
		listView = pullListView.getRefreshableView();
		pullListView.setOnRefreshListener(this);

		/**
		 * 判断是全部用户还是下线管家
		 */
		user_manager = getIntent().getIntExtra("user_manager", -1);

		// A missing extra (-1) matches neither case, so nothing is loaded.
		switch (user_manager) {
		case 0:
			loadAllUsers(new MyUserParamsBean(uid, pageSize, pageIndex));
			break;
		case 1:
			initViews();
			break;
		}

	}

	@Override
	public void loadingSuccess() {
	}

	@Override
	public void loadingFailer() {
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// The flag is set before pageIndex is reset and the first page is requested again.
		isRefreshing = true;
		pageIndex = 1;

		switch (user_manager) {
		case 0:
			loadAllUsers(new MyUserParamsBean(uid, pageSize, pageIndex));
			break;
		case 1:
			initViews();
			break;
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The position is captured before the next page is requested, while the list still shows
		// the old rows.
		lastVisiblePosition = listView.getLastVisiblePosition();
		isLoadingMore = true;
		pageIndex++;
		switch (user_manager) {
		case 0:
			loadAllUsers(new MyUserParamsBean(uid, pageSize, pageIndex));
			break;
		case 1:
			initViews();
			break;
		}
	}

}
