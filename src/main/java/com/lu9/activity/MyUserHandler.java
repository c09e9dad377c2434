/*
 * Turns L_MyUserActivity's two list loads into screen state on the handler's thread. Messages with
 * what 0 and 2 carry JSON for the all-users list and the manager list. Each list is parsed, gets
 * an index letter per entry, is sorted, shown through a new adapter and wired to the side bar.
 * Messages with what 1 and 3 show the loading page's error view with a retry listener.
 * UserListResultCallback and ManagerListResultCallback post these codes.
 */
package com.lu9.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lu9.bean.BellowManagerBean;
import com.lu9.bean.MyUserBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.widget.sort_listview.BellowManagerAdapter;
import com.lu9.widget.sort_listview.CharacterParser;
import com.lu9.widget.sort_listview.PinyinComparator_bellow_manager;
import com.lu9.widget.sort_listview.PinyinComparator_myUser;
import com.lu9.widget.sort_listview.UserAdapter;

import java.util.Collections;

class MyUserHandler extends Handler {
	final L_MyUserActivity activity;

	MyUserHandler(L_MyUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:// 所有用户列表.
			MyUserBean myUserBean = GsonUtils.json2Obj((String) msg.obj,
					MyUserBean.class);
			// When loading more, the new page is appended and a null page is ignored; otherwise
			// the page replaces the list, which may then be null.
			if (activity.isLoadingMore) {
				if (myUserBean.data != null) {
					activity.userList.addAll(myUserBean.data);
				}
			} else {
				activity.userList = myUserBean.data;
			}

			activity.characterParser = CharacterParser.getInstance();
			activity.userComparator = new PinyinComparator_myUser();

			if (activity.userList != null && activity.userList.size() > 0) {
				LogUtils.i("--user_mManagerList.size()1:"
						+ activity.userList.size());
				// 对汉语进行过滤获取拼音 .
				for (int i = 0; i < activity.userList.size(); i++) {
					// Index letter: the first pinyin character, upper-cased, with anything outside
					// A–Z filed under #. For example, a name whose pinyin starts with wang gets W,
					// and one starting with a digit gets #.
					String string = activity.characterParser.getSelling(
							activity.userList.get(i).name).substring(0, 1)
							.toUpperCase();
					if (string.matches("[A-Z]")) {
						activity.userList.get(i).sortLetters = string
								.toUpperCase();
					} else {
						activity.userList.get(i).sortLetters = "#";
					}
				}
				activity.sideBar.setVisibility(View.VISIBLE);
				// 收集整理分类 -- A~Z列表数据.
				activity.sideBar.rightIndex = activity
						.collectSortLetters(activity.userList);
				activity.sideBar.setTextView(activity.letterDialog);
				// 设置右侧触摸监听.
				activity.sideBar
						.setOnTouchingLetterChangedListener(new UserSideBarListener(
								this));
				activity.sideBar.invalidate();
				// 显示滚动条.
				activity.listView.setVerticalScrollBarEnabled(true);
				// 根据a-z进行排序.
				Collections.sort(activity.userList, activity.userComparator);
				activity.userAdapter = new UserAdapter(activity,
						activity.userList);

				if (activity.userList.isEmpty()) {
					activity.infoText.setVisibility(View.VISIBLE);
				} else {
					activity.listView.setAdapter(activity.userAdapter);
					activity.infoText.setVisibility(View.GONE);
				}
				// A pull-to-refresh or page load ends here. For a page load the list is placed two
				// rows above the last visible position, for example 20 gives 18, which keeps the
				// view near the rows seen before the load. Both flags are then cleared.
				if (activity.isRefreshing || activity.isLoadingMore) {
					if (activity.isLoadingMore) {
						activity.listView
								.setSelection(activity.lastVisiblePosition - 2);
					}
					activity.pullListView.onRefreshComplete();
					activity.isRefreshing = false;
					activity.isLoadingMore = false;
				}

			} else {// 数据项为空,隐藏.
				activity.sideBar.setVisibility(View.GONE);
				activity.infoText.setVisibility(View.VISIBLE);
				LogUtils.i("--user_mManagerList.size()0:"
						+ activity.bellowList.size());
				// An empty page also ends a refresh or page load in progress.
				activity.pullListView.onRefreshComplete();
				activity.isRefreshing = false;
				activity.isLoadingMore = false;
			}

			// The loading overlay is hidden on both the filled and the empty path.
			activity.setLoadingVisible(false);
			break;
		case 1:// 所有用户列表_error.
			// The retry on this error view reloads the all-users list with the activity's current
			// uid, page size and page index.
			activity.loadingPage
					.showErroePage(new UserRetryClickListener(this));
			break;

		case 2:// 下级管家列表.
			BellowManagerBean bellowManagerBean = GsonUtils.json2Obj(
					(String) msg.obj, BellowManagerBean.class);
			// Unlike the user list, the manager list is always replaced, with no append for
			// paging.
			activity.bellowList = bellowManagerBean.data;

			activity.characterParser = CharacterParser.getInstance();
			activity.bellowComparator = new PinyinComparator_bellow_manager();

			if (activity.bellowList != null && activity.bellowList.size() > 0) {

				LogUtils.i("--manager_mManagerList.size()1:"
						+ activity.bellowList.size());
				// 对汉语进行过滤获取拼音 .
				for (int i = 0; i < activity.bellowList.size(); i++) {
					// Applies the same index-letter rule as the user list, but to username.
					String string = activity.characterParser.getSelling(
							activity.bellowList.get(i).username)
							.substring(0, 1).toUpperCase();
					if (string.matches("[A-Z]")) {
						activity.bellowList.get(i).sortLetters = string
								.toUpperCase();
					} else {
						activity.bellowList.get(i).sortLetters = "#";
					}
				}
				activity.sideBar.setVisibility(View.VISIBLE);
				// 收集整理分类 -- A~Z列表数据.
				activity.sideBar.rightIndex = activity
						.collectBellowSortLetters(activity.bellowList);
				activity.sideBar.setTextView(activity.letterDialog);
				// 设置右侧触摸监听.
				activity.sideBar
						.setOnTouchingLetterChangedListener(new ManagerSideBarListener(
								this));
				activity.sideBar.invalidate();
				// 显示滚动条.
				activity.listView.setVerticalScrollBarEnabled(true);
				// 根据a-z进行排序.
				Collections.sort(activity.bellowList,
						activity.bellowComparator);
				activity.bellowAdapter = new BellowManagerAdapter(activity,
						activity.bellowList);
				activity.listView.setAdapter(activity.bellowAdapter);

			} else {// 数据项为空,隐藏.
				activity.sideBar.setVisibility(View.GONE);
				activity.infoText.setVisibility(View.VISIBLE);
				activity.infoText.setText("您还没有下级管家！");
			}

			// Completion here is unconditional and touches no paging flags, whereas case 0's
			// filled branch completes only while a refresh or page load is flagged.
			activity.pullListView.onRefreshComplete();

			activity.setLoadingVisible(false);
			break;
		case 3:// 下级管家列表_error.

			// Retry here goes through initViews rather than a direct reload.
			activity.loadingPage
					.showErroePage(new ManagerRetryClickListener(this));
			break;
		}
	}
}
