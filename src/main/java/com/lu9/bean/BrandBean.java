/*
 * Brand record with ID, name, and logo and image URLs; its brandBeans list starts empty, not null.
 */
package com.lu9.bean;

import java.util.ArrayList;

/**
 * 品牌信息
 */
public class BrandBean
{
	public int bId;
	public String bLogoImgUrl;
	public String bName;
	public String bImgUrl;
	
	public ArrayList<BrandBean> brandBeans = new ArrayList<BrandBean>();
}
