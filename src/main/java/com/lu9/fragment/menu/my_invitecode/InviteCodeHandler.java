/*
 * Applies the invite-code response on the fragment's handler thread. Code 0 parses the JSON,
 * stores the list on the fragment, and either binds a new InviteCodeAdapter or shows the empty
 * view. Code 1 shows the error page with a retry that reloads.
 */
package com.lu9.fragment.menu.my_invitecode;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lu9.adapter.InviteCodeAdapter;
import com.lu9.bean.MyInviteCodeBean;
import com.lu9.bean.MyInviteCodeBean.Data;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;

import java.util.List;

class InviteCodeHandler extends Handler {
	InviteCodeFragment fragment;

	InviteCodeHandler(InviteCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String result_inviteCode = (String) msg.obj;
			LogUtils.i("--result_inviteCode:" + result_inviteCode);
			MyInviteCodeBean myInviteCodeBean = GsonUtils.json2Obj(result_inviteCode, MyInviteCodeBean.class);
			LogUtils.i("--bean:" + myInviteCodeBean);
			// The fragment's list is replaced even when data is null.
			List<Data> inviteCodeList = fragment.inviteCodes = myInviteCodeBean.data;
			// Only a null list shows the empty view; a present but empty list gets an adapter with
			// no rows.
			if (inviteCodeList != null) {
				fragment.adapter = new InviteCodeAdapter(inviteCodeList, fragment.getActivity(), fragment.usedState);
				fragment.listView.setAdapter(fragment.adapter);
				LogUtils.i("--isNoEmpty:" + inviteCodeList.size());
			} else {
				fragment.emptyView.setVisibility(View.VISIBLE);
				LogUtils.i("--isEmpty:");
			}
			// The loading page is hidden in both branches.
			fragment.loadingPage.setVisibility(View.GONE);
			break;

		case 1:
			// The retry listener keeps this handler, through which it reaches the fragment to
			// reload.
			fragment.loadingPage.showErroePage(new RetryClickListener(this));
			break;

		}
	}
}
