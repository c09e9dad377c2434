/*
 * These tests open the main screen against the stub server and set the app's installed versionCode
 * through the Robolectric package manager shadow. They then check whether an update dialog appears
 * and what its texts and buttons are. With real services bound, pressing update starts a download
 * whose end shows up as one ACTION_VIEW install intent for the saved APK. The last test calls
 * AutoUpdater's private handleVersion by reflection with a parsed bean, to check forced, optional
 * and absent dialogs against the minimum and newest versions.
 */
package com.lu9.main;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.MainActivity;
import com.lu9.bean.UpDateBean;
import com.lu9.constant.AppConstant;
import com.lu9.manager.AutoUpdater;
import com.lu9.utils.GsonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Method;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check from the main screen (POST loadVersion), the dialog, the download service and the install. */
public class UpdateTest extends AppTestBase {

    /**
     * The expected dialog content joins its lines with the separator of the JVM running the test,
     * so the assertion does not depend on one OS.
     */
    private static final String NL = System.lineSeparator();

    @SuppressWarnings("deprecation")
    private static void installedVersion(int versionCode) {
        Application app = RuntimeEnvironment.getApplication();
        // Overwrites the versionCode that the shadow package manager reports for the app's own
        // package, so later lookups in the same test see the given number.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Runs the main looper for about a second of real time, as the replies come in. */
    private static void settle() throws InterruptedException {
        // 50 rounds of 20 ms give about one second; each idle runs whatever background threads
        // have posted to the main looper in the meantime.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void anOutdatedAppMustUpdateDownloadsTheApkAndOffersTheInstallOnce() throws Exception {
        installedVersion(0);
        // Set only inside this test and cleared in finally, so the other tests keep the default
        // service binding even when an assertion fails.
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            Application app = RuntimeEnvironment.getApplication();
            Main.open(MainActivity.HOME);
            // Polls until the loadVersion reply has come back and a dialog is showing.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本", text(dialog, R.id.tv_dialog_title));
            assertEquals("1.修复已知问题" + NL + "2.优化购物体验" + NL, text(dialog, R.id.tv_dialog_content));
            // With yes_btn hidden the dialog offers no way to skip, and its only button,
            // cancel_btn, carries the update label.
            assertEquals(View.GONE, dialog.findViewById(R.id.yes_btn).getVisibility());
            assertEquals("立即更新", text(dialog, R.id.cancel_btn));

            dialog.findViewById(R.id.cancel_btn).performClick();
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            File apk = new File(AppConstant.TEMP_APK_PATH + "update.apk");
            assertEquals(apk.getAbsolutePath(), install.getData().getPath());
            // A length over 200,000 bytes shows that a real file was written in full, not an empty
            // or truncated one.
            assertTrue(apk.length() > 200_000);

            // After another second of settling there is no second install intent and no
            // notification left, which is what "once" in the test name checks.
            settle();
            assertNull(shadowOf(app).getNextStartedActivity());
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(0, shadowOf(notifications).size());
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    @Test
    public void aDownloadThatKeepsFailingIsRetriedAFewTimesOnly() throws Exception {
        installedVersion(0);
        System.setProperty("robolectric.bindRealServices", "true");
        // Paths ending in update.apk now answer 500 until recovered; this state lives in system
        // properties, so the finally block recovers it again for the tests that follow.
        StubServer.fail("update.apk");
        try {
            Application app = RuntimeEnvironment.getApplication();
            Main.open(MainActivity.HOME);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancel_btn).performClick();
            settle();
            // The server recovers only after a second of failures. Because no install is started
            // within the next second either, retrying must have stopped before the file became
            // available.
            StubServer.recover("update.apk");
            settle();
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            StubServer.recover("update.apk");
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    @Test
    public void anUpToDateAppShowsNoDialog() throws Exception {
        // With versionCode 1, the stub server's loadVersion reply leads to no dialog at all.
        installedVersion(1);
        Main.open(MainActivity.HOME);
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void belowTheMinimumIsForcedAndBelowTheNewestIsOptional() throws Exception {
        installedVersion(1);
        MainActivity main = Main.open(MainActivity.HOME);
        settle();
        // The bean sets minimum 2 and newest 3. The checks below use installed versions 1, 2 and 3
        // to fall below the minimum, between the two, and at the newest.
        UpDateBean.Data data = GsonUtils.json2Obj("{\"data\":{\"okBtnTitle\":\"更新\",\"cancleBtnTitle\":\"以后再说\","
                + "\"updateTitle\":\"新版本\",\"updateContent\":\"修复\",\"updateUrl\":\"http://www.updates.example/app/update.apk\","
                + "\"newestInnerVersion\":3,\"minInnerVersion\":2}}", UpDateBean.class).data;
        Method handleVersion = AutoUpdater.class.getDeclaredMethod("handleVersion", UpDateBean.Data.class);
        handleVersion.setAccessible(true);
        AutoUpdater updater = new AutoUpdater(main);
        // Lets any work started by opening the screen and by the constructor finish before
        // handleVersion is called directly.
        settle();

        handleVersion.invoke(updater, data);
        shadowOf(Looper.getMainLooper()).idle();
        // Version 1 is below minimum 2, so the update is forced: the skip button is hidden.
        assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes_btn).getVisibility());

        installedVersion(2);
        handleVersion.invoke(updater, data);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
        // Version 2 is not below the minimum but is below newest 3, so the skip button is shown.
        assertEquals(View.VISIBLE, optional.findViewById(R.id.yes_btn).getVisibility());
        optional.findViewById(R.id.yes_btn).performClick();
        assertTrue(!optional.isShowing());
        // Skipping closes the dialog and leaves no service bound, so no download has started.
        assertTrue(shadowOf(main.getApplication()).getBoundServiceConnections().isEmpty());

        installedVersion(3);
        // Clears the last shown dialog, so assertNull sees only what this call shows; version 3
        // equals the newest and gives none.
        ShadowAlertDialog.reset();
        handleVersion.invoke(updater, data);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
