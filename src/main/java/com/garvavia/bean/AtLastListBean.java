/*
 * One atlas picture: its path, which NewsPhonoFragmentAdapter reads for each page, and a
 * description; Serializable so it can go into a Bundle.
 */
package com.garvavia.bean;

import java.io.Serializable;

public class AtLastListBean implements Serializable {
	private String picPath;
	private String desc;

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
