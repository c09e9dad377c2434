/*
 * Holds a code, a message and a list of Data entries. Each entry carries order totals and its
 * OrderChidList sub-entries with shop, status and quantity values.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListData implements Serializable {
    public String code;
    public String message;
    public List<Data> data;

    public class Data implements Serializable {
        public String orderId;
        public String OSN;
        public int isPay;
        public String orderAmount;
        public String couponTitle;
        public String expenses;
        public String couponCode;
        public String managerTitle;
        /**
         * The field shares its name with the inner class. Java keeps field and type names apart,
         * so both resolve.
         */
        public List<OrderChidList> OrderChidList;

        public class OrderChidList implements Serializable {
            public String goodsImg;
            public String oid;
            public String orderStatusTitle;
            public String orderChildAmount;
            public int orderStatus;
            public int shopId;
            public String shopName;
            public int quantity;
        }
    }
}
