/* Stand-in for the JPush Android SDK (not served): push is a service that is not rebuilt here.
 * No push message ever arrives; setting an alias or tags always succeeds (code 0), reported on the
 * caller's thread, and the device's alias and tags are kept as the push service would keep them.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    /** The alias and tags this device was last given. */
    public static String alias;
    public static Set<String> tags;

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void clearAllNotifications(Context context) {
    }

    public static void clearLocalNotifications(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /**
     * Always reports success (code 0) at once, on the caller's thread; JPush reports the result
     * later, asynchronously, and can fail.
     */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.tags = tags;
        if (callback != null) {
            callback.gotResult(0, null, tags);
        }
    }
}
