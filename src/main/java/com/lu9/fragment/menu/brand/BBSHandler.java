package com.lu9.fragment.menu.brand;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lu9.activity.BrandDetailsActivity;
import com.lu9.utils.KeyBoardUtils;

/**
 * Runs on the looper of the thread that created the fragment. Codes: 0 list loaded, 1 list failed,
 * 2 post sent, 3 post failed.
 */
class BBSHandler extends Handler {
	final BBSFragment fragment;

	BBSHandler(BBSFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		BrandDetailsActivity act = (BrandDetailsActivity) fragment
				.getActivity();
		switch (msg.what) {
		case 1:
			fragment.loadingPage.showPage(4);
			Toast.makeText(fragment.getActivity(), "获取数据失败!",
					Toast.LENGTH_SHORT).show();
			// Both flags are cleared, and a failed load-more gives its page back, so the next
			// pull asks for the page that failed or for page 1.
			act.setRefershComplete();
			act.isActRefresh = false;
			if (act.isActLoad) {
				fragment.pageNum--;
			}
			act.isActLoad = false;
			break;
		case 3:
			// Duration 1 is Toast.LENGTH_LONG.
			Toast.makeText(fragment.getActivity(), "发表评论失败，请重试！", 1).show();
			break;
		case 2:
			Toast.makeText(fragment.getActivity(), "评论成功！", Toast.LENGTH_SHORT)
					.show();
			// Reloads after posting; the activity's isActLoad decides whether page 1 or the next
			// page is fetched.
			fragment.loadBBSList();
			((BrandDetailsActivity) fragment.getActivity()).addBBSNum();
			KeyBoardUtils.closeKeybord(fragment.speakEditText,
					fragment.getActivity());
			break;
		case 0:
			fragment.onDataLoaded(msg);
			break;
		default:
			break;
		}

	}
};
