/* Stand-in for the Youku player SDK (not served): the player handed to onInitializationSuccess; it plays nothing. */
package com.youku.player.base;

import com.youku.player.plugin.MediaPlayerDelegate;

public class YoukuPlayer {

    private final YoukuBasePlayerManager manager;

    YoukuPlayer(YoukuBasePlayerManager manager) {
        this.manager = manager;
    }

    /** No video engine runs here, so nothing starts playing. */
    public void playVideo(String vid) {
    }

    public MediaPlayerDelegate getmMediaPlayerDelegate() {
        return manager.getMediaPlayerDelegate();
    }
}
