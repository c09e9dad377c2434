/*
 * Applies the manager data reply on the handler's thread. Message 0 carries JSON parsed into
 * MyManagerBean, which is stored on the activity and fills the phone, avatar, badge, name and
 * steward list. Message 1 shows the error page with a retry that reloads the stewards.
 */
package com.lu9.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lu9.R;
import com.lu9.bean.MyManagerBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.squareup.picasso.Picasso;

class MyManagerHandler extends Handler {
	final MyManagerActivity activity;

	MyManagerHandler(MyManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:
			String result = (String) msg.obj;
			MyManagerBean bean = GsonUtils.json2Obj(result,
					MyManagerBean.class);
			// A null bean skips every view update, but the loading indicator is still hidden below
			// so the spinner does not stay up.
			if (bean != null) {

				activity.data = bean.data;
				
				// 设置手机号
				String phone = activity.data.mobile;
				// The number is split into 3-4-4 digits, so it must have at least 11 characters;
				// for example 12345678901 shows as 123-4567-8901. PhoneLongClickListener removes
				// the dashes again when copying.
				if(!TextUtils.isEmpty(phone)){
					String phone1 = phone.substring(0, 3);
					String phone2 = phone.substring(3, 7);
					String phone3 = phone.substring(7, 11);
					phone = phone1+"-"+phone2+"-"+phone3;
					activity.tvPhone.setText(phone);
				}
				
				
				
				LogUtils.i("--mData.avatar:"+activity.data.avatar);
				if(!TextUtils.isEmpty(activity.data.avatar)){
					Picasso.with(activity)
					.load(activity.data.avatar)
					.placeholder(R.drawable.img_default_man)
					.error(R.drawable.img_default_man).into(activity.avatarView);
				}else{
					Picasso.with(activity)
					.load(R.drawable.img_default_man).fit()
					.into(activity.avatarView);
				}
				
				int sex = activity.data.sex;
				// sex 1 shows the male badge and 2 the female medal; any other value leaves the
				// badge image unchanged.
				if(sex == 1){
					activity.ivAvatarBadge.setImageResource(R.drawable.badge_man);
				}else if(sex == 2){
					activity.ivAvatarBadge.setImageResource(R.drawable.bg_medal_woman);

				}
				activity.tvName.setText(activity.data.userName);

				activity.stewards = activity.data.userStewardList;
				
				LogUtils.i("--mList:"+(activity.stewards != null ? activity.stewards.size() : 0));
				// StewardListAdapter reads stewards from the activity, so stewards is assigned first. A
				// null list hides the tip and sets no adapter.
				if (activity.stewards != null) {

					activity.stewardAdapter = new StewardListAdapter(activity);
					activity.brandList.setAdapter(activity.stewardAdapter);
				}else{
					activity.tvTip.setVisibility(View.GONE);
				}

			}

			activity.setLoadingVisible(false);
			break;

		case 1:
			// Error message 1 shows the error page, and its retry listener calls loadStewards
			// again.
			activity.loadingPage.showErroePage(new ManagerRetryListener(this));
			break;

		default:
			break;
		}
	}

}
