/*
 * Middle level of the province–city–district cascade. Each ProvinceModel holds a list of these.
 * The name, regionid and district list are all null until their setters run.
 */
package com.lu9.bean.cascade;

import java.util.List;

public class CityModel {

	private String name;
	private String regionid;
	private List<DistrictModel> districtList;

	public String getName() {
		return name;
	}
	public String getRegionid() {
		return regionid;
	}
	public List<DistrictModel> getDistrictList() {
		return districtList;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRegionid(String regionid) {
		this.regionid = regionid;
	}
	public void setDistrictList(List<DistrictModel> districtList) {
		this.districtList = districtList;
	}
}
