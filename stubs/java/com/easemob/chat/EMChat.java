/* Stand-in for the Easemob chat SDK 2.x (not served): the SDK entry point; the login state lives in EMChatManager. */
package com.easemob.chat;

public class EMChat {

    private static final EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    /** No log output to switch here. */
    public void setDebugMode(boolean debugMode) {
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().currentUser() != null;
    }
}
