/*
 * Holds a name and regionid as private strings behind getters and setters. The no-argument
 * constructor leaves both null.
 */
package com.lu9.bean.cascade;

public class DistrictModel {

	
	@Override
	public String toString() {
		// Shows both fields, printing null for any that is unset.
		return "DistrictModel [name=" + name + ", regionid=" + regionid + "]";
	}

	public DistrictModel() {
		super();
	}

	public DistrictModel(String name, String regionid) {
		super();
		this.name = name;
		this.regionid = regionid;
	}

	private String name;
	private String regionid;
	public String getName() {
		return name;
	}
	public String getRegionid() {
		return regionid;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRegionid(String regionid) {
		this.regionid = regionid;
	}
	
	
}
