/*
 * Response holder for the followed-brands page: a status code, a message and a list of Data
 * entries, each with a brand's logo, name and store ID.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的关注页面
 */
public class AttentionBean implements Serializable {

	/**
	 * 返回状态码  
	 */
	public String code;
	/**
	 * 返回消息
	 */
	public String message;
	/**
	 * 数据集合
	 */
	public List<Data> data;
	
	public class Data implements Serializable
	{
		/**
		 * 品牌Logo  
		 */
		public String brandLogo;
		/**
		 * 品牌名称
		 */
		public String brandName;
		/**
		 * 品牌ID
		 */
		public String storeId;
	}
}
