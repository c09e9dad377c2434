/*
 * Request parameters for the brand home page: the brand ID and the user ID.
 */
package com.lu9.bean;

public class BrandHomeParamsBean {

	/**
	 * 品牌ID
	 */
	public String brandid;
	
	/** 
	 * 用户ID
	 */
	public String uId;
}
