package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class InfomationBean implements Serializable {

	public String code;
	public String message;
	/**
	 * data is a list here; InfoDetailsBean carries a single Data.
	 */
	public List<Data> data;

	public class Data implements Serializable {

		public String id;
		public String title;
		public String image;
		public int count;
		public String createTime;
		public String storeName;
	}
}
