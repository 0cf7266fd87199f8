package com.garvavia.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A topic picture: the service sends it in the news shape, whose title is "name".
 */
public class SubjectBean {
	@SerializedName("name")
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
