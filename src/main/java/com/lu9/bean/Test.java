/*
 * Holds a code, a message and one Data block with a porList. Here ShopPrice is an int, so it holds
 * whole numbers only.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

public class Test implements Serializable {



    public String code;

    public Data data;

    public String message;


    public class Data implements Serializable {

        public List<PorList> porList;

        public class PorList implements Serializable{
            public int pid;
            public String Name;
            public int ShopPrice;
            public String Image;


        }
    }
}
