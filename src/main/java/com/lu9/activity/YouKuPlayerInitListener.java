/*
 * Youku player manager created for an Android activity. When the player is created, it adds the
 * plugins, stores the player on YouKuPlayerActivity and starts playback; the layout and
 * screen-mode callbacks are left empty.
 */
package com.lu9.activity;

import android.app.Activity;

import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;

// 初始化优酷播放器
class YouKuPlayerInitListener extends YoukuBasePlayerManager {

    final YouKuPlayerActivity activity;

    YouKuPlayerInitListener(YouKuPlayerActivity activity, Activity act) {
        super(act);
        this.activity = activity;
    }

    @Override
    public void setPadHorizontalLayout() {

    }

    /**
     * The player is assigned before startPlayback, so the activity already holds it when playback
     * begins.
     */
    @Override
    public void onInitializationSuccess(YoukuPlayer player) {
        // 成功创建优酷播放器的实例对象

        //向插件管理器添加插件的方法
        addPlugins();

        // 拿到成功的播放器对象,赋值
        activity.player = player;

        // 开始播放
        activity.startPlayback();

    }

    @Override
    public void onFullscreenListener() {

    }

    @Override
    public void onSmallscreenListener() {

    }
};
