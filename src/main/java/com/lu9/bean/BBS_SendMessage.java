/*
 * Plain holder for a brand-community post's brand ID, user ID and content.
 */
package com.lu9.bean;

/**
 * 品牌社区：存储UI发出该请求的所有参数的类
 */
public class BBS_SendMessage
{
	public String brandid;
	public String uId;
	public String content;
}
