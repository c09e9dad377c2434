/*
 * Filter-options response. Data groups a list of type filters, one brand filter and one price
 * filter. Each has a selected string, a title and a list of Values, and each Values carries an ID,
 * a title and an isSelected flag for the highlighted box.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取筛选条件数据
 */
public class CategoryListBean implements Serializable {

	/**
	 * 返回的状态码
	 */
	public String code;
	
	/**
	 * 返回的消息
	 */
	public String message;
	
	/**
	 * 返回的data对象
	 */
	public Data data;
	
	
	/**
	 * Only type filters come as a list, each tagged with a typeId; brand and price are single
	 * groups.
	 */
	public class Data implements Serializable
	{
		/**
		 * 类型列表
		 */
		public List<Typelist> typelist;
		/**
		 * 品牌列表
		 */
		public Listbrand listbrand;
		/**
		 * 价格列表
		 */
		public ListPrice listPrice;
		
		
		public class Typelist implements Serializable
		{
			/**
			 * selStr的类型
			 */
			public int typeId;
			/**
			 * 选中的数据
			 */
			public String selectedStr;
			/**
			 * 类型列表中第一个数据
			 */
			public String typeTitle;
			/**
			 * 类型值列表
			 */
			public List<Values> values;
		}
		
		public class Listbrand implements Serializable
		{
			/**
			 * 选中的品牌数据
			 */
			public String selectedStr;
			/**
			 * 第一个占位数据
			 */
			public String brandTitle;
			/**
			 * 品牌值列表
			 */
			public List<Values> values;
		}
		
		public class ListPrice implements Serializable
		{
			/**
			 * 选中的价格数据
			 */
			public String selectedStr;
			/**
			 * 第一个占位数据
			 */
			public String priceTitle;
			/**
			 * 价格值列表
			 */
			public List<Values> values;
		}
		
		/**
		 * Shared by all three filter groups, so one Values type represents a type, brand or price
		 * option alike.
		 */
		public class Values implements Serializable
		{
			/**
			 * 值ID
			 */
			public String valueId;
			/**
			 * 值
			 */
			public String valueTitle;
			/**
			 * 是否是背景选中的框
			 */
			public boolean isSelected = false;
			
			/**
			 * This is the only constructor, so every Values needs an enclosing Data instance and
			 * explicit selection state. The false initializer on isSelected is always overwritten
			 * here.
			 */
			public Values(String valueId,String valueTitle,boolean isSelected)
			{
				this.valueId = valueId;
				this.valueTitle = valueTitle;
				this.isSelected = isSelected;
			}
		}
	}
	
}
