/*
 * Response reporting whether a security code is set.
 */
package com.lu9.bean;

import java.io.Serializable;

public class IsSetSafeCodebean implements Serializable {

	public String code;
	public Data data;
	public String message;

	public class Data implements Serializable{

		/**
		 * Being an int, it reads 0 when never filled.
		 */
		public int hadSecurityCode;   //0表示未设置
		public String SecurityCode;
	}
}
