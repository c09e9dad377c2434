/*
 * Holds a code, a message and one Data block with order, receiver and shop values and a proList of
 * product lines.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailData implements Serializable {
    public String code;
    public String message;
    public Data data;

    public class Data implements Serializable {
        public String orderId;
        public String OSN;
        /**
         * expenses, surplusmoney and backCash are boxed, so they are null when unset, and unboxing
         * them to double then throws NullPointerException.
         */
        public Double expenses;
        public Double surplusmoney;
        public Double backCash;
        public String orderStatusTitle;
        public int orderStatus;
        public String orderAmount;
        public String addTime;
        public String pRemark;
        public String consignee;
        public String shipSN;
        public String mobile;
        public String address;
        public String shopId;
        public String shopName;

        public List<ProList> proList;

        public class ProList implements Serializable {
            public String proId;
            public String proImg;
            public String proName;
            public String proDetail;
            public int number;
            public Double proPrice;
            public String managerTitle;
            /**
             * ExIntegral is a primitive, so it reads 0.0 when never set, unlike the boxed
             * proPrice.
             */
            public double ExIntegral;
        }
    }
}
