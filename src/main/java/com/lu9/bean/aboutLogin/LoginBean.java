/*
 * Holds a user name and password, both set by its one constructor.
 */
package com.lu9.bean.aboutLogin;

public class LoginBean {

	public String userName;
	public String userPwd;
	
	public LoginBean(String userName, String userPwd) {
		super();
		this.userName = userName;
		this.userPwd = userPwd;
	}
	
	
}
