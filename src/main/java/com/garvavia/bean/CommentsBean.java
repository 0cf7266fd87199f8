/*
 * A comment's user id, text and time, all kept as strings, with getters and setters and nothing
 * else.
 */
package com.garvavia.bean;

public class CommentsBean {
	private String userId;
	private String content;
	private String time;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
