/*
 * Youku player manager for the store info fragment. Once the player is initialized, it adds
 * plugins, hands the player to the fragment and starts the given video id. The full-screen and
 * small-screen callbacks only log.
 */
package com.lu9.fragment;

import android.app.Activity;

import com.lu9.utils.LogUtils;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;

/** 设置视频播放器 */
class VideoPlayerManager extends YoukuBasePlayerManager{
	final StoreInfoFragment fragment;
	final String videoId;

	VideoPlayerManager(StoreInfoFragment storeInfoFragment, Activity activity,String videoId){
		super(activity);
		this.fragment = storeInfoFragment;
		this.videoId = videoId;
	}

	@Override
	public void onFullscreenListener() {
		LogUtils.e("storeInfoFragment 全屏了");
	}

	@Override
	public void onInitializationSuccess(YoukuPlayer player) {
		addPlugins();
		// The player is stored before playVideo runs, so that call can reach it through the
		// fragment.
		fragment.player = player;
		LogUtils.e("storeInfoFragment onInitializationSuccess");
		fragment.playVideo(videoId);
	}

	@Override
	public void onSmallscreenListener() {
		LogUtils.e("storeInfoFragment 小屏了");
	}

	@Override
	public void setPadHorizontalLayout() {
	}
}
