/*
 * Holds one cart product's editable state as public mutable fields, serialized along with its
 * owning store entry. Quantity, price and total are strings, and each has a backup copy kept
 * beside it. Callers set and read the fields directly, and nothing here validates them.
 */
package com.lu9.bean.post;

import java.io.Serializable;

/**
 * 产品data
 */
public class ProData implements Serializable {
    private static final long serialVersionUID = -6451113249891938327L;
    public String number;       //编辑页面当前数量
    public String numberBackup; //编辑页面当前数量备份
    public int proStatus;       //产品是否下架
    public String proId;        //产品ID
    public String proDetail;    //产品描述
    public String Name;         //产品名称
    public String proPrice;     //产品价格
    public String proPriceBackup;   //产品价格备份
    public String proImg;       //产品图片
    public String pNumPrice;    //产品总价
    public String pNumPriceBackup;  //产品总价备份
    public String remark;       //产品备注信息
    public boolean isChecked;   //产品是否选择

    /**
     * Starts at -1 rather than the int default 0, so a freshly created item has a distinct value
     * before any display type is assigned.
     */
    public int isShowEditForType = -1;      //编辑规格信息的显示类型

    /**
     * Lists every field except remark.
     */
    @Override
    public String toString() {
        return "ProData{" +
                "number='" + number + '\'' +
                ", numberBackup='" + numberBackup + '\'' +
                ", proStatus=" + proStatus +
                ", proId='" + proId + '\'' +
                ", proDetail='" + proDetail + '\'' +
                ", Name='" + Name + '\'' +
                ", proPrice='" + proPrice + '\'' +
                ", proPriceBackup='" + proPriceBackup + '\'' +
                ", proImg='" + proImg + '\'' +
                ", pNumPrice='" + pNumPrice + '\'' +
                ", pNumPriceBackup='" + pNumPriceBackup + '\'' +
                ", isChecked=" + isChecked +
                ", isShowEditForType=" + isShowEditForType +
                '}';
    }
}
