package com.lu9.bean;

import java.io.Serializable;

/**
 * 功能描述:清单详情bean类
 */
public class InfoListDetailsBean implements Serializable {

    public String code;
    public String message;
    public Data data;

    public class Data implements Serializable {

        /**
         * Fields here start with capitals, unlike InfoDetailsBean, so the two are not
         * interchangeable.
         */
        public int VisitCount;
        public String Title;
        public String CreateTime;
        public String Content;
        public int Id;
        public int IsShow;
        public int BrandsId;
        public int NewsType;
        public int DisplayOrder;
        public String BrandsName;
    }
}
