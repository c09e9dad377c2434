/*
 * Order-submission result: code, message and Data with the new order's ID and number, its amount
 * as a string, its title and its state.
 */
package com.lu9.bean;

import java.io.Serializable;

/**
 * 提交订单，返回结果
 */
public class ConfirmOrderResult implements Serializable
{
	public String code;
	public String message;
	public Data data;
	
	public class Data implements Serializable
	{
		/**
		 * 生成的订单ID
		 */
		public int oId;
		
		/**
		 * 生成的订单号
		 */
		public String oNum;
		
		/**
		 * 订单总价
		 */
		public String orderAmount;
		
		/**
		 * 标题
		 */
		public String orderTitle;
		
		/**
		 * 订单状态：0、已提交；1、已付款
		 */
		public int orderState;
	}
}
