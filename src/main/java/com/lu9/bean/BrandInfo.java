/*
 * Holds one brand's name and its py string for the brand filter list; both are set once, in the
 * constructor.
 */
package com.lu9.bean;

/**
 * 筛选栏品牌列表中的一个品牌: 名称和拼音
 */
public class BrandInfo {

	private String brand;
	private String py;

	public BrandInfo(String brand, String py) {
		this.brand = brand;
		this.py = py;
	}

	public String getBrand() {
		return brand;
	}

	public String getPy() {
		return py;
	}
}
