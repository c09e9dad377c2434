/*
 * Response whose data lists each store's id with its shipping fee, kept as a String.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述:修改配送方式返回数据 总运费 ，店铺运费
 */
public class ModifyOrderResult implements Serializable {

    public String code;
    public String message;
    public List<Data> data;

    public class Data implements Serializable {

        public String shopFee;
        public String storeid;
    }
}
