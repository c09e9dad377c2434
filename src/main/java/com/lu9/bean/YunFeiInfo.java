/*
 * Pairs an sId string with an sYunFei string; it has no methods.
 */
package com.lu9.bean;

public class YunFeiInfo {

    public String sId;
    public String sYunFei;
}
