/*
 * Holds a storeId, paging, a keyword and int sort settings, all set by the constructor.
 */
package com.lu9.bean;


public class StoreDetailsParamsBean {
    public String storeId;

    /**
     * pageNumber precedes pageSize and sortColumn precedes sortDirection. Each pair shares the int
     * type, so swapping compiles.
     */
    public StoreDetailsParamsBean(String storeId, int pageNumber, int pageSize, String keywords, int sortColumn, int sortDirection) {
        this.storeId = storeId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        Keywords = keywords;
        this.sortColumn = sortColumn;
        this.sortDirection = sortDirection;
    }

    public int pageNumber;
    public int pageSize;
    public String Keywords;
    public int sortColumn;
    public int sortDirection;
}
