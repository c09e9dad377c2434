/* Stand-in for the Youku player SDK (not served): playback controls; no video engine runs here, so they do nothing. */
package com.youku.player.plugin;

public class MediaPlayerDelegate {

    public void pause() {
    }

    public void stop() {
    }

    public void release() {
    }

    public void seekTo(int msec) {
    }
}
