/*
 * Applies the profile request result on the handler's thread; MyDataResultCallback is the sender.
 * Message 0 carries JSON parsed into MyDataBean, which fills MyDataActivity's avatar, badge
 * background and text fields before the loading indicator is hidden. Message 1 replaces the
 * content with the error page, whose retry reloads the user data.
 */
package com.lu9.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lu9.R;
import com.lu9.bean.MyDataBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;
import com.lu9.utils.UIUtils;
import com.squareup.picasso.Picasso;

class MyDataHandler extends Handler {
	final MyDataActivity activity;

	MyDataHandler(MyDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String result = (String) msg.obj;
			LogUtils.i("--result_myData:"+result);
			MyDataBean.Data d = GsonUtils.json2Obj(result, MyDataBean.class).data;
			// A non-empty head-image URL loads through Picasso with the default avatar as
			// placeholder and error image. An empty URL loads the default avatar directly.
			if (!d.uHeadImgUrl.isEmpty()) {
				Picasso.with(activity).load(d.uHeadImgUrl)
						.placeholder(R.drawable.img_default_avatar)
						.error(R.drawable.img_default_avatar)
						.into(activity.avatarView);

				// userType 1 gets the bg_vip background, and any other value, including 0, gets
				// bg_cvip. The empty-avatar branch repeats the same choice.
				if (activity.userType == 1) {
					activity.vipArrow.setBackground(UIUtils.getDrawable(R.drawable.bg_vip));
				} else {
					activity.vipArrow.setBackground(UIUtils.getDrawable(R.drawable.bg_cvip));
				}
			} else {

				Picasso.with(activity)
						.load(R.drawable.img_default_avatar).fit()
						.into(activity.avatarView);
				if (activity.userType == 1) {
					activity.vipArrow.setBackground(UIUtils.getDrawable(R.drawable.bg_vip));
				} else {
					activity.vipArrow.setBackground(UIUtils.getDrawable(R.drawable.bg_cvip));
				}
			}
			// When the account name is empty, tvBalance keeps its layout text instead of getting a
			// dash like the fields below.
			if(!TextUtils.isEmpty(d.uAccountName)){
				activity.tvBalance.setText(d.uAccountName);
			}

			if (!d.uNickname.isEmpty()) {
				activity.mNickName.setText(d.userName);
			} else {
				activity.mNickName.setText("-");
			}

			// Each remaining field shows "-" when its value is null or empty, so text from an
			// earlier load is always overwritten.
			if(!TextUtils.isEmpty(d.uGenderTitle)) {
				activity.tvUserId.setText(d.uGenderTitle);
			}else{
				activity.tvUserId.setText("-");
			}

			if(!TextUtils.isEmpty(d.uBirthday)) {
				activity.tvGender.setText(d.uBirthday);
			}else{
				activity.tvGender.setText("-");
			}

			if(!TextUtils.isEmpty(d.uPhone)) {
				activity.tvBirthday.setText(d.uPhone);
			}else{
				activity.tvBirthday.setText("-");
			}
			if(!TextUtils.isEmpty(d.uCurrentLocation)) {
				activity.tvAddress.setText(d.uCurrentLocation);
			}else{
				activity.tvAddress.setText("-");
			}
			if(!TextUtils.isEmpty(d.email)) {
				activity.tvLevel.setText(d.email);
			}else{
				activity.tvLevel.setText("-");
			}


			activity.setLoadingVisible(false);

			break;

		case 1:
			activity.loadingPage.showErroePage(new MyDataRetryListener(this));
			break;

		default:
			break;
		}
	}

}
