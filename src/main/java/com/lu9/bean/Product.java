/*
 * Holds one product's strings plus the isChecked and isShowEditForType flags.
 */
package com.lu9.bean;

public class Product {
    public String pId;
    public String pImgUrl;
    public String pName;
    public String pSinglPrice;
    public String pNumPrice;
    public String pNum;
    public String pAttachInfo;
    public boolean isChecked;
    /**
     * Starts at -1, not the int default 0, until code sets it.
     */
    public int isShowEditForType = -1;

    @Override
    public String toString() {
        // Shows pSinglPrice under the label pPrice and leaves out pNumPrice and isShowEditForType.
        return "Product [pId=" + pId + ", pImgUrl=" + pImgUrl + ", pName="
                + pName + ", pPrice=" + pSinglPrice + ", pNum=" + pNum
                + ", pAttachInfo=" + pAttachInfo + ", isChecked=" + isChecked
                + "]";
    }


}
