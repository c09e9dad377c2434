/*
 * Holds categorys and cPids strings, null until set, both shown by toString.
 */
package com.lu9.bean;

public class SecondCategoryBean {
    public String categorys;
    public String cPids;


    @Override
    public String toString() {
        return "SecondCategoryBean [categorys=" + categorys + ", cPids="
                + cPids + "]";
    }


}
