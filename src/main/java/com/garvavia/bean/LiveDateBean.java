package com.garvavia.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A channel's week of days (key: day index) sent with it to the play screen.
 */
public class LiveDateBean implements Serializable {
	private Map<String, DataBean> date;
	private String nodeid;

	public Map<String, DataBean> getDate() {
		return date;
	}

	public void setDate(Map<String, DataBean> date) {
		this.date = date;
	}

	public String getNodeid() {
		return nodeid;
	}

	public void setNodeid(String nodeid) {
		this.nodeid = nodeid;
	}
}
