/*
 * Plain holder. isDefault defaults to false and the strings default to null.
 */
package com.lu9.bean;

public class ReceiverInfo {
    public boolean isDefault;
    public String address;
    public String Consignee;
    public String mobile;
    public String said;
}
