/* Stand-in for the Easemob chat SDK 2.x (not served): a plain in-memory chat service in this
 * process. Accounts created here are kept by name; login succeeds (the app's own server has checked
 * the password, which a reset there changes), marks the user connected and tells the connection
 * listeners. Each account's conversations hold the messages it sent from this process, in memory.
 * Callbacks run on the caller's thread.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private static final EMChatManager instance = new EMChatManager();
    private final Set<String> accounts = new HashSet<String>();
    /** Each account's conversations, by the other user's name. */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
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
        if (!accounts.add(username)) {
            throw new EaseMobException(-1015, "user already exist");
        }
    }

    /**
     * Always succeeds here, without checking the password or contacting a server, and calls back
     * on the caller's thread; Easemob authenticates with its server asynchronously and can report
     * failure through onError.
     */
    public void login(String username, String password, EMCallBack callback) {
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
        // The nick is ignored here; Easemob sends it to its server.
        return currentUser != null;
    }

    /** A listener added while connected is told so at once. */
    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
        if (currentUser != null) {
            listener.onConnected();
        }
    }

    /** The logged-in user's conversations that hold messages, by the other user's name. */
    public Hashtable<String, EMConversation> getAllConversations() {
        Hashtable<String, EMConversation> all = new Hashtable<String, EMConversation>();
        synchronized (conversations) {
            for (EMConversation conversation : conversationsOf(currentUser).values()) {
                if (conversation.getLastMessage() != null) {
                    all.put(conversation.getUserName(), conversation);
                }
            }
        }
        return all;
    }

    /** The logged-in user's conversation with username, created empty on first use. */
    public EMConversation getConversation(String username) {
        return conversation(currentUser, username);
    }

    /** Keeps the message in its sender's conversation with its receiver. */
    public void sendMessage(EMMessage message) {
        conversation(message.getFrom(), message.getTo()).addMessage(message);
    }

    private EMConversation conversation(String owner, String username) {
        synchronized (conversations) {
            Map<String, EMConversation> own = conversationsOf(owner);
            EMConversation conversation = own.get(username);
            if (conversation == null) {
                conversation = new EMConversation(username);
                own.put(username, conversation);
            }
            return conversation;
        }
    }

    /** Called holding the conversations' lock. */
    private Map<String, EMConversation> conversationsOf(String owner) {
        Map<String, EMConversation> own = conversations.get(owner);
        if (own == null) {
            own = new HashMap<String, EMConversation>();
            conversations.put(owner, own);
        }
        return own;
    }
}
