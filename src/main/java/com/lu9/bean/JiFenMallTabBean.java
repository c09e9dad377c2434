/*
 * Response listing categories, each with a current-tab flag, an int id and a name.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class JiFenMallTabBean implements Serializable {

	public String code;
	public String message;
	public Data data;

	public class Data implements Serializable {

		public List<CateList> cateList;

		public class CateList implements Serializable {

			/**
			 * There is no no-arg constructor, and CateList is an inner class, so code outside Data
			 * writes data.new CateList(...); IsCurrent is a boxed Boolean and may be null.
			 */
			public CateList(Boolean isCurrent, int cateid, String catename) {
				IsCurrent = isCurrent;
				this.cateid = cateid;
				this.catename = catename;
			}

			public Boolean  IsCurrent;   //是否是当前按钮
			public int cateid;
			public String catename;
		}
	}
}
