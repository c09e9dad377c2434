package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌首页商品
 *
 */
public class BrandGoodsBean implements Serializable {
	
	/**
	 * 返回结果编码 
	 */
	public String code;
	
	/**
	 * 返回结果信息
	 */
	public String message;
	
	/**
	 * 返回数据
	 */
	public List<Data> data;
	
	
	/**
	 * 返回数据实体类
	 */
	public class Data implements Serializable {
		
		/**
		 * 商品ID  
		 */
	   public String  pId ; 
	   
	   /** 
	    * 商品图片URL 
	    */  
	   public String  Image ;  
	   
	   /** 
	    *  商品名称
	    */
	   public String Name ;
	   
	   /** 
	    * 商品单价
	    */  
	   public Double  ShopPrice ; 

	}
	
	
	

}
