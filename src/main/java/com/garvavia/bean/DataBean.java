/*
 * One value of LiveDateBean's date map: two strings, dataday and xingqi, with no logic;
 * Serializable along with that map.
 */
package com.garvavia.bean;

import java.io.Serializable;

public class DataBean implements Serializable {
	private String dataday;
	private String xingqi;

	public String getDataday() {
		return dataday;
	}

	public void setDataday(String dataday) {
		this.dataday = dataday;
	}

	public String getXingqi() {
		return xingqi;
	}

	public void setXingqi(String xingqi) {
		this.xingqi = xingqi;
	}
}
