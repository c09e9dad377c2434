package com.lu9.base;

/**
 * 数据的基类
 */
public class BaseBean<T> {

	/** 返回码. */
	public String code;
	/** 返回消息. */
	public String message;
}
