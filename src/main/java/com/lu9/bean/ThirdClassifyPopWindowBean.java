/*
 * Holds one name string, read and written only through its getter and setter.
 */
package com.lu9.bean;

public class ThirdClassifyPopWindowBean {
    private String ThirdItem_Name;

    public String getThirdItem_Name() {
        return ThirdItem_Name;
    }

    public void setThirdItem_Name(String thirdItem_Name) {
        ThirdItem_Name = thirdItem_Name;
    }
}
