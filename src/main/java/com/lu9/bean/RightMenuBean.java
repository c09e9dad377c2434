/*
 * Mutable bean with one right-menu item's display name, which is null until setMenuItemName is
 * called.
 */
package com.lu9.bean;

/**
 * 右侧菜单的一项
 */
public class RightMenuBean {

	private String menuItemName;

	public String getMenuItemName() {
		return menuItemName;
	}

	public void setMenuItemName(String menuItemName) {
		this.menuItemName = menuItemName;
	}
}
