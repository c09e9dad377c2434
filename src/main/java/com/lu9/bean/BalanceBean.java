/*
 * Balance response: code, message and a Data holding a Double commission and a balance string.
 */
package com.lu9.bean;

import java.io.Serializable;

/**
 * 余额
 */
public class BalanceBean implements Serializable
{
	public String code;
	public String message;
	public Data data;
	
	public class Data implements Serializable
	{
		public Double commission;
		public String balan;
	}
}
