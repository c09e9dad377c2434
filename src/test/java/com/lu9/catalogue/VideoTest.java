/*
 * Checks that both video screens take the video id from the intent's vid extra. The native player
 * screen must hand the id to the player, which the test reads back from the list the player class
 * records. The web screen must embed the id in the HTML it loads into its WebView.
 */
package com.lu9.catalogue;

import android.content.Intent;
import android.webkit.WebView;

import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.VideoPlayActivity;
import com.lu9.activity.YouKuPlayerActivity;
import com.youku.player.base.YoukuPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two video screens play the video id they are given. */
public class VideoTest extends AppTestBase {

    @Test
    public void thePlayerScreenPlaysTheGivenVideo() {
        Robolectric.buildActivity(YouKuPlayerActivity.class, new Intent().putExtra("vid", "XMTExMTExMTEx")).setup();
        // Only the last recorded id is compared, so ids played by earlier tests do not matter.
        assertEquals("XMTExMTExMTEx", YoukuPlayer.played().get(YoukuPlayer.played().size() - 1));
    }

    @Test
    public void theWebVideoScreenEmbedsTheGivenVideo() {
        VideoPlayActivity screen = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent().putExtra("vid", "XMjIyMjIyMjIy")).setup().get();
        WebView web = (WebView) screen.findViewById(R.id.video_web);
        // The loaded HTML is searched for the id inside a player configuration literal.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("vid: 'XMjIyMjIyMjIy'"));
    }
}
