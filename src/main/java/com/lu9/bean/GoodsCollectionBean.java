/*
 * Response whose data is a list of entries, each with an image, an int pid, a name and a boxed
 * ShopPrice that is null when unset.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsCollectionBean implements Serializable {

	public String code;
	public String message;
	public List<Data> data;

	public class Data implements Serializable {

		public String Image;
		public int pid;
		public String Name;
		public Double ShopPrice;
	}
}
