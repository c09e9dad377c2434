/*
 * receiverInfo starts as a fresh ReceiverInfo, but proList starts null and must be assigned before
 * use.
 */
package com.lu9.bean;

import java.util.List;

public class OrderDetailBean {
    public ReceiverInfo receiverInfo = new ReceiverInfo();
    public String orderAmount;
    public String OSN;
    public String orderState;
    public String addTime;
    public List<OrderProduct> proList;
}
