/*
 * Holds code, message and Data with user id, account name, integer level and type, user name and
 * avatar.
 */
package com.lu9.bean.aboutLogin;

import java.io.Serializable;

public class LoginResultBean implements Serializable{

	
	public String code;
	
	public String message;
	
	public Data data;
	
	public class Data implements Serializable{
	public String UserID;
	
	public String AccountName;

	public int UserLevel;

	public int UserType;

	public String userName;
	
	public String avatar;
}
	
}
