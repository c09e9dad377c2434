package com.lu9.bean;

//邀请码状态参数bean类

public class InviteCodeParamsBean {
	public String uId;
	public String usedState;   //邀请码状态     0:未使用 1:已使用 2:全部
	/**
	 * Paging values are Strings, so numbers must be converted before assignment.
	 */
	public String pageNumber;
	public String pageSize;

}
