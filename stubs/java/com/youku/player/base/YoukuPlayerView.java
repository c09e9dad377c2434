/* Stand-in for the Youku player SDK (not served): the video area, a plain black FrameLayout.
 * initialize() hands its manager a player at once, as the SDK does once the player is ready.
 */
package com.youku.player.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class YoukuPlayerView extends FrameLayout {

    public YoukuPlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public YoukuPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** The view keeps one size: full screen is never entered here. */
    public void setSmallScreenLayoutParams(LinearLayout.LayoutParams params) {
    }

    public void setFullScreenLayoutParams(LinearLayout.LayoutParams params) {
    }

    public void initialize(YoukuBasePlayerManager manager) {
        // The manager gets its player before initialize returns. The SDK hands it over later, once
        // its player is ready, so code after initialize already sees the player in place.
        manager.onInitializationSuccess(new YoukuPlayer(manager));
    }

    /** Leaves full screen, which is never entered here. */
    public void back() {
    }
}
