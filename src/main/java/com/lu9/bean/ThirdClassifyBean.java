/*
 * Holds a category-page response: code and message plus a Data payload with a title, a category
 * tree and a list of entries. Each CateList node nests its children in its own cateList, so the
 * tree can be any depth. Each PorList entry carries a name, image, price and pid.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class ThirdClassifyBean implements Serializable{
	
	public String code;
	public String message;
	public Data data;
	
	public class Data implements Serializable{
		
		public String title;
		public List<CateList> cateList;
		public List<PorList> porList;
		
		public class CateList implements Serializable{
			
			public String CateId;
			public String Name;
			public int DisplayOrder;
			public String HasChild;
			public int Layer;
			public String ParentId;
			public String Path;
			public String PriceRange;
			
			
			/**
			 * Children of this node, of the same type; toString prints them through the list's
			 * toString, recursing into every level.
			 */
			public List<CateList> cateList;
			
			public String toString() {
				return "CateList{" +
						"CateId='" + CateId + '\'' +
						", Name='" + Name + '\'' +
						", DisplayOrder=" + DisplayOrder +
						", HasChild='" + HasChild + '\'' +
						", Layer=" + Layer +
						", ParentId='" + ParentId + '\'' +
						", Path='" + Path + '\'' +
						", PriceRange='" + PriceRange + '\'' +
						", cateList=" + cateList +
						'}';
			}

		    /**
		     * Not printed by toString; defaults to false per node.
		     */
		    public boolean isSelectTag;
		}

		
		public class PorList implements Serializable{
			
			public String Name;
			public String Image;
			public Double ShopPrice;
			public String pid;
		}
	}
}
