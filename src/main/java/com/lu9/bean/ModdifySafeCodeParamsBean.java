package com.lu9.bean;

/**
 *  设置安全码的 参数的类
 */
public class ModdifySafeCodeParamsBean {
	/**
	 * All three values are Strings, including the user id.
	 */
	public String uId;                  // 登录的用户id
	public String OldCode;         //原安全码
	public String SafetyCode;   //新安全码
}
