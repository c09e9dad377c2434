/*
 * Holds ten string answers, filled in through a single constructor.
 */
package com.lu9.bean;

public class InvitationModel {

	public String username;
	public String sex;
	public String phone;
	public String email;
	public String birthday;
	public String xinzhi;
	public String xiaofei;
	public String zhiwei;
	public String leimu;
	public String pinpai;

	/**
	 * All ten parameters are String, so passing them in the wrong order still compiles and
	 * silently fills the wrong fields.
	 */
	public InvitationModel(String username, String sex, String phone, String email, String birthday, String xinzhi, String xiaofei, String zhiwei, String leimu, String pinpai) {
		this.username = username;
		this.sex = sex;
		this.phone = phone;
		this.email = email;
		this.birthday = birthday;
		this.xinzhi = xinzhi;
		this.xiaofei = xiaofei;
		this.zhiwei = zhiwei;
		this.leimu = leimu;
		this.pinpai = pinpai;
	}
}
