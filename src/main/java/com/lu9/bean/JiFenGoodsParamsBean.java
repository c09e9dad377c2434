/*
 * Request parameters for listing goods: category, page, page size, and sort column and direction.
 */
package com.lu9.bean;

public class JiFenGoodsParamsBean {
	public int cateId;
	public int page;
	public int PageSize;
	public int sortColumn;    //0全部,5综合,1时间,2销量,3人气(热门),4积分(价格)
	public int sortDirection; //0默认;0降序, 1升序

	/**
	 * The pageSize argument goes to the field spelled PageSize.
	 */
	public JiFenGoodsParamsBean(int cateId, int page, int pageSize, int sortColumn, int sortDirection) {
		this.cateId = cateId;
		this.page = page;
		this.PageSize = pageSize;
		this.sortColumn = sortColumn;
		this.sortDirection = sortDirection;
	}
}
