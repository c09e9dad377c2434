/*
 * Plain holder for password, phone and token strings, all null until assigned.
 */
package com.lu9.bean;


public class NewPswParamsBean {

    public String password;
    public String phone;
    public String token;
}
