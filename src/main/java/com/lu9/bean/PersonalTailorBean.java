/*
 * Holds a code, a message and one Data block with summary strings, an int type and a list of
 * TailorList lines. total and backCash are Strings, while shopPrice is a boxed Double that stays
 * null when unset, and the int quantity stays 0.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class PersonalTailorBean implements Serializable {
    public String code;
    public String message;
    public Data data;

    public class Data implements Serializable {
        public String EncryptionStr;
        public String pids;
        public String total;
        public String backCash;
        public int type;
        public List<TailorList> list;

        public class TailorList implements Serializable {
            public String pid;
            public String title;
            public String sku;
            public Double shopPrice;
            public int quantity;
            public String shopid;
            public String shopName;
            public String image;
            public String remark;
        }
    }
}
