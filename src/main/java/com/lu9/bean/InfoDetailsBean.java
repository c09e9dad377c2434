/*
 * Serializable response holder with code, message and one Data record. Data is an inner,
 * non-static class, so each instance keeps a reference to its outer bean.
 */
package com.lu9.bean;

import java.io.Serializable;

public class InfoDetailsBean implements Serializable {

	public String code;
	public String message;
	public Data data;

	public class Data implements Serializable {

		/**
		 * Same fields as InfomationBean.Data plus content; id stays a String.
		 */
		public String id;
		public String image;
		public String title;
		public int count;
		public String content;
		public String storeName;
		public String createTime;
	}
}
