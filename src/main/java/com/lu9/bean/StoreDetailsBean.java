/*
 * Holds a code, a message and one Data block with shopName, bannerImg and a porList of products.
 * Pid is a String here and ShopPrice is a boxed Double.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class StoreDetailsBean implements Serializable {

    public String code;
    public String message;
    public Data data;

    public class Data implements Serializable {
        public String shopName;
        public String bannerImg;

        public List<PorList> porList;

        public class PorList implements Serializable {
            public String Pid;
            public String Name;
            public String ShowImg;
            public Double ShopPrice;
        }
    }
}
