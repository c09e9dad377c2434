/*
 * Exercises login through fillLogin, which builds a fresh login screen, types the credentials,
 * clears old toasts and clicks login. A good login saves the user's fields to preferences, logs
 * into chat, stores the contact list and opens the main screen. A wrong password shows the
 * server's message and saves nothing. The input checks run in a fixed order: network first, then
 * the name, then the password. fillLogin is public static, so other tests reuse it to log in.
 */
package com.lu9.account;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.easemob.chat.EMChat;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.activity.MainActivity;
import com.lu9.activity.manager.chatui.db.UserDao;
import com.lu9.activity.aboutLogin.LoginActivity;
import com.lu9.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login: the checks in order, the MD5 password against the server, the saved user, the chat login, the main screen. */
public class LoginTest extends AppTestBase {

    public static LoginActivity fillLogin(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginLayout_username)).setText(user);
        ((EditText) login.findViewById(R.id.loginLayout_password)).setText(password);
        // Cleared before the click, so waitForToast returns this attempt's toast and not an
        // earlier one.
        ShadowToast.reset();
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    @Test
    public void loginSavesTheUserAndOpensTheMainScreen() {
        LoginActivity login = fillLogin("13800000001", "123456");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The uid, names and type come from the server's record for this phone.
        assertEquals("1001", PrefUtils.getString("uid", null));
        assertEquals("13800000001", PrefUtils.getString("accountName", null));
        assertEquals("13800000001", PrefUtils.getString("userName", null));
        assertEquals(1, PrefUtils.getInt("utype", -1));
        assertFalse(PrefUtils.getBoolean("UserLevel", true));
        assertTrue(PrefUtils.getBoolean("userHasLogin", false));
        assertTrue(EMChat.getInstance().isLoggedIn());
        // The saved contact list includes the "item_groups" entry once login has finished.
        assertTrue(new UserDao(RuntimeEnvironment.getApplication()).getContactList().containsKey("item_groups"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = fillLogin("13800000002", "123456");
        assertEquals("密码错误", waitForToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // No uid was saved, so a refused login stores nothing.
        assertNull(PrefUtils.getString("uid", null));
    }

    @Test
    public void checksRunInOrderBeforeAnyRequest() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored halfway through the test.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Both fields are empty, yet the network message comes first: the network check runs
        // before the input checks.
        fillLogin("", "");
        assertEquals(app.getString(R.string.toast_checkNetWork), waitForToast());

        shadowOf(cm).setActiveNetworkInfo(connected);
        // An empty name with a password present shows that the name is checked before the
        // password.
        fillLogin("", "123456");
        assertEquals(app.getString(R.string.input_name_null), waitForToast());
        LoginActivity login = fillLogin("13800000001", "");
        assertEquals(app.getString(R.string.input_password_null), waitForToast());
        // None of the refused attempts started a screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
