/*
 * Request parameters for a brand detail query: the brand ID plus page number and page size.
 */
package com.lu9.bean;

public class BrandDetailsParamsBean {
	
	/**
	 * 品牌ID
	 */
	public String brandid;
	
	/**
	 * 当前页
	 */
	public int page;
	
	/**
	 * 每页条数
	 */
	public int pageSize;

}
