/* Stand-in for the Youku player SDK (not served): the player handed to onInitializationSuccess; it plays
 * nothing and records the video ids it was asked to play. */
package com.youku.player.base;

import com.youku.player.plugin.MediaPlayerDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YoukuPlayer {

    private static final List<String> PLAYED = Collections.synchronizedList(new ArrayList<String>());

    private final YoukuBasePlayerManager manager;

    YoukuPlayer(YoukuBasePlayerManager manager) {
        this.manager = manager;
    }

    /** No video engine runs here, so nothing starts playing; the id is recorded. */
    public void playVideo(String vid) {
        PLAYED.add(vid);
    }

    /** The video ids asked for so far, oldest first. */
    public static List<String> played() {
        return new ArrayList<String>(PLAYED);
    }

    public MediaPlayerDelegate getmMediaPlayerDelegate() {
        return manager.getMediaPlayerDelegate();
    }
}
