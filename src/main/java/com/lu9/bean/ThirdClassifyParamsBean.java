/*
 * Carries the query for a category listing: category id, sort column and direction, page and page
 * size, with optional brand, price and attribute filters. Three constructors set growing subsets
 * of these fields, and any field a constructor does not take stays null.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class ThirdClassifyParamsBean implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible class changes.
	 */
	private static final long serialVersionUID = 262156111013250182L;
	public String cateId;
	public int sortColumn;
	public int sortDirection;
	public int page;
	public int pageSize;
	
	public String brandId;
	public String filterPrice;
	public List<String> filterAttr;
	
	
	public ThirdClassifyParamsBean(String cateId, int sortColumn,
			int sortDirection, int page, int pageSize) {
		super();
		this.cateId = cateId;
		this.sortColumn = sortColumn;
		this.sortDirection = sortDirection;
		this.page = page;
		this.pageSize = pageSize;
	}
	
	/**
	 * filterAttr stays null here.
	 */
	public ThirdClassifyParamsBean(String cateId, int sortColumn,
			int sortDirection, int page, int pageSize, String brandId,
			String filterPrice) {
		super();
		this.cateId = cateId;
		this.sortColumn = sortColumn;
		this.sortDirection = sortDirection;
		this.page = page;
		this.pageSize = pageSize;
		this.brandId = brandId;
		this.filterPrice = filterPrice;
	}
	
	/**
	 * filterAttr comes before brandId in this argument list, unlike the field order.
	 */
	public ThirdClassifyParamsBean(String cateId, int sortColumn,
			int sortDirection, int page, int pageSize, List<String> filterAttr ,String brandId,
			String filterPrice) {
		super();
		this.cateId = cateId;
		this.sortColumn = sortColumn;
		this.sortDirection = sortDirection;
		this.page = page;
		this.pageSize = pageSize;
		this.filterAttr = filterAttr;
		this.brandId = brandId;
		this.filterPrice = filterPrice;
	}
	
	
	
}
