package com.lu9.bean;

import java.io.Serializable;

/**
 * 品牌首页 
 */
public class BrandHomeBean implements Serializable
{
	/**
	 * The response code is kept as a string. The int fields in Data read 0 when absent, so a
	 * FollowState of 0 cannot tell unfollowed from missing.
	 */
	public String code;
	
	/**
	 * 返回结果信息
	 */
	public String message;
	
	/**
	 * 返回数据
	 */
	public Data data;
	
	/**
	 * 返回数据实体类
	 */
	public class Data implements Serializable
	{
		/**
		 * Logo的url
		 */
		public String Logo;
		/**
		 * 品牌名称
		 */
		public String Name;
		/**
		 * 品牌关注状态数（0：未关注 1：已关注）
		 */
		public int FollowState;
		/**
		 * 品牌评论数
		 */
		public int CommentNum;
		/**
		 * 品牌商品数量
		 */
		public int ProductNum;
		/**
		 * 品牌资讯数量
		 */
		public int NewsNum;
	}
}
