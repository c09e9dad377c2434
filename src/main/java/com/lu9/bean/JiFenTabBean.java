/*
 * Holds one tab's int id and its display name.
 */
package com.lu9.bean;

/**
 * @Description: 积分TabItem的bean类.
 */
public class JiFenTabBean {
    public int tabId; 
    public String tabName;
}
