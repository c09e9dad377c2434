/*
 * Runs on InformationFragment's handler and turns posted network results into screen changes.
 * Codes 0 and 1 come from InformationResultCallback, and codes 2 and 3 from
 * InformationListResultCallback. Code 1 is also sent on InformationDetailsResultCallback's
 * failure.
 */
package com.lu9.fragment.menu.brand;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lu9.activity.BrandDetailsActivity;
import com.lu9.activity.InformationDetailsActivity;
import com.lu9.bean.InfoListDetailsBean;
import com.lu9.utils.GsonUtils;

class InformationHandler extends Handler {
	InformationFragment informationFragment;

	InformationHandler(InformationFragment informationFragment) {
		this.informationFragment = informationFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// The host must be a BrandDetailsActivity. A null activity means the fragment is detached,
		// and the message is dropped.
		BrandDetailsActivity activity = (BrandDetailsActivity) informationFragment.getActivity();
		if (activity == null) {
			return;
		}
		switch (msg.what) {
		case 0:
			informationFragment.onDataLoaded(msg);
			// After new data is loaded, the host scrolls back to the top.
			activity.setScrollView2Top();
			break;

		case 1:
			// Failure codes 1 and 3 both show loading-page state 4.
			informationFragment.loadingPage.showPage(4);
			break;

		case 2:
			String resultInfoList = (String) msg.obj;
			// msg.obj holds the news-details JSON. Its data supplies the content, the numeric Id
			// (passed as a string) and the title for the details screen.
			InfoListDetailsBean infoListDetailsBean = GsonUtils.json2Obj(resultInfoList, InfoListDetailsBean.class);
			InfoListDetailsBean.Data data = infoListDetailsBean.data;
			Intent intent = new Intent(informationFragment.getActivity(), InformationDetailsActivity.class);
			intent.putExtra("content", data.Content);
			intent.putExtra("id", String.valueOf(data.Id));
			intent.putExtra("title", data.Title);
			informationFragment.startActivity(intent);

			break;
		case 3:
			informationFragment.loadingPage.showPage(4);
			break;
		}
	}
}
