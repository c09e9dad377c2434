/*
 * Request parameters for a category listing, with paging values held as strings.
 */
package com.lu9.bean.post;

/**
 * 商品分类三级menu接口使用
 */
public class ThirdMenu {
    public String cateId;

    public String sortColumn;
    public String sortDirection;
    public String page;
    public String pageSize;
}
