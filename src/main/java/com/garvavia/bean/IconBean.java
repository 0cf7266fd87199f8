/*
 * A menu entry holding a name and a menu URL, both plain strings, with no logic.
 */
package com.garvavia.bean;

public class IconBean {
	private String name;
	private String menuUrl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMenuUrl() {
		return menuUrl;
	}

	public void setMenuUrl(String menuUrl) {
		this.menuUrl = menuUrl;
	}
}
