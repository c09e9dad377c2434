/*
 * Response listing subordinate managers: code, message and Data entries with username, mobile,
 * avatar and sortLetters, all held as strings.
 */
package com.lu9.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 下线经理
 */
public class BellowManagerBean implements Serializable
{
	public String code;
	public String message;
	public List<Data> data;
	
	public class Data implements Serializable
	{
		public String username;
		public String mobile;
		public String avatar;
		public String sortLetters;
	}
}
