/*
 * Brand product record with private fields behind plain getters and setters: brand ID, product ID,
 * name, a data string, an image URL and an integer price.
 */
package com.lu9.bean;

public class Brand_GoodsBean {

    private int bid;
    private int pId;
    private String pName;
    private String pData;
    private String pImgUrll;
    /**
     * An int price can only hold whole numbers, in whatever unit the caller chooses.
     */
    private int pPrice;


    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getpData() {
        return pData;
    }

    public void setpData(String pData) {
        this.pData = pData;
    }

    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public String getpImgUrll() {
        return pImgUrll;
    }

    public void setpImgUrll(String pImgUrll) {
        this.pImgUrll = pImgUrll;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public int getpPrice() {
        return pPrice;
    }

    public void setpPrice(int pPrice) {
        this.pPrice = pPrice;
    }


}
