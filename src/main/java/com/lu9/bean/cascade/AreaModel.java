/*
 * Node in a region tree: a name, layer, regionid and parentid, with child nodes in areaList. The
 * two-argument constructor leaves layer and parentid at 0 and areaList null.
 */
package com.lu9.bean.cascade;

import java.util.List;

public class AreaModel {

	public String name;
	public int layer;
	public int regionid;
	public int parentid;
	public List<AreaModel> areaList;
	
	
	public AreaModel(String name, int regionid) {
		super();
		this.name = name;
		this.regionid = regionid;
	}

	/**
	 * Arguments run name, regionid, parentid, layer, areaList, not in field order.
	 */
	public AreaModel(String name, int regionid,int parentid,int layer,List<AreaModel> areaList) {
		super();
		this.name = name;
		this.layer = layer;
		this.regionid = regionid;
		this.parentid = parentid;
		this.areaList = areaList;
	}
	
	
	
	
	@Override
	public String toString() {
		// Recurses into children through areaList's toString.
		return "AreaModel{" +
				"name='" + name + '\'' +
				", layer=" + layer +
				", regionid=" + regionid +
				", parentid=" + parentid +
				", areaList=" + areaList +
				'}';
	}
}
