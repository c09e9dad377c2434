/*
 * Describes one contact for a multi-select list: head image, name, phone, name pinyin, plus sort
 * letters, an int id and an info number. The constructors fill only some fields; uId and
 * userInfoNum stay 0 and sortLetters stays null until their setters run.
 */
package com.lu9.bean;

/**
 * @describe:多选联系人的模型类
 */
public class L_MyUserItem {
	private String sortLetters;
	
	private int uId;
	private int userInfoNum;
	
	private String uHeadImgUrl;      //用户头像路径
	private String uName;      //用户名字
    private String uPhoneNum;  //用户手机号
    /**
     * Per its comment, sorting uses the first letter of this pinyin; it is null after the
     * no-argument and one-argument constructors.
     */
    private String uNamePingYin;  //根据用户名得到拼音   目的是为了求名字的首字母   列表中才能根据字母的顺序排列
	
	public L_MyUserItem() {}

	public L_MyUserItem(String uName) {
		this.uName = uName;
	}
	
	public L_MyUserItem(String uName , String uNamePingYin) {
		this.uName = uName;
		this.uNamePingYin = uNamePingYin;
	}
	
	public L_MyUserItem(String uHeadImgUrl, String uName, String uPhoneNum,String uNamePingYin) {
		this.uHeadImgUrl = uHeadImgUrl;
		this.uName = uName;
		this.uPhoneNum = uPhoneNum;
		this.uNamePingYin = uNamePingYin;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public int getUserInfoNum() {
		return userInfoNum;
	}

	public String getuHeadImgUrl() {
		return uHeadImgUrl;
	}

	public int getuId() {
		return uId;
	}

	public String getuName() {
		return uName;
	}

	public String getuNamePingYin() {
		return uNamePingYin;
	}

	public String getuPhoneNum() {
		return uPhoneNum;
	}

	/**
	 * Nothing here derives sortLetters from uNamePingYin; callers must set it.
	 */
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public void setUserInfoNum(int userInfoNum) {
		this.userInfoNum = userInfoNum;
	}

	public void setuHeadImgUrl(String uHeadImgUrl) {
		this.uHeadImgUrl = uHeadImgUrl;
	}

	public void setuId(int uId) {
		this.uId = uId;
	}

	public void setuName(String uName) {
		this.uName = uName;
	}

	public void setuNamePingYin(String uNamePingYin) {
		this.uNamePingYin = uNamePingYin;
	}

	public void setuPhoneNum(String uPhoneNum) {
		this.uPhoneNum = uPhoneNum;
	}
}
