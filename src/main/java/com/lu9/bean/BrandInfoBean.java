/*
 * One brand news item: ID, link, title, comment count and time, all held as strings, so no number
 * parsing happens here.
 */
package com.lu9.bean;

import java.io.Serializable;

public class BrandInfoBean implements Serializable
{
	/**
	 * 资讯id
	 */
	public String NewsId;
	/**
	 * 资讯链接
	 */
	public String infoListUrl;
	/**
	 * 资讯标题
	 */
	public String NewsTitle;
	/**
	 * 评论数
	 */
	public String commentNum;
	/**
	 * 时间
	 */
	public String time;
}
