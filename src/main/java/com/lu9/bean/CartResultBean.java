/*
 * Cart response: code, message and a list of StoreData entries from the post package.
 */
package com.lu9.bean;

import com.lu9.bean.post.StoreData;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车
 */
public class CartResultBean implements Serializable
{
	public String code;
	public String message;
	
	public List<StoreData> data;
}
