/*
 * Holds one tab: a background Bitmap, a title, the tab id, its second-level items and whether that
 * level is open.
 */
package com.lu9.bean;

import android.graphics.Bitmap;

import java.util.List;

public class HomeItemBean {

	public Bitmap bgBitmap;
	public String tabTitle;
	
	public String fid;  //这个是每个Tab所对应的id
	
	public  List<SecondCategoryBean> tabItems;
	
    public boolean isOpenSecondCategory;  //默认不展开bottom的fragment
    
	public HomeItemBean(){
	     isOpenSecondCategory = false;
	}
	
	@Override
	public String toString() {
		// fid and isOpenSecondCategory are left out of this text.
		return "HomeItemBean [bgBitmap=" + bgBitmap + ", tabTitle=" + tabTitle
				+ ", tabItems=" + tabItems + "]";
	}
	
}
