/*
 * Applies address-list results on the handler's thread. Message 0 carries the JSON reply from
 * ReceiverListResultCallback, and message 1 reports a failure. A reply is parsed into
 * ReceiverAddressBean, and its data becomes the activity's receivers list. The activity then shows
 * either the empty view or a fresh adapter. A failure shows the error page, whose retry action
 * reloads the list.
 */
package com.lu9.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lu9.bean.ReceiverAddressBean;
import com.lu9.utils.GsonUtils;
import com.lu9.utils.LogUtils;

class ReceiverListHandler extends Handler {
	final ReceiverListActivity activity;

	ReceiverListHandler(ReceiverListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String result_address = (String) msg.obj;
			LogUtils.i("--result_address:" + result_address);
			ReceiverAddressBean abean = (ReceiverAddressBean) GsonUtils
					.json2Obj(result_address, ReceiverAddressBean.class);
			activity.receivers = abean.data;

			// Null and empty data both count as having no addresses.
			if (activity.receivers == null || activity.receivers.size() == 0) {
				LogUtils.i("--empty:");
				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
				LogUtils.i("--mList.size:" + activity.receivers.size());
				activity.adapter = new ReceiverAddressAdapter(activity,
						activity, activity.receivers);

				activity.listView.setAdapter(activity.adapter);
			}
			// Only the reply branch hides the loading indicator; the failure branch shows the
			// error page instead.
			activity.setLoadingVisible(false);
			break;
		case 1:
			activity.loadingPage.showErroePage(new ErrorRetryClickListener(this));
			break;
		}
	}

}
