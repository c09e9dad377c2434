/*
 * Fetches the current user's chat contacts and saves them locally. doInBackground posts the user
 * id as JSON and returns at once. The reply reaches handleContactResult through
 * ContactSyncResultCallback, which parses it, turns each entry into a User and saves the list
 * through UserDao. Whether or not the fetch succeeded, the chat helper's contact-sync listeners
 * are then told that sync is done.
 */
package com.lu9.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lu9.activity.manager.applib.controller.HXSDKHelper;
import com.lu9.activity.manager.chatui.db.UserDao;
import com.lu9.activity.manager.chatui.domain.User;
import com.lu9.bean.HxLocalUserBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

class ContactSyncTask extends AsyncTask<String, Void, String> {

	private Context context;
	final MainActivity activity;

	public ContactSyncTask(MainActivity activity, Context context) {
		this.activity = activity;
		this.context = context;

	}

	private void addUsersToList(List<HxLocalUserBean.Data> dataList,
			List<User> userList) {
		for (int i = 0; i < dataList.size(); i++) {
			HxLocalUserBean.Data data = dataList.get(i);
			User user = new User();
			user.setAvatar(TextUtils.isEmpty(data.head) ? ""
					: (data.head));
			
			// Nickname rule: when the activity's userType is 1, name is used, falling back to the
			// chat account; otherwise nickName is used, falling back to name. For example,
			// userType 1 with an empty name and account a1 gives the nick a1.
			user.setNick(activity.userType == 1 ? TextUtils.isEmpty(data.name) ? data.emAccount
					: data.name : TextUtils.isEmpty(data.nickName) ? data.name
					: data.nickName);
			user.setUsername(data.emAccount);
			user.setTel("TEL:" + data.emAccount);
			user.setUserId(data.id);
			user.setUserType(data.UserType + "");
			userList.add(user);
		}
		LogUtils.e("本地的好友列表:userList:" + userList.toString());
	}

	@Override
	protected String doInBackground(String... params) {
		NetUtils.postJson("http://services.shop.example/api/business/Im_user", "{uId:\"" + activity.uid
				+ "\"}", new ContactSyncResultCallback(this));
		return null;
	}

	protected void handleContactResult(String contacts) {
		LogUtils.e("异步任务执行完成:" + contacts);
		if (TextUtils.isEmpty(contacts)) {
			LogUtils.e("获取用户列表失败!");
		} else {
			LogUtils.e("存入用户列表到本地的数据库!");
			HxLocalUserBean hxLocalUserBean = GsonUtils.json2Obj(contacts,
					HxLocalUserBean.class);
			UserDao userDao = new UserDao(context);
			List<User> userList = new ArrayList<User>();
			if (hxLocalUserBean.data != null) {
				LogUtils.e("有用户的数据");
				addUsersToList(hxLocalUserBean.data, userList);
			} else {
				LogUtils.e("没有用户数据!");
			}

			// This also runs when the reply has no data, so an empty reply saves an empty list.
			userDao.saveContactList(userList);
		}

		HXSDKHelper.getInstance().notifyContactsSyncListener(true);
	}

	@Override
	protected void onPreExecute() {
		LogUtils.e("开始执行异步任务!");
	}
}
