/*
 * Plain holder for phone and yzm strings, both null until assigned.
 */
package com.lu9.bean;

public class PswParamsBean {
    public String phone;
    public String yzm;

}
