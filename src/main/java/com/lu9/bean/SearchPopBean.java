/*
 * Plain holder pairing a cateId with a name.
 */
package com.lu9.bean;

public class SearchPopBean {
    public String cateId;
    public String name;

}
