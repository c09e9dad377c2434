/*
 * Exercises the settings screen: the push and message-alert toggles stored through PrefUtils, and
 * the three static rows opened in H5Activity. It also covers the safety code status row and
 * logout. settings() logs in and waits until tv_cache_size reads 已设置 ("set"), the text the screen
 * shows once its safety code check replies. Every test therefore starts after that reply. The
 * logout test checks that the login preferences, the chat session and the push alias are all reset
 * by one tap.
 */
package com.lu9.main;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.easemob.chat.EMChat;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.easemob.chat.EMChatManager;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.H5Activity;
import com.lu9.activity.ModdifySafeCodeActivity;
import com.lu9.activity.PersonalSetActivity;
import com.lu9.activity.aboutLogin.LoginActivity;
import com.lu9.utils.PrefUtils;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: the push and message-alert switches, the static pages, the safety code row and logout. */
public class SettingsTest extends AppTestBase {

    private static PersonalSetActivity settings() {
        Main.logIn("1001", 1, false);
        PersonalSetActivity settings = Robolectric.buildActivity(PersonalSetActivity.class).setup().get();
        // Waiting here means each test begins only after the status text has been filled.
        waitFor(() -> "已设置".equals(((TextView) settings.findViewById(R.id.tv_cache_size)).getText().toString()));
        return settings;
    }

    @Test
    public void switchesStoreTheirChoice() {
        PersonalSetActivity settings = settings();
        ToggleButton push = (ToggleButton) settings.findViewById(R.id.toggle_push);
        // Push starts checked. Each click writes openPush, and reading it back with the opposite
        // default proves the key was written rather than simply absent.
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(PrefUtils.getBoolean("openPush", true));
        push.performClick();
        assertTrue(PrefUtils.getBoolean("openPush", false));

        // The message alert switch starts on, since a single click stores false.
        settings.findViewById(R.id.toggle_msg_alert).performClick();
        assertFalse(PrefUtils.getBoolean("openMsgAlert", true));
    }

    @Test
    public void staticPagesOpenInTheH5Screen() {
        PersonalSetActivity settings = settings();
        // rows and pages are parallel arrays: the row at each index must open the page at the same
        // index.
        int[] rows = {R.id.layout_service, R.id.layout_protocol, R.id.layout_about};
        String[] pages = {"service.html", "privacy.html", "about.html"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // peek, unlike get, leaves the intent queued for the follow call below.
            Intent page = shadowOf(settings).peekNextStartedActivity();
            assertEquals("http://app.shop.example/" + pages[i], page.getStringExtra("url"));
            // The default of true makes the assertion fail if the needRefresh extra is missing.
            assertFalse(page.getBooleanExtra("needRefresh", true));
            H5Activity h5 = follow(settings, H5Activity.class);
            WebView web = ((PullToRefreshWebView) h5.findViewById(R.id.webview_content)).getRefreshableView();
            assertEquals("http://app.shop.example/" + pages[i], shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void theSafetyCodeCheckKeepsSendingTheUserOnEveryResume() {
        Main.logIn("1001", 1, false);
        ActivityController<PersonalSetActivity> controller = Robolectric.buildActivity(PersonalSetActivity.class);
        PersonalSetActivity settings = controller.setup().get();
        TextView state = (TextView) settings.findViewById(R.id.tv_cache_size);
        waitFor(() -> "已设置".equals(state.getText().toString()));

        // The text and the toast count are cleared before pause and resume. The status coming back
        // with no toast then proves the check runs again on every resume and stays quiet when it
        // passes.
        state.setText("");
        ShadowToast.reset();
        controller.pause().resume();
        waitFor(() -> "已设置".equals(state.getText().toString()));
        assertEquals(0, ShadowToast.shownToastCount());
        settings.findViewById(R.id.layout_more).performClick();
        assertEquals(ModdifySafeCodeActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutResetsTheLoginAndReturnsToLogin() {
        PersonalSetActivity settings = settings();
        // The chat login comes first so the logout can be seen to end that session; openPush is
        // set false so its return to true shows that logout restores it.
        EMChatManager.getInstance().login("1001", "pw", null);
        PrefUtils.putBoolean("openPush", false);

        settings.findViewById(R.id.btn_logout).performClick();

        // After logout, userHasLogin is false, uid is empty and UserLevel is true.
        assertFalse(PrefUtils.getBoolean("userHasLogin", true));
        assertEquals("", PrefUtils.getString("uid", "x"));
        assertTrue(PrefUtils.getBoolean("UserLevel", false));
        assertTrue(PrefUtils.getBoolean("openPush", false));
        assertFalse(EMChat.getInstance().isLoggedIn());
        assertEquals("", JPushInterface.alias);
        // Login is started with FLAG_ACTIVITY_CLEAR_TASK so the old back stack is dropped, and the
        // settings screen finishes itself.
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
    }
}
