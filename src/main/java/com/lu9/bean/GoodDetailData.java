/*
 * Response for one item: code and message around a Data record with prices, stock, shop and brand
 * fields, a list of SkuInfoArray groups whose Value entries carry an attribute and an image, and
 * an Img record holding an image list.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

   /**
    * 物品详情
    */

public class GoodDetailData  implements Serializable{

    public String code;
    public Data data;
    public String message;

    public class Data implements Serializable{

        public String Name;
        /**
         * ShopPrice, MarketPrice, ExIntegral and pDes are boxed Double, so they stay null when
         * unset, and unboxing one into a double then throws NullPointerException.
         */
        public Double ShopPrice;       //商品现价
        public Double MarketPrice;    //商品原价
        public String Description;        //商品描述
        public int StockNum;           //商品库存数量
        public int State;              //商品是否支持积分兑换 “0”支持； “-3”不支持积分兑换
        public int isSimpleTag;        //是否可以选规格  0：默认值，1只有一个sku,不可以选规格
        public String Pid;             //商品Id
        public String ShopId;          //店铺id
        public List<SkuInfoArray> SkuInfoArray;        //商品尺寸的数组
        /** 参与积分兑换的商品积分 */
        public Double ExIntegral;
        public Double pDes;
        public String title;
         public String startTime;
        public String Overtime;
        public String shopName;
        public String BrandId;
        public String BrandName;
        public String Datetimenow;
        public Img img;
        /**
         * Each group pairs one key with the values listed under it.
         */
        public class SkuInfoArray implements Serializable{

            public String key;
            public List<Value> value;

            public class Value implements Serializable{

                public String PId;
                public String AttrValue;
                public String Image;
                public int AttrShowType;
            }
        }
        public class Img implements Serializable{
            public List<String> ImageArray;
            public String showimg;
        }
    }
}
