/*
 * Plain holder. proStatus defaults to false, and every other field is a String.
 */
package com.lu9.bean;

public class OrderProduct {
    public String proName;
    public String proDetail;
    public boolean proStatus;
    public String number;
    public String proId;
    public String proImg;
    public String proPrict;
}
