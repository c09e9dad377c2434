/* Stand-in for the Sohu Changyan comment SDK (not served): the app's user as Changyan sees him. */
package com.sohu.cyan.android.sdk.entity;

public class AccountInfo {
    public String isv_refer_id;
    public String nickname;
    public String img_url;
}
