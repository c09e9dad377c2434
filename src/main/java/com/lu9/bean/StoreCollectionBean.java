/*
 * Holds a code, a message and a list of Data entries. Each entry has an int id and a shopName with
 * a shopList of products whose ShopPrice is a boxed Double, null when unset.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class StoreCollectionBean implements Serializable {


    public String code;
    public String message;

    public List<Data> data;


    public class Data implements Serializable {
        public int id;
        public String shopName;
        public List<ShopList> shopList;

        public class ShopList implements Serializable {
            public int pid;
            public String Name;
            public Double ShopPrice;
            public String Image;
        }
    }
}
