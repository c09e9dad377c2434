/*
 * Holds a uid with paging values. The constructor takes pageSize before pageIndex, and both are
 * ints, so swapped arguments still compile.
 */
package com.lu9.bean;


public class MyUserParamsBean {
    public String uid;
    public int pageSize;
    public int pageIndex;

    public MyUserParamsBean(String uid, int pageSize, int pageIndex) {
        this.uid = uid;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
