/* Stand-in for the Youku player SDK (not served): the app-wide player configuration. The video
 * engine is not rebuilt here; the app's subclass only answers these three questions.
 */
package com.youku.player;

import android.app.Activity;
import android.content.Context;

public abstract class YoukuPlayerBaseConfiguration {

    public YoukuPlayerBaseConfiguration(Context context) {
    }

    public abstract Class<? extends Activity> getCachedActivityClass();

    public abstract Class<? extends Activity> getCachingActivityClass();

    public abstract String configDownloadPath();
}
