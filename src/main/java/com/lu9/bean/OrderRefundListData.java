/*
 * Holds a code, a message and a list of Data entries. Every entry field, including price and
 * quantity, is a String, so arithmetic needs parsing first.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class OrderRefundListData implements Serializable {
    public String code;
    public String message;
    public List<Data> data;

    public class Data implements Serializable {
        public String state;
        public String img;
        public String orderOSN;
        public String title;
        public String price;
        public String sku;
        public String quantity;


    }
}
