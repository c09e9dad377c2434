/*
 * Serializable bundle of dialog content: title, message, left and right button text, an extras
 * string and a force-update flag.
 */
package com.lu9.bean;

import java.io.Serializable;

/**
 * 对话框数据bean
 */
public class DialogBean implements Serializable {
	
	private static final long serialVersionUID = 6185714968586517550L;
	
	public String msg;
	public String leftMenuText;
	public String rightMenuText;
	public String title;
	public String extras;
	public boolean isForceUpdate;
	
	/**
	 * The parameters take rightMenuText before leftMenuText, the reverse of the field order, so
	 * callers must pass them in that order.
	 */
	public DialogBean(String title, String msg, String rightMenuText,
			String leftMenuText, String extras, boolean isForceUpdate) 
	{
		this.title = title;
		this.msg = msg;
		this.rightMenuText = rightMenuText;
		this.leftMenuText = leftMenuText;
		this.extras = extras;
		this.isForceUpdate = isForceUpdate;
	}
}
