/*
 * Registration reply holding one message string and nothing else at all.
 */
package com.garvavia.bean;

public class RegisterBean {
	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
