/*
 * Checks what the main screen and the push-related screens do beyond the tabs: the online notice
 * stored by the stub server, the manager tab name, and the push alias and tags chosen by user
 * type. It also covers the delayed promotion popup, the push dialog's confirm action and the about
 * page title. onlineNotices counts stored notices for one uid, so the test compares counts before
 * and after instead of absolute totals. The popup test moves the main looper's clock in two steps
 * to pin the delay between 3.9 and 4.1 seconds. dialog builds a CustomDialogActivity around a
 * DialogBean, and the extras JSON in that bean decides where confirm goes.
 */
package com.lu9.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.BrandStoreDetailsActivity;
import com.lu9.activity.CompanyIntroduceActivity;
import com.lu9.activity.CustomDialogActivity;
import com.lu9.activity.H5Activity;
import com.lu9.activity.HomeToastActivity;
import com.lu9.activity.MainActivity;
import com.lu9.bean.DialogBean;
import com.lu9.utils.PrefUtils;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Collections;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push and notices: the online notice and push alias and tags by user type, the promotion popup, the push dialog, the about page. */
public class PushAndNoticesTest extends AppTestBase {

    /**
     * A linear count over every stored notice; it gives zero when none carries this uid.
     */
    private static int onlineNotices(String uid) {
        int n = 0;
        for (JsonElement e : StubServer.store().list("onlineNotices")) {
            if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void theMainScreenSendsTheOnlineNoticeAndNamesTheManagerByUserType() {
        Main.logIn("1041", 2, true);
        // Read before the screen opens because the store can already hold notices from earlier
        // tests; the wait then expects exactly one more.
        int before = onlineNotices("1041");
        MainActivity main = Main.open(MainActivity.HOME);
        assertEquals("我的用户", ((Button) main.findViewById(R.id.rb_main_manager)).getText().toString());
        assertEquals("我的用户", PrefUtils.getString("hxTypeName", ""));
        // The alias and tags are read from static fields of JPushInterface: for utype 2 the alias
        // is the uid and the only tag is steward.
        assertEquals("1041", JPushInterface.alias);
        assertEquals(Collections.singleton("steward"), JPushInterface.tags);
        waitFor(() -> onlineNotices("1041") == before + 1);
    }

    @Test
    public void thePromotionPopupOpensFourSecondsAfterTheMainScreen() {
        MainActivity main = Main.open(MainActivity.HOME);
        // idleFor advances the looper's scheduled clock, not real time. At 3900 ms nothing has
        // started, and 200 ms later the popup has been started for result with request code 110.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(main).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(110, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        HomeToastActivity popup = follow(main, HomeToastActivity.class);
        popup.findViewById(R.id.new_ibtn_exit).performClick();
        assertTrue(popup.isFinishing());
    }

    private static CustomDialogActivity dialog(String extras) {
        // Only the extras JSON varies between the dialogs these tests build.
        DialogBean bean = new DialogBean("春季上新", "新品八折", "去看看", "", extras, false);
        return Robolectric.buildActivity(CustomDialogActivity.class, new Intent().putExtra("dialogBean", bean)).setup().get();
    }

    @Test
    public void thePushDialogsConfirmOpensWhatItsExtrasName() {
        String page = "http://www.mall.example/app/promo/spring.html";
        // Confirming with a url key opens H5Activity with exactly that URL loaded; the left button
        // is hidden, so confirm is the only action.
        CustomDialogActivity toPage = dialog("{\"url\":\"" + page + "\"}");
        assertEquals("春季上新", ((TextView) toPage.findViewById(R.id.tv_custom_dialog_title)).getText().toString());
        assertEquals(View.GONE, toPage.findViewById(R.id.left_menu).getVisibility());
        toPage.findViewById(R.id.right_menu).performClick();
        assertTrue(toPage.isFinishing());
        H5Activity h5 = follow(toPage, H5Activity.class);
        WebView web = ((PullToRefreshWebView) h5.findViewById(R.id.webview_content)).getRefreshableView();
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // A brandID key opens the brand store instead, passing the id as the storeId string extra.
        CustomDialogActivity toStore = dialog("{\"brandID\":\"2\"}");
        toStore.findViewById(R.id.right_menu).performClick();
        assertEquals("2", follow(toStore, BrandStoreDetailsActivity.class).getIntent().getStringExtra("storeId"));
    }

    @Test
    public void theCompanyPageShowsItsTitle() {
        CompanyIntroduceActivity about = Robolectric.buildActivity(CompanyIntroduceActivity.class).setup().get();
        assertEquals("关于MallApp", ((TextView) about.findViewById(R.id.title_text_center)).getText().toString());
    }
}
