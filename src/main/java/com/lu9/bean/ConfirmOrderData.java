/*
 * Order-confirmation response. Data holds the receiver's address record, a Cashback amount and
 * expensesList, with one entry per shop giving item count, total price, weight, shipping fee and
 * the buyer's remarks.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderData implements Serializable
{
	public String code;
	public String message;
	public Data data;//正常情况下数据在这儿
	
	public class Data implements Serializable
	{
		public ReceiverInfo receiverInfo;//收货人信息class
		
		/**
		 * A boxed Double, so it stays null unless assigned, unlike the primitive fields, which
		 * default to 0.
		 */
		public Double Cashback;
		public List<ExpensesList> expensesList;//商品信息
		
		/**
		 * This inner ReceiverInfo shadows the same-package ReceiverInfo used by ConfirmOrderBean,
		 * so inside this file the simple name refers to this class.
		 */
		public class ReceiverInfo implements Serializable
		{
			/**
			 * 收货人ID
			 */
			public int said;
			/**
			 * 收货人联系方式
			 */
			public String Mobile;
			/**
			 * 收货人姓名
			 */
			public String Consignee;
			/**
			 * 收货人省
			 */
			public String ProvinceName;
			/**
			 * 收货人省ID
			 */
			public int ProvinceId;
			/**
			 * 收货人市
			 */
			public String CityName;
			/**
			 * 收货人市ID
			 */
			public int CityId;
			/**
			 * 收货人区/县
			 */
			public String CountyName;
			/**
			 * 收货人区/县ID
			 */
			public int RegionId;
			/**
			 * 收货人街道信息
			 */
			public String Address;
			/**
			 * 是否为默认收货地址（0：否 1：是）
			 */
			public int isdefault;
		}
		
		/**
		 * Per-shop totals: count and weight are ints, while total price and shipping fee are
		 * doubles.
		 */
		public class ExpensesList implements Serializable
		{
			/**
			 * 品牌ID
			 */
			public String shopId;
			/**
			 * 品牌名称
			 */
			public String shopName;
			/**
			 * 卖家留言
			 */
			public String remarks;
			/**
			 * 商品件数
			 */
			public int TotalCount;
			/**
			 * 商品总价
			 */
			public double ExIntegral;
			/**
			 * 商品重量
			 */
			public int TotalWeight;
			/**
			 * 商品运费
			 */
			public double ShipFee;
		}
	}
}
