/*
 * One news channel as ChannelManage reads and writes it: an int id and a name; parentId is not
 * stored there.
 */
package com.garvavia.bean;

public class ChannelItem {
	private int id;
	private String name;
	private String parentId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
}
