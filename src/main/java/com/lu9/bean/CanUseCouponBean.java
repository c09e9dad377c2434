/*
 * List of usable coupons: each Data entry gives the validity start and end times, the spend
 * threshold, the discount amount, remarks, applicable range, an ID and the coupon text.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可用优惠券列表
 */
public class CanUseCouponBean implements Serializable
{
	/**
	 * A fixed serialVersionUID keeps serialized forms readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = -6473881743128187859L;
	public String code;
	public String message;
	public List<Data> data;
	
	public class Data implements Serializable
	{
		private static final long serialVersionUID = -3032562514787206023L;
		public String StartTime;
		public String EndTime;
		
		//满多少
		public int Threshold;
		//减多少钱
		public String GiveMoney;
		public String Remark;
		//适用范围
		public String couponRange;
		public int ID;
		public String Coupon;
	}
}
