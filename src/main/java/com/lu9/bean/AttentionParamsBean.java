package com.lu9.bean;

/**
 * 我的关注接口参数
 */
public class AttentionParamsBean {
	
	/**
	 * 请求页码
	 */
	public int pageNumber;
	/**
	 * 请求大小
	 */
	public int pageSize;
	/**
	 * 用户ID
	 */
	public String uId;

}
