/*
 * Plain request holder: user id, type, page number and size.
 */
package com.lu9.bean;

public class YouHuiQuanParams {

    public String uId;
    public int pageSize;
    public String type;
    public int pageNumber;
}
