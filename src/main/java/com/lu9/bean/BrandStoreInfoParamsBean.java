package com.lu9.bean;

/**
 * 品牌商城接口参数
 */
public class BrandStoreInfoParamsBean {
	
	/**
	 * 请求页码
	 */
	public int pageNumber;
	/**
	 * 请求数量
	 */
	public int pageSize;
	/**
	 * 用户ID
	 */
	public String uId;
	/**
	 * 品牌ID
	 */
	public String storeid;

}
