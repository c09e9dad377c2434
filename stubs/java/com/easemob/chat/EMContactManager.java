/* Stand-in for the Easemob chat SDK 2.x (not served): chat contacts; this in-memory service holds none.
 * Fetching them needs a logged-in user, as on the real service. */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {

    private static final EMContactManager instance = new EMContactManager();

    public static EMContactManager getInstance() {
        return instance;
    }

    public List<String> getContactUserNames() throws EaseMobException {
        EMChatManager.getInstance().checkLoggedIn();
        return new ArrayList<String>();
    }

    public List<String> getBlackListUsernamesFromServer() throws EaseMobException {
        EMChatManager.getInstance().checkLoggedIn();
        return new ArrayList<String>();
    }
}
