/* Stand-in for the Youku player SDK (not served): the player's controller that the app subclasses.
 * No video engine runs here; the lifecycle calls do nothing and keys are left to the activity.
 */
package com.youku.player.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.youku.player.plugin.MediaPlayerDelegate;

public abstract class YoukuBasePlayerManager {

    /** Told when real playback has started. */
    public interface onRealVideoPlaying {
        void onPlaying();
    }

    private final MediaPlayerDelegate mediaPlayerDelegate = new MediaPlayerDelegate();

    public YoukuBasePlayerManager(Activity activity) {
    }

    public abstract void setPadHorizontalLayout();

    public abstract void onInitializationSuccess(YoukuPlayer player);

    public abstract void onFullscreenListener();

    public abstract void onSmallscreenListener();

    public MediaPlayerDelegate getMediaPlayerDelegate() {
        return mediaPlayerDelegate;
    }

    public void addPlugins() {
    }

    /**
     * The listener is dropped, so onPlaying is never called here. The SDK calls it once real
     * playback starts, so any code waiting on it never runs in this build.
     */
    public void setOnRealVideoPlaying(onRealVideoPlaying listener) {
    }

    public void showFullScreenButton(boolean show) {
    }

    public void showControl(boolean show) {
    }

    public void setOrientionDisable() {
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onBackPressed() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean shouldCallSuperKeyDown() {
        return true;
    }

    public boolean onSearchRequested() {
        return false;
    }
}
