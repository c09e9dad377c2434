/* Stand-in for the Easemob chat SDK 2.x (not served): groups; this in-memory service holds none.
 * Fetching them needs a logged-in user, as on the real service. */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

public class EMGroupManager {

    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return instance;
    }

    public void loadAllGroups() {
    }

    public void getGroupsFromServer() throws EaseMobException {
        EMChatManager.getInstance().checkLoggedIn();
    }
}
