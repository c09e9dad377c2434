/*
 * Holds one contact's fields as strings, one per column of UserDao's table. Any field may be null,
 * for example when ChatUserIdHelper builds a User with only the username set.
 */
package com.lu9.activity.manager.chatui.domain;

/**
 * 聊天联系人
 */
public class User {

	private String username;
	private String nick;
	private String header;
	private String avatar;
	private String tel;
	private String uid;
	private String userType;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getUid() {
		return uid;
	}

	/**
	 * The setter is named setUserId but writes the uid field read by getUid.
	 */
	public void setUserId(String uid) {
		this.uid = uid;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}
}
