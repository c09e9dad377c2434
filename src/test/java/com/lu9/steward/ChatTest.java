/*
 * Tests the chat flow built on the chat SDK: the login in @Before connects the chat account, then
 * the tests open the main screen, the chat list, a conversation, its details and the remark
 * editor. openMain waits for the steward's row in the local UserDao, so every later step runs
 * after the contact sync. Two tests reach into HXSDKHelper by reflection: one records contact-sync
 * reports through a subclass and then restores the static me field, and the other invokes the
 * connection callback and reads the private sync flags. @After logs the chat account out so each
 * test starts disconnected.
 */
package com.lu9.steward;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lu9.AppTestBase;
import com.lu9.R;
import com.lu9.account.LoginTest;
import com.lu9.activity.ChatDetailInfoActivity;
import com.lu9.activity.MainActivity;
import com.lu9.activity.ModdifyRemarkActivity;
import com.lu9.activity.aboutLogin.LoginActivity;
import com.lu9.activity.manager.applib.controller.HXSDKHelper;
import com.lu9.activity.manager.chatui.ChatUIHelper;
import com.lu9.activity.manager.chatui.db.UserDao;
import com.lu9.activity.manager.chatui.domain.User;
import com.lu9.activity.manager.chatui.utils.ChatUserIdHelper;
import com.lu9.activity.manager.need.ChatActivity;
import com.lu9.activity.manager.need.ChatMainActivity;
import com.lu9.base.BaseApplication;
import com.lu9.utils.PrefUtils;
import com.lu9.utils.UIUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat: contact sync on connect, the chat list, the chat screen, chat details and the remark. */
public class ChatTest extends AppTestBase {

    /**
     * The steward's chat id: the key for contact lookups, the userId and username extras, and the
     * expected phone text.
     */
    private static final String STEWARD = "13800000004";

    /**
     * Passed to the chat SDK login when the list test switches accounts.
     */
    private static final String PASSWORD = "e14fcd72fc01736928c70c08a0328de5";

    /** As a user does: the login screen connects the chat account before the main screen opens. */
    @Before
    public void logIn() {
        LoginActivity login = LoginTest.fillLogin("13800000001", "123456");
        // The started activity is only peeked, not consumed, so it stays queued.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    @After
    public void logOut() {
        EMChatManager.getInstance().logout(false, null);
    }

    /** The main screen once the chat account is connected and the contacts are synced. */
    private static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls the local contact table until the steward's row exists, which happens only after
        // the contact sync.
        waitFor(() -> new UserDao(main).getContact(STEWARD) != null);
        return main;
    }

    private static ChatMainActivity openChatList() {
        MainActivity main = openMain();
        // Clears activities queued during the main screen's startup, so the next started activity
        // is the one the manager tab opens.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.rb_main_manager).performClick();
        return follow(main, ChatMainActivity.class);
    }

    /**
     * Matches rows on the text1 field and returns -1 when nothing matches, which makes a caller's
     * getView fail.
     */
    private static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text.equals(((TextView) row.findViewById(android.R.id.text1)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    private static ChatActivity openChat() {
        ChatMainActivity chats = openChatList();
        ListView list = (ListView) chats.findViewById(R.id.list_view);
        int row = rowOf(list, "陈静");
        // Passes the row index as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return follow(chats, ChatActivity.class);
    }

    /** Records what the local contact store holds each time the sync result is reported. */
    static class RecordingHelper extends ChatUIHelper {
        /**
         * A synchronized list, so entries added in the callback are visible to the test thread
         * whichever thread runs the callback.
         */
        final List<User> stewardAtReport = Collections.synchronizedList(new ArrayList<User>());

        @Override
        public void notifyContactsSyncListener(boolean success) {
            // The contact store is read before the report is passed on, so each entry shows
            // whether the steward was saved by the time the result was reported.
            stewardAtReport.add(new UserDao(UIUtils.getContext()).getContact(STEWARD));
            super.notifyContactsSyncListener(success);
        }
    }

    @Test
    public void firstConnectSyncsContactsAndReportsAfterTheReply() throws Exception {
        // Starts with the flag set; the test later asserts that the connect cleared it.
        PrefUtils.putBoolean("hxLoginFailer", true);
        RecordingHelper helper = new RecordingHelper();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> !helper.stewardAtReport.isEmpty());
            // The short sleep and the looper idle let any later duplicate report arrive before the
            // count is asserted to be exactly 1.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, helper.stewardAtReport.size());
            User steward = helper.stewardAtReport.get(0);
            assertNotNull(steward);
            assertEquals("1004", steward.getUid());
            assertEquals("陈静", steward.getNick());
            assertEquals("TEL:" + STEWARD, steward.getTel());
            assertFalse(PrefUtils.getBoolean("hxLoginFailer", true));
        } finally {
            // Puts the application's helper back in the static field whether the test passed or
            // failed, so later tests use it again.
            Field me = HXSDKHelper.class.getDeclaredField("me");
            me.setAccessible(true);
            me.set(null, BaseApplication.hxSDKHelper);
        }
    }

    private static void send(String to, String text) {
        // Builds an outgoing text message and sends it as whichever account is logged in at that
        // moment.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        message.setReceipt(to);
        EMChatManager.getInstance().sendMessage(message);
    }

    @Test
    public void chatListShowsConversationsAndContactsAndOpensChat() {
        // A conversation is made under another account first, then the test user logs back in and
        // sends one message. The list must show only that conversation and the steward, 2 rows in
        // all.
        EMChatManager.getInstance().login("13800000003", PASSWORD, null);
        send("13800000005", "另一个账号的会话");
        EMChatManager.getInstance().login("13800000001", PASSWORD, null);
        send("13800000002", "在吗");

        ChatMainActivity chats = openChatList();
        assertEquals("我的管家", chats.titleBar.getTvCenter().getText().toString());
        ListView list = (ListView) chats.findViewById(R.id.list_view);
        // Only this account's conversation and the steward: no placeholder contacts, no other account's chats.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        // Row 0 is the conversation: text1 holds the peer id and text2 the last message.
        assertEquals("13800000002", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("在吗", ((TextView) first.findViewById(android.R.id.text2)).getText().toString());

        int row = rowOf(list, "陈静");
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        ChatActivity chat = follow(chats, ChatActivity.class);
        // The chat opens with the steward's id as userId and the contact's nick as its title.
        assertEquals(STEWARD, chat.getIntent().getStringExtra("userId"));
        assertEquals("陈静", chat.titleBar.getTvCenter().getText().toString());
    }

    @Test
    public void sentMessageShowsAndDetailsOpen() {
        ChatActivity chat = openChat();
        ((EditText) chat.findViewById(R.id.et_speak)).setText("明天到货吗");
        chat.findViewById(R.id.btn_submit).performClick();

        ListView messages = (ListView) chat.findViewById(R.id.list_view);
        // The newest message is the last row. The input field is cleared after sending.
        int last = messages.getAdapter().getCount() - 1;
        View row = messages.getAdapter().getView(last, null, messages);
        assertEquals("明天到货吗", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        assertEquals("", ((EditText) chat.findViewById(R.id.et_speak)).getText().toString());

        // The title bar's right item opens the details screen with the steward's id as username.
        chat.titleBar.getRlRight().performClick();
        ChatDetailInfoActivity details = follow(chat, ChatDetailInfoActivity.class);
        assertEquals(STEWARD, details.getIntent().getStringExtra("username"));
    }

    @Test
    public void detailsShowProfileAndRemarkIsChecked() {
        ChatActivity chat = openChat();
        chat.titleBar.getRlRight().performClick();
        ChatDetailInfoActivity details = follow(chat, ChatDetailInfoActivity.class);
        TextView nick = (TextView) details.findViewById(R.id.tv_chat_nickname);
        // The expected nick is read from the stub store, so the check follows whatever nick is
        // seeded there.
        String serverNick = StubServer.store().user("1004").get("nickName").getAsString();
        waitFor(() -> serverNick.equals(nick.getText().toString()));
        assertEquals(STEWARD, ((TextView) details.findViewById(R.id.tv_chat_phone)).getText().toString());

        details.findViewById(R.id.tv_chat_click).performClick();
        ModdifyRemarkActivity remark = follow(details, ModdifyRemarkActivity.class);
        EditText edit = (EditText) remark.findViewById(R.id.edt_remark);
        assertEquals(serverNick, edit.getText().toString());
        remark.titleBar.getRlRight().performClick();
        // Saving an unchanged nick is rejected, and whitespace alone counts as empty. The toasts
        // are reset between attempts so waitForToast returns the new message.
        assertEquals("昵称还没有修改呢!", waitForToast());
        ShadowToast.reset();
        edit.setText("  ");
        remark.titleBar.getRlRight().performClick();
        assertEquals("昵称为空哦!", waitForToast());
        ShadowToast.reset();

        edit.setText("王管家");
        remark.titleBar.getRlRight().performClick();
        // A successful save shows a success toast, finishes the screen and changes the nick both
        // in the local contact cache and in the stub store.
        assertEquals("备注修改成功！", waitForToast());
        assertTrue(remark.isFinishing());
        assertEquals("王管家", ChatUserIdHelper.getUser(STEWARD).getNick());
        assertEquals("王管家", StubServer.store().user("1004").get("nickName").getAsString());
    }

    @Test
    public void unknownChatIdGetsNoProfile() {
        Intent intent = new Intent(UIUtils.getContext(), ChatDetailInfoActivity.class);
        intent.putExtra("username", "13899999999");
        // An id unknown to the server makes the screen show its error view and leave the nickname
        // empty.
        ChatDetailInfoActivity details = Robolectric.buildActivity(ChatDetailInfoActivity.class, intent).setup().get();
        waitFor(() -> details.findViewById(R.id.tv_load_error).isShown());
        assertEquals("", ((TextView) details.findViewById(R.id.tv_chat_nickname)).getText().toString());
    }

    @Test
    public void failedSyncsClearTheirSyncingFlags() throws Exception {
        HXSDKHelper helper = BaseApplication.hxSDKHelper;
        // Logs out before the connection callback runs, so each sync it starts ends without
        // success. The wait ends only when all three syncing flags are false, and then none of the
        // synced flags may be set.
        helper.logout(false, null);
        Method connected = HXSDKHelper.class.getDeclaredMethod("onConnectionConnected");
        connected.setAccessible(true);
        connected.invoke(helper);
        String[] syncing = {"syncingGroups", "syncingContacts", "syncingBlacklist"};
        waitFor(() -> {
            for (String name : syncing) {
                if (flag(helper, name)) {
                    return false;
                }
            }
            return true;
        });
        assertFalse(flag(helper, "groupsSynced"));
        assertFalse(flag(helper, "contactsSynced"));
        assertFalse(flag(helper, "blacklistSynced"));
    }

    /**
     * Reads a private boolean by name; a missing field becomes an AssertionError, so a renamed
     * field fails the test.
     */
    private static boolean flag(HXSDKHelper helper, String name) {
        try {
            Field f = HXSDKHelper.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.getBoolean(helper);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
