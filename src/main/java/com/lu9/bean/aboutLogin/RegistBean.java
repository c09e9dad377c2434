/*
 * Holds registration input: user name, password, verifyCode, requestCode and regionid. All five
 * are strings, set by the one constructor.
 */
package com.lu9.bean.aboutLogin;

public class RegistBean {

	public String userName;
	public String userPwd;
	public String verifyCode;
	public String requestCode;
	public String regionid;
	
	public RegistBean(String userName, String userPwd, String verifyCode,
			String requestCode, String regionid) {
		super();
		this.userName = userName;
		this.userPwd = userPwd;
		this.verifyCode = verifyCode;
		this.requestCode = requestCode;
		this.regionid = regionid;
	}

	/**
	 * Prints every field in declaration order, which matches the constructor's argument order.
	 */
	@Override
	public String toString() {
		return "RegistBean [userName=" + userName + ", userPwd=" + userPwd
				+ ", verifyCode=" + verifyCode + ", requestCode=" + requestCode
				+ ", regionid=" + regionid + "]";
	}
	
	
}
