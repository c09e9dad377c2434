/*
 * Holds code, message and a list of entries, each a name, an image, an integer price and an
 * integer pid.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class ThirdClassifyResultBean implements Serializable{

	public String code;
	public String message;
	public List<Data> data;

	public class Data implements Serializable{
	
		public String Name;
		
		public String Image;
		public int ShopPrice;
		public int pid;
	}
	

}
