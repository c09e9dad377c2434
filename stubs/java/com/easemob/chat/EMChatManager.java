/* Stand-in for the Easemob chat SDK 2.x (not served): a plain in-memory chat service in this
 * process. Accounts created here are kept with their password; login succeeds (a wrong password
 * for an account created here fails with -1005), marks the user connected and tells the
 * connection listeners. Conversations hold the messages sent from this process, in memory.
 * Callbacks run on the caller's thread.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private static final EMChatManager instance = new EMChatManager();
    private final Map<String, String> accounts = new HashMap<String, String>();
    private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private volatile String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    String currentUser() {
        return currentUser;
    }

    /** -1001 while no user is logged in. */
    void checkLoggedIn() throws EaseMobException {
        if (currentUser == null) {
            throw new EaseMobException(-1001, "not logged in");
        }
    }

    /** -1015 if the user already exists. */
    public synchronized void createAccountOnServer(String username, String password) throws EaseMobException {
        if (accounts.containsKey(username)) {
            throw new EaseMobException(-1015, "user already exist");
        }
        accounts.put(username, password);
    }

    public void login(String username, String password, EMCallBack callback) {
        String known;
        synchronized (this) {
            known = accounts.get(username);
        }
        if (known != null && !known.equals(password)) {
            if (callback != null) {
                callback.onError(-1005, "invalid user or password");
            }
            return;
        }
        currentUser = username;
        if (callback != null) {
            callback.onSuccess();
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Conversations live only in memory here, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** Succeeds while a user is logged in. */
    public boolean updateCurrentUserNick(String nick) {
        return currentUser != null;
    }

    /** A listener added while connected is told so at once. */
    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
        if (currentUser != null) {
            listener.onConnected();
        }
    }

    /** The conversations that hold messages, by the other user's name. */
    public Hashtable<String, EMConversation> getAllConversations() {
        Hashtable<String, EMConversation> all = new Hashtable<String, EMConversation>();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getLastMessage() != null) {
                    all.put(conversation.getUserName(), conversation);
                }
            }
        }
        return all;
    }

    /** The conversation with username, created empty on first use. */
    public EMConversation getConversation(String username) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(username);
            if (conversation == null) {
                conversation = new EMConversation(username);
                conversations.put(username, conversation);
            }
            return conversation;
        }
    }

    /** Delivers the message into the conversation with its receiver. */
    public void sendMessage(EMMessage message) {
        getConversation(message.getTo()).addMessage(message);
    }
}
