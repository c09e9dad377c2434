/*
 * Drives RegisterActivity through its views against the stub server. type fills one field,
 * sendCode taps the code button and returns the toast it produces, and fill enters the rest of the
 * form. Each test then submits and checks the toast, the dialog or the user the stub stored. The
 * SMS code is read back with StubServer.lastSmsCode, and the stored account through the stub's
 * store. One test checks the separate three-wheel picker, MainCascadeActivity, with the same wheel
 * indexes.
 */
package com.lu9.account;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.aboutLogin.LoginActivity;
import com.lu9.activity.aboutLogin.RegisterActivity;
import com.lu9.activity.cascade.MainCascadeActivity;
import com.lu9.widget.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register: SMS code, region wheels, the checks, POST register, the chat account, the dialog that leads to login. */
public class RegisterTest extends AppTestBase {

    private static void type(RegisterActivity reg, int id, String text) {
        ((EditText) reg.findViewById(id)).setText(text);
    }

    private static RegisterActivity open() {
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private static String sendCode(RegisterActivity reg, String phone) {
        type(reg, R.id.et_phone, phone);
        // Cleared first so waitForToast returns the toast of this click, not one left from an
        // earlier step.
        ShadowToast.reset();
        reg.findViewById(R.id.tb_verifycode).performClick();
        return waitForToast();
    }

    private static void fill(RegisterActivity reg, String code, String password, String invite) {
        type(reg, R.id.verifyCodeInput, code);
        type(reg, R.id.et_pwd, password);
        type(reg, R.id.et_confirm_pwd, password);
        type(reg, R.id.et_inviteCode, invite);
        // Focusing the region field shows the wheels and fills in their current choice, as the
        // first test checks; moving focus on to the invite field afterwards leaves the form filled
        // as a user would.
        reg.findViewById(R.id.et_region).requestFocus();
        reg.findViewById(R.id.et_inviteCode).requestFocus();
    }

    @Test
    public void registerFromLoginThenTheDialogLeadsToLoginWithThePhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.bt_login_signUp).performClick();
        RegisterActivity reg = follow(login, RegisterActivity.class);
        String phone = "13900000011";
        assertEquals("验证码已发送", sendCode(reg, phone));
        // Once a code is sent the button counts down, so its label shows the wait instead of its
        // usual text.
        assertEquals("90秒后重新获取", ((TextView) reg.findViewById(R.id.tb_verifycode)).getText().toString());

        // The code the stub recorded for this phone, so the form carries the one the server
        // expects.
        type(reg, R.id.verifyCodeInput, StubServer.lastSmsCode(phone));
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_confirm_pwd, "abc123");
        type(reg, R.id.et_inviteCode, "LU9A1001");
        EditText region = (EditText) reg.findViewById(R.id.et_region);
        region.requestFocus();
        assertTrue(ApplyInviteCodeTest.inSight(reg.findViewById(R.id.wheelContainer)));
        assertEquals("上海市,上海市", region.getText().toString());
        ((WheelView) reg.findViewById(R.id.wheel_province)).setCurrentItem(2);
        ((WheelView) reg.findViewById(R.id.wheel_city)).setCurrentItem(1);
        // Province index 2 and city index 1 give this pair; the region id 202 checked at the end
        // comes from this choice.
        assertEquals("广东省,深圳市", region.getText().toString());
        reg.findViewById(R.id.et_inviteCode).requestFocus();
        reg.findViewById(R.id.bt_submit).performClick();

        // A dialog counts only once it holds the go-to-login button, so an earlier or different
        // dialog doesn't end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.gotologin) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.gotologin).performClick();
        LoginActivity next = follow(reg, LoginActivity.class);
        // The login screen opens with the newly registered phone already in its username field.
        assertEquals(phone, ((EditText) next.findViewById(R.id.loginLayout_username)).getText().toString());

        JsonObject user = StubServer.store().userByPhone(phone);
        // The stub keeps the MD5 of the password, so the typed password is hashed for the
        // comparison.
        assertEquals(Store.md5("abc123"), user.get("password").getAsString());
        assertEquals("202", user.get("regionId").getAsString());
    }

    @Test
    public void theThreeWheelRegionPickerFollowsTheProvince() {
        MainCascadeActivity picker = Robolectric.buildActivity(MainCascadeActivity.class).setup().get();
        // Before the wheels turn, cityName holds the default city; turning to province 2 and city
        // 1, as in the register test, gives the matching city here.
        assertEquals("北京市", picker.cityName);
        ((WheelView) picker.findViewById(R.id.province_wheel)).setCurrentItem(2);
        ((WheelView) picker.findViewById(R.id.city_wheel)).setCurrentItem(1);
        assertEquals("深圳市", picker.cityName);
    }

    @Test
    public void aUsedPhoneAndABadPhoneGetNoCode() {
        RegisterActivity reg = open();
        assertEquals("该手机号已注册", sendCode(reg, "13800000001"));
        // A phone that is already registered gets its toast and no recorded code.
        assertNull(StubServer.lastSmsCode("13800000001"));
        assertEquals("手机号码格式不正确", sendCode(reg, "1380000"));
    }

    @Test
    public void aWrongOrSupersededSmsCodeIsRefused() {
        RegisterActivity reg = open();
        String phone = "13900000012";
        sendCode(reg, phone);
        String first = StubServer.lastSmsCode(phone);
        sendCode(reg, phone);
        ShadowToast.reset();
        // If the second request returned the same code as the first, the first code would still be
        // valid, so a fixed wrong code is typed instead; either way the typed code is not the
        // latest one.
        fill(reg, first.equals(StubServer.lastSmsCode(phone)) ? "000000" : first, "abc123", "LU9A1001");
        reg.findViewById(R.id.bt_submit).performClick();
        assertEquals("验证码错误或已过期", waitForToast());
        // A refused code leaves no user stored for the phone.
        assertNull(StubServer.store().userByPhone(phone));
    }

    @Test
    public void theInviteCodeIsCheckedFirstThenTheRegion() {
        RegisterActivity reg = open();
        // An empty form fails on the invite code first; once the invite is typed, the next check
        // to fail is the region.
        reg.findViewById(R.id.bt_submit).performClick();
        assertEquals("邀请码不能为空", waitForToast());
        type(reg, R.id.et_inviteCode, "LU9A1001");
        ShadowToast.reset();
        reg.findViewById(R.id.bt_submit).performClick();
        assertEquals("省市不能为空", waitForToast());
    }
}
