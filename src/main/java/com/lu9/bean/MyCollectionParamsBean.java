/*
 * Plain holder. pageNumber and pageSize stay 0 and the strings stay null until assigned.
 */
package com.lu9.bean;



public class MyCollectionParamsBean {
    public String type;
    public String uId;
    public int pageNumber;
    public int pageSize;

}
