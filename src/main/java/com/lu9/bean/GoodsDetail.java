/*
 * Plain holder for item display fields, all kept as String apart from the image URL list.
 */
package com.lu9.bean;

import java.util.List;

public class GoodsDetail {

    public String pStock;
    public String pOriginalPrice;
    public String overTime;
    public String pTitle;
    public String pNowPrice;
    public String brandName;
    public String pDes;
    public String isSimpleTag;
    public String serverTime;
    public List<String> goodsImgsUrl;
    public String pDetailImgUrl;

    public AttachInfo attachInfo;

    /**
     * Only code within GoodsDetail can call the private constructor, so other classes cannot
     * create one with new.
     */
    class AttachInfo {

        private AttachInfo() {
        }
    }


}
