/*
 * Search response: Data holds porList, a list of results each carrying price, pid, name and image.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述:首页搜索bean类
 */
public class HomeSearchBean implements Serializable {

    public String code;
    public Data data;
    public String message;


    public class Data implements Serializable {

        public List<PorList> porList;


        public class PorList implements Serializable {
            /**
             * Price is a String here, not a Double as in GoodsCollectionBean.
             */
            public String ShopPrice;
            public String pid;
            public String Name;
            public String Image;
        }
    }
}
