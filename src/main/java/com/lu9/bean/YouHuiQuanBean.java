/*
 * Holds code, message and a list of entries, each with integer ID, GiveMoney and Threshold, time
 * strings and text fields.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class YouHuiQuanBean implements Serializable{

	public String code;
	public String message;

	public List<Data> data;




	public class Data implements Serializable {
	
		public int ID;
		public String Coupon;
		public int GiveMoney;
		public int Threshold;
		public String StartTime;
		public String EndTime;
		public String couponRange;
		public String Remark;

	}
}
