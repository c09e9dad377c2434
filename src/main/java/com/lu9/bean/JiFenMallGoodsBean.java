/*
 * Response whose Data wraps prodList, a list of goods, each with a name, id, image and a boxed
 * exIntegral.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class JiFenMallGoodsBean implements Serializable {

	public String code;
	public String message;
	public Data data;

	public class Data implements Serializable {

		public List<ProdList> prodList;

		public class ProdList implements Serializable {

			public String pName;
			public String pId;
			public String pImage;
			public Double exIntegral;

			@Override
			public String toString() {
				return "ProdList{" +
						"pName='" + pName + '\'' +
						", pId='" + pId + '\'' +
						", pImage='" + pImage + '\'' +
						", exIntegral=" + exIntegral +
						'}';
			}

		}

		@Override
		public String toString() {
			// Printing Data prints the list, which calls each ProdList's toString, so a null
			// exIntegral shows as "null".
			return "Data{" +
					"prodList=" + prodList +
					'}';
		}
	}
}
