/*
 * Walks an invite-code application from the register screen through the form to the server's
 * record. fill types the four text fields and focuses each picker field once, so each takes its
 * default value. Submitting a valid form posts the application and shows a dialog whose button
 * leads to login. The server store is then read by phone number to check what was sent. A badly
 * formed email is refused with a toast, and nothing is stored.
 */
package com.lu9.account;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.aboutLogin.ApplyInviteCodeActivity;
import com.lu9.activity.aboutLogin.LoginActivity;
import com.lu9.activity.aboutLogin.RegisterActivity;
import com.lu9.constant.AppConstant;
import com.lu9.widget.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for an invite code: the ten fields, the pickers, POST askForRequestCode, the confirmation dialog. */
public class ApplyInviteCodeTest extends AppTestBase {

    private static ApplyInviteCodeActivity openFromRegister() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        reg.findViewById(R.id.tv_regist_applyInviteCode).performClick();
        return follow(reg, ApplyInviteCodeActivity.class);
    }

    private static EditText field(ApplyInviteCodeActivity a, int id) {
        return (EditText) a.findViewById(id);
    }

    /** Whether the whole of v shows on the screen once the next frame is laid out. */
    static boolean inSight(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Rect seen = new Rect();
        return v.isShown() && v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight();
    }

    /** Fills every field: typed ones as given, pickers with their defaults by focusing them. */
    private static void fill(ApplyInviteCodeActivity a, String phone, String email) {
        field(a, R.id.et_name).setText("赵六");
        field(a, R.id.et_phone).setText(phone);
        field(a, R.id.et_email).setText(email);
        field(a, R.id.et_brand).setText("Acme");
        // Focusing a picker field fills it with its default; no picker value is chosen here.
        for (int id : new int[] {R.id.et_sex, R.id.et_birthday, R.id.et_salary, R.id.et_year_consume, R.id.et_position, R.id.et_attention}) {
            field(a, id).requestFocus();
        }
        // Moving focus back to a typed field leaves no picker field focused.
        field(a, R.id.et_name).requestFocus();
    }

    @Test
    public void applicationWithPickedValuesIsSentAndConfirmed() {
        ApplyInviteCodeActivity apply = openFromRegister();
        fill(apply, "13900000021", "zhao@example.com");
        EditText sex = field(apply, R.id.et_sex);
        // Refocusing the sex field brings its wheel back, and the wheel is then checked to be
        // fully on screen.
        sex.requestFocus();
        WheelView wheel = (WheelView) apply.findViewById(R.id.wheel);
        assertTrue(inSight(wheel));
        // Index 1 of the wheel writes AppConstant.SEX[1] into the field at once.
        wheel.setCurrentItem(1);
        assertEquals(AppConstant.SEX[1], sex.getText().toString());
        // The birthday keeps the default it got from fill, since only the sex was changed.
        assertEquals("1991-2-16", field(apply, R.id.et_birthday).getText().toString());

        apply.findViewById(R.id.btn_submit).performClick();
        // The dialog is created when the reply arrives, so the wait also requires its login
        // button, not just any dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_goto_login) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_goto_login).performClick();
        follow(apply, LoginActivity.class);

        // Looks the application up in the server's "inviteApplications" records by phone, which is
        // unique to each test.
        JsonObject sent = StubServer.store().find("inviteApplications", "phone", "13900000021");
        assertEquals(AppConstant.SEX[1], sent.get("sex").getAsString());
        // The salary was never picked, so its default, index 0, is what was sent as "xinzhi".
        assertEquals(AppConstant.SALARY[0], sent.get("xinzhi").getAsString());
        assertEquals("1991-2-16", sent.get("birthday").getAsString());
    }

    @Test
    public void aBadEmailIsRefusedBeforeTheRequest() {
        ApplyInviteCodeActivity apply = openFromRegister();
        // The email has no "@", so the form's check refuses it before any request is made.
        fill(apply, "13900000022", "zhao.example.com");
        apply.findViewById(R.id.btn_submit).performClick();
        assertEquals("邮箱格式不正确!", waitForToast());
        // Null shows that no application with this phone reached the server.
        assertNull(StubServer.store().find("inviteApplications", "phone", "13900000022"));
    }
}
