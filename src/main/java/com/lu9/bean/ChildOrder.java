package com.lu9.bean;

/**
 * All fields are strings, including the state, count and amount, so parse them before comparing or
 * adding.
 */
public class ChildOrder {
	//showImgUrl           (string)          商品图片URL
	public String showImgUrl;
	
	//orderState           (string)          状态 0:已提交，1:已付款，2:处理中。3:处理完成，4:已评论,5：退货处理中，6：退货处理完成
	public String orderState;
	
	//buyCount             (string)           购买数量
	public String buyCount;
	
	//surPlusMoney            (string)         支付金额
	public String surPlusMoney;
	
	//storeName               (string)         品牌名称
	public String storeName;
}
