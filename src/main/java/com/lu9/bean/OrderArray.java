/*
 * Holds order values as strings. childList starts as an empty ArrayList, so code can add to it
 * without a null check unless it is reassigned.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderArray implements Serializable {
    public String oid;
    public String OSN;
    public String addTime;
    public String couponCode;
    public String orderAmount;
    public String orderState;
    public String shipFee;
    public List<ChildOrder> childList = new ArrayList<>();
}
