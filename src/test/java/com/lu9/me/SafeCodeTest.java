/*
 * Drives the safety-code screens under Robolectric against the stub server. Each test logs a
 * seeded user in with Me.logIn and opens a screen, either directly or through the settings row. It
 * then types into fields, clicks, and checks toasts, result dialogs, started intents and the code
 * the stub store keeps for that user. The helpers wrap the common waits: settings blocks until the
 * code state has loaded, submit returns the toast of one click, and dialogAfter returns the first
 * dialog newer than one noted before the click.
 */
package com.lu9.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.ForgetSafeCodeActivity;
import com.lu9.activity.ModdifySafeCodeActivity;
import com.lu9.activity.PersonalSetActivity;
import com.lu9.activity.SetSafeCodeActivity;
import com.lu9.utils.DialogUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The safety code: set it with an SMS code, change it with the old one, call the service when it is forgotten. */
public class SafeCodeTest extends AppTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Reads the user's stored safetyCode from the stub store. The store holds Store.md5 of the
     * code, so assertions compare against Store.md5 of the typed digits.
     */
    private static String safetyCode(String uid) {
        return StubServer.store().user(uid).get("safetyCode").getAsString();
    }

    /** Settings, once it knows whether the user has a safety code. */
    private static PersonalSetActivity settings(String state) {
        PersonalSetActivity settings = Robolectric.buildActivity(PersonalSetActivity.class).setup().get();
        // The row only shows the expected state text after the settings screen has asked the
        // server, so waiting for that text also waits for the load.
        waitFor(() -> state.equals(text(settings, R.id.tv_cache_size)));
        return settings;
    }

    private static String submit(Activity screen, int button) {
        // Clearing toasts first makes waitForToast return the message raised by this click, not
        // one left from an earlier step.
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        return waitForToast();
    }

    private static AlertDialog dialogAfter(AlertDialog before) {
        // The latest dialog can still be one shown before the click, so a dialog identical to the
        // noted one is rejected, as is null.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void setsTheCodeWithTheSmsCode() {
        Me.logIn("1801", 1, "13800001801");
        PersonalSetActivity settings = settings("未设置");
        settings.findViewById(R.id.layout_more).performClick();
        SetSafeCodeActivity screen = follow(settings, SetSafeCodeActivity.class);
        // The phone number is shown masked: "13800001801" keeps its first three and last four
        // digits with five stars between, giving "138*****1801".
        assertEquals("138*****1801", text(screen, R.id.phoneTextView));

        screen.findViewById(R.id.sendCode).performClick();
        waitFor(() -> screen.loadingPage.getVisibility() != View.VISIBLE);
        // Once the send request has ended, the button turns into a 90-second countdown label.
        assertEquals("90秒后重新获取", text(screen, R.id.sendCode));
        String sms = StubServer.lastSmsCode("13800001801");
        type(screen, R.id.editVerifyCode, sms);
        type(screen, R.id.editNewSafeCode, "246810");
        type(screen, R.id.editConfirmSafeCode, "246811");
        // A mismatched confirmation is refused on the client; the next check proves it, because
        // the loading page never became visible.
        assertEquals("两次输入的安全码不一致", submit(screen, R.id.submitSafeCode));
        assertNotEquals(View.VISIBLE, screen.loadingPage.getVisibility());

        type(screen, R.id.editConfirmSafeCode, "246810");
        // Noted before the click so that dialogAfter can tell the success dialog from any earlier
        // one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        screen.findViewById(R.id.submitSafeCode).performClick();
        AlertDialog done = dialogAfter(before);
        assertEquals("安全码设置成功!", ((TextView) done.findViewById(R.id.toastMsg)).getText().toString());
        assertEquals(Store.md5("246810"), safetyCode("1801"));
        done.findViewById(R.id.toastConfirm).performClick();
        assertTrue(screen.isFinishing());

        // A fresh settings screen must now read the set state from the server, or the wait fails.
        settings("已设置");
    }

    @Test
    public void setChecksRunInTheCodesOrderBeforeAnyRequest() {
        Me.logIn("1801", 1, "13800001801");
        SetSafeCodeActivity screen = Robolectric.buildActivity(SetSafeCodeActivity.class).setup().get();
        // Each message appears only once every earlier field passes, in this order: empty SMS
        // code, SMS code shorter than 6, empty safety code, safety code shorter than 6. Matching
        // 4-digit codes still fail on length.
        assertEquals("验证码不能为空", submit(screen, R.id.submitSafeCode));
        type(screen, R.id.editVerifyCode, "123");
        assertEquals("验证码必须输入6位", submit(screen, R.id.submitSafeCode));
        type(screen, R.id.editVerifyCode, "123456");
        assertEquals("安全码不能为空", submit(screen, R.id.submitSafeCode));
        type(screen, R.id.editNewSafeCode, "1357");
        type(screen, R.id.editConfirmSafeCode, "1357");
        assertEquals("安全码必须输入6位", submit(screen, R.id.submitSafeCode));
        // None of the refusals reached the network, so the loading page stayed hidden.
        assertNotEquals(View.VISIBLE, screen.loadingPage.getVisibility());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        Me.logIn("1801", 1, "13800001801");
        SetSafeCodeActivity screen = Robolectric.buildActivity(SetSafeCodeActivity.class).setup().get();
        screen.findViewById(R.id.sendCode).performClick();
        waitFor(() -> screen.loadingPage.getVisibility() != View.VISIBLE);
        String sms = StubServer.lastSmsCode("13800001801");
        // Picks a six-digit code sure to differ from the one the stub sent, using "111111" only
        // when the sent code happens to be "000000".
        type(screen, R.id.editVerifyCode, sms.equals("000000") ? "111111" : "000000");
        type(screen, R.id.editNewSafeCode, "135790");
        type(screen, R.id.editConfirmSafeCode, "135790");
        String before = safetyCode("1801");
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        screen.findViewById(R.id.submitSafeCode).performClick();
        AlertDialog failed = dialogAfter(shown);
        assertEquals("安全码修改失败,请重试!", ((TextView) failed.findViewById(R.id.toastMsg)).getText().toString());
        // A refused SMS code leaves the stored code as it was.
        assertEquals(before, safetyCode("1801"));
    }

    @Test
    public void modifiesTheCodeOnlyWithTheRightOldCode() {
        Me.logIn("1802", 1, "13800001802");
        PersonalSetActivity settings = settings("已设置");
        settings.findViewById(R.id.layout_more).performClick();
        ModdifySafeCodeActivity screen = follow(settings, ModdifySafeCodeActivity.class);

        type(screen, R.id.edt_old_code, "111111");
        type(screen, R.id.edt_new_code, "223344");
        type(screen, R.id.edt_confirm_new_code, "223345");
        assertEquals("两次输入的安全码不一致", submit(screen, R.id.btn_submit));
        type(screen, R.id.edt_confirm_new_code, "223344");
        assertEquals("旧安全码输入错误！", submit(screen, R.id.btn_submit));
        // User 1802 is seeded with the code 112233, and the refused attempt leaves that hash in
        // place.
        assertEquals(Store.md5("112233"), safetyCode("1802"));

        type(screen, R.id.edt_old_code, "112233");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        screen.findViewById(R.id.btn_submit).performClick();
        AlertDialog done = dialogAfter(before);
        assertEquals("安全码修改成功!", ((TextView) done.findViewById(R.id.alert_msg)).getText().toString());
        assertEquals(Store.md5("223344"), safetyCode("1802"));
        done.findViewById(R.id.tv_dialog_ok).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void modifyScreenCallsTheServicePhone() {
        Me.logIn("1802", 1, "13800001802");
        ModdifySafeCodeActivity screen = Robolectric.buildActivity(ModdifySafeCodeActivity.class).setup().get();
        screen.findViewById(R.id.tv_service_phone).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008008899", call.getDataString());
    }

    @Test
    public void forgottenCodeCallsTheServicePhone() {
        Me.logIn("1802", 1, "13800001802");
        // A bare Activity hosts the safety-code dialog from DialogUtils. The dialog's forget link
        // must start ForgetSafeCodeActivity from that host.
        Activity paying = Robolectric.buildActivity(Activity.class).setup().get();
        DialogUtils.inputSafeCode(paying, null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_forgetSafe).performClick();
        ForgetSafeCodeActivity screen = follow(paying, ForgetSafeCodeActivity.class);
        screen.findViewById(R.id.forget_link).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008008899", call.getDataString());
    }
}
