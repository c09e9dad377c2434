/*
 * Holds an advert's image, description and URL as strings.
 */
package com.lu9.bean;

/**
 * @description: 首页广告bean
 */
	public class HomeAdv  {

	
	public String advImg;
	public String adDes;
	public String adbUrl;
}
