/*
 * Brand-community message list response: code, message and Data entries with avatar, content,
 * creation time and user name, all held as strings.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌社区，信息列表
 */
public class BrandBBSListBean implements Serializable
{
	public String code;
	public String message;
	public List<Data> data;
	
	public class Data implements Serializable
	{
		public String Avatar;
		public String Content;
		public String CreateTime;
		public String UserName;
	}
	
}
