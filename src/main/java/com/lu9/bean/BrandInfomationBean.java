/*
 * Brand news response for the brand community. Beside code and message, Data carries a video's
 * title, preview image and URL, a story image link, and newsArray, whose entries hold the same
 * five string fields as BrandInfoBean.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌社区：品牌资讯
 */
public class BrandInfomationBean implements Serializable
{
	public String code;
	public String message;
	public Data data;
	
	public class Data implements Serializable
	{
		/**
		 * video简介
		 */
		public String VideoTitle;
		/**
		 * video视频预览、缩略图
		 */
		public String VideoPreviewImgUrl;
		/**
		 * video视频实际URL
		 */
		public String VideoUrl;
		/**
		 * video品牌故事的图片链接
		 */
		public String story;
		
		/**
		 * NewsArray is a non-static inner class, so each entry keeps a reference to its enclosing
		 * Data, and serializing an entry also writes that Data.
		 */
		public List<NewsArray> newsArray;
		
		public class NewsArray implements Serializable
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
	}
}
