/*
 * Top level of the cascade: a province name and its CityModel list, both null until the setters
 * run, so callers must check them before iterating.
 */
package com.lu9.bean.cascade;

import java.util.List;

public class ProvinceModel {

	private String name;
	private List<CityModel> cityList;

	public String getName() {
		return name;
	}
	public List<CityModel> getCityList() {
		return cityList;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}
}
