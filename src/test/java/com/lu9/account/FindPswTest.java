/*
 * Covers password recovery: sendCode opens the forgot screen from login and requests an SMS code.
 * A correct code leads to NewsPswActivity, where a new password that follows the rule and matches
 * its confirmation is saved. The first test then logs in with the new password, is refused with
 * the old one, and shows that the used code is no longer accepted. The other tests cover a wrong
 * SMS code and the new-password screen's checks. Codes are read from the server replacement by
 * phone number.
 */
package com.lu9.account;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.MainActivity;
import com.lu9.activity.aboutLogin.FindPswActivity;
import com.lu9.activity.aboutLogin.LoginActivity;
import com.lu9.activity.aboutLogin.NewsPswActivity;
import com.lu9.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Finding and resetting the password: SMS code, sign_recovery, the new password, sign_reset, login. */
public class FindPswTest extends AppTestBase {

    private static FindPswActivity sendCode(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_forgot).performClick();
        FindPswActivity find = follow(login, FindPswActivity.class);
        // The code from before the request is recorded, so a code left by an earlier test cannot
        // end the wait below.
        String before = StubServer.lastSmsCode(phone);
        ((EditText) find.findViewById(R.id.et_findpsw_phone)).setText(phone);
        find.findViewById(R.id.sendcode_btn).performClick();
        // The wait ends only when the server holds a code different from the earlier one for this
        // phone.
        waitFor(() -> !Objects.equals(before, StubServer.lastSmsCode(phone)));
        return find;
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void theNewPasswordLogsInAndTheOldOneIsRefused() throws Exception {
        String phone = "13800000009";
        // A chat account is created with the password stored on the server, so the chat login
        // after the reset has an account to log into.
        EMChatManager.getInstance().createAccountOnServer(phone, StubServer.store().userByPhone(phone).get("password").getAsString());
        FindPswActivity find = sendCode(phone);
        type(find, R.id.et_code, StubServer.lastSmsCode(phone));
        find.findViewById(R.id.btn_findpsw_submit).performClick();
        waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
        NewsPswActivity news = follow(find, NewsPswActivity.class);

        type(news, R.id.et_newpsd_input, "newpw1");
        type(news, R.id.et_newpsd_confirm, "newpw1");
        news.findViewById(R.id.tv_newpsd_submit).performClick();
        // The toast comes from the server's reply, so the new password has been saved when it
        // shows.
        assertEquals("修改密码成功，请登录！", waitForToast());
        follow(news, LoginActivity.class);

        LoginActivity login = LoginTest.fillLogin(phone, "newpw1");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The default of true would be returned if the flag had never been written; false shows
        // the chat login after this login did not fail.
        assertFalse(PrefUtils.getBoolean("hxLoginFailer", true));
        LoginTest.fillLogin(phone, "old123");
        assertEquals("密码错误", waitForToast());
        // Cleared so the next wait sees this click's toast, not the "密码错误" one.
        ShadowToast.reset();
        // Resubmits the code that was already used: it is refused, so the server accepts each code
        // only once.
        find.findViewById(R.id.btn_findpsw_submit).performClick();
        assertEquals("验证码有误或已过期！", waitForToast());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        FindPswActivity find = sendCode("13800000003");
        // Picks a code sure to differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        type(find, R.id.et_code, "000000".equals(StubServer.lastSmsCode("13800000003")) ? "111111" : "000000");
        find.findViewById(R.id.btn_findpsw_submit).performClick();
        assertEquals("验证码有误或已过期！", waitForToast());
        assertNull(shadowOf(find).getNextStartedActivity());
    }

    @Test
    public void aNewPasswordMustFollowTheRuleAndMatch() {
        // Opens the new-password screen directly, with the phone and token extras it expects from
        // the recovery step.
        Intent intent = new Intent().putExtra("phone", "13800000003").putExtra("token", "t");
        NewsPswActivity news = Robolectric.buildActivity(NewsPswActivity.class, intent).setup().get();
        TextView rule = (TextView) news.findViewById(R.id.tv_newpsd_pswStrength);
        // "abc" is shorter than 6 characters, so the rule text shows at once, without a submit.
        type(news, R.id.et_newpsd_input, "abc");
        assertEquals("密码格式错误，请输入6-16位字母或数字", rule.getText().toString());
        type(news, R.id.et_newpsd_input, "abc123");
        // The two entries differ only in their last character, so the mismatch message replaces
        // the length message.
        type(news, R.id.et_newpsd_confirm, "abc124");
        assertEquals(View.VISIBLE, rule.getVisibility());
        assertEquals("两次输入的不一致，请重新输入！", rule.getText().toString());
        ShadowToast.reset();
        news.findViewById(R.id.tv_newpsd_submit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No toast and no new screen: the mismatch stops the submit before any request or
        // navigation.
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(news).getNextStartedActivity());
    }
}
