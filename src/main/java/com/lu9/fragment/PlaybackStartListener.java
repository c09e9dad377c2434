/*
 * Runs when the Youku player reports that real playback has begun. It locks orientation, seeks to
 * 1, pauses and shows the controls, which leaves the video paused until resumed.
 * fragment.playerManager must already be set by then.
 */
package com.lu9.fragment;

import com.lu9.utils.LogUtils;
import com.youku.player.base.YoukuBasePlayerManager.onRealVideoPlaying;

/** 视频开始播放事件 */
class PlaybackStartListener implements onRealVideoPlaying{
	final StoreInfoFragment fragment;

	PlaybackStartListener(StoreInfoFragment storeInfoFragment){
		this.fragment = storeInfoFragment;
	}
	@Override
	public void onPlaying() {
		LogUtils.e("storeInfoFragment >视频开始播放了!");
		fragment.playerManager.setOrientionDisable();
		fragment.playerManager.getMediaPlayerDelegate().seekTo(1);
		fragment.playerManager.getMediaPlayerDelegate().pause();
		fragment.playerManager.showControl(true);
	}
}
