/*
 * Order-submission request holder. Its constructor creates an empty ReceiverInfo and an empty
 * yunFeiList, so neither starts null.
 */
package com.lu9.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 提交订单填写信息requst
 *
 */
public class ConfirmOrderBean {

	public ReceiverInfo receiverInfo;
	
	public String allOrderFanXian ;
	
	public List<YunFeiInfo> yunFeiList;
	
	
	public ConfirmOrderBean()
	{
		receiverInfo = new ReceiverInfo();
		yunFeiList = new ArrayList<YunFeiInfo>();
	}
	
}
