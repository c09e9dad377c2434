/*
 * Holds an update-prompt response: code and message plus Data with two button titles, a title,
 * content, a URL and two integer version numbers. Data's toString prints every field.
 */
package com.lu9.bean;

import java.io.Serializable;

public class UpDateBean implements Serializable{

	public String code;
	public String message;
	public Data data;
	

	/**
	 * Data is a non-static inner class, so creating one directly needs an UpDateBean instance.
	 */
	public class Data implements Serializable{
					
		public String okBtnTitle;
		public String cancleBtnTitle;
		public String updateTitle;
		public String updateContent;
		public String updateUrl;
		public int newestInnerVersion;
		public int minInnerVersion;

		public String toString() {
			return "Data{" +
					"okBtnTitle='" + okBtnTitle + '\'' +
					", cancleBtnTitle='" + cancleBtnTitle + '\'' +
					", updateTitle='" + updateTitle + '\'' +
					", updateContent='" + updateContent + '\'' +
					", updateUrl='" + updateUrl + '\'' +
					", newestInnerVersion=" + newestInnerVersion +
					", minInnerVersion=" + minInnerVersion +
					'}';
		}
	}
	

}
