/*
 * Request body: user id, address id and per-store int weights.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class ModifyAddressOrderPost implements Serializable{
	/**
	 * uId : 用户id
	 * saId : 地址Id
	 */

	public String uId;
	public String saId;
	/**
	 * The field and its element class share one name; Java resolves each use by context.
	 */
	public List<StoreWeight> StoreWeight;

	public class StoreWeight implements Serializable{

		public String storeid;
		public int weight;
	}
}
