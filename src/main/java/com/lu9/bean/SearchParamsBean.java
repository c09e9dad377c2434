/*
 * Holds search filters and paging, all set by the constructor. It takes four Strings, then page
 * and pageSize, so same-typed neighbours can be swapped without a compile error.
 */
package com.lu9.bean;

public class SearchParamsBean {
    public String cateId;
    public String sortColumn;
    public String sortDirection;
    public String keyword;
    public int page;
    public int pageSize;

    public SearchParamsBean(String cateId, String sortColumn, String sortDirection, String keyword, int page, int pageSize) {
        this.cateId = cateId;
        this.sortColumn = sortColumn;
        this.sortDirection = sortDirection;
        this.keyword = keyword;
        this.page = page;
        this.pageSize = pageSize;
    }
}
