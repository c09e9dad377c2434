/*
 * Groups one shop's cart products with the shop's selection, edit, shipping-fee and remark state,
 * serializable together with the ProData entries it holds.
 */
package com.lu9.bean.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreData implements Serializable {

    private static final long serialVersionUID = -6451113249891938857L;

    public String shopName;     //商店名称
    public String shopId;       //商店ID
    /**
     * Initialized to an empty list so callers can add and iterate without a null check.
     */
    public List<ProData> proList = new ArrayList<ProData>();    //存储ProData
    public boolean isChecked;   //商店是否选择
    public boolean isEdit;      //商店是否编辑
    public double storeExpress; //商店快递
    public String storeRemarks; //商店（个人）备注信息

    /**
     * ProData does not override equals, so this removes only the first occurrence of the same
     * instance; an equal-looking copy or an absent item leaves the list unchanged.
     */
    public void removeProduct(ProData proData) { proList.remove(proData); }

    @Override
    public String toString() {
        return "StoreData{" +
                "shopName='" + shopName + '\'' +
                ", shopId='" + shopId + '\'' +
                ", proList=" + proList +
                ", isChecked=" + isChecked +
                ", isEdit=" + isEdit +
                ", storeExpress=" + storeExpress +
                ", storeRemarks='" + storeRemarks + '\'' +
                '}';
    }
}
