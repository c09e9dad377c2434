/*
 * Plays a single video through the Youku player SDK, in a small or a full-screen layout. onCreate
 * creates the player manager through YouKuPlayerInitListener, reads the video id from the vid
 * extra and binds the player view to the manager. Every lifecycle, key, configuration and memory
 * callback is forwarded to the manager after the activity's own handling, so the player follows
 * the activity's state. Playback starts only in startPlayback, which needs player to be set first.
 */
package com.lu9.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.baseproject.utils.Logger;
import com.lu9.R;
import com.lu9.utils.LogUtils;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;

/**
 * 视频播放的Activity(播放优酷视频)
 */
public class YouKuPlayerActivity extends Activity {

    /**
     * Created in onCreate; every later callback dereferences it, so none of them may run before
     * onCreate.
     */
    private YoukuBasePlayerManager playerManager;

    private YoukuPlayerView playerView;

    /**
     * Id passed to playVideo; it is never empty after onCreate because of the fallback there.
     */
    private String videoId;

    /**
     * Not assigned anywhere in this class; it must be set before startPlayback runs.
     */
    YoukuPlayer player;

    final void startPlayback(){
        player.playVideo(videoId);
    }

    @Override
    public void onBackPressed() {
        // The activity's back handling runs first, then the manager is told.
        Logger.d("sgh", "onBackPressed before super");
        super.onBackPressed();
        Logger.d("sgh", "onBackPressed");
        playerManager.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        playerManager.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // The manager is created and its onCreate runs before the view is looked up, because
        // initialize at the end hands this manager to the player view.
        playerManager = new YouKuPlayerInitListener(this, this);
        playerManager.onCreate();
        videoId = getIntent().getStringExtra("vid");
        LogUtils.e("视频的vid:"+videoId);
        // A missing or empty vid extra falls back to a fixed default id.
        if(TextUtils.isEmpty(videoId)){
            videoId = "XMTI1NzUwNTg3Ng";
        }
        playerView = (YoukuPlayerView) findViewById(R.id.player);
        // The small-screen layout fills the width and wraps the height; the full-screen layout
        // fills both.
        playerView.setSmallScreenLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        playerView.setFullScreenLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        playerView.initialize(playerManager);
        playerManager.showFullScreenButton(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The media player delegate is released before the manager's own onDestroy.
        playerManager.getMediaPlayerDelegate().release();
        playerManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The manager sees every key first. The activity's default handling runs only when the
        // manager asks for it, and its result then replaces the manager's.
        boolean handle = playerManager.onKeyDown(keyCode, event);
        if (playerManager.shouldCallSuperKeyDown()) {
            return super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        playerManager.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerManager.onResume();
    }

    @Override
    public boolean onSearchRequested() {
        // Search requests are decided entirely by the manager; the activity's default is never
        // called.
        return playerManager.onSearchRequested();
    }

    @Override
    protected void onStart() {
        super.onStart();
        playerManager.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        playerManager.onStop();
    }
}
