/*
 * Login reply holding a message, a user id and a user name, all strings; the class only gets and
 * sets them.
 */
package com.garvavia.bean;

public class LoginBean {
	private String message;
	private String userid;
	private String username;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
