/*
 * Keeps an invite code and its used date, reached only through getters and setters; both stay null
 * until set.
 */
package com.lu9.bean;

//邀请码查看bean类
public class InviteCodeBean {

	private String inviteCode;
	private String usedDate;

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public String getUsedDate() {
		return usedDate;
	}

	public void setUsedDate(String usedDate) {
		this.usedDate = usedDate;
	}
}
