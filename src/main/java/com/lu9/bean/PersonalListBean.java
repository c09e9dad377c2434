/*
 * Holds a code, a message and one Data block with a head image URL, a nickname and four int
 * counters, which read 0 when unset.
 */
package com.lu9.bean;

import java.io.Serializable;

public class PersonalListBean implements Serializable {
    public String code;
    public String message;
    public Data data;


    public class Data implements Serializable {
        public String uHeadImgUrl;
        public String uNickName;
        public int uWaitPayNum;
        public int uReturnSwapGoodsNum;
        public int uWaitReceGoodsNum;
        public int uWaitSendGoodsNum;
    }
}
