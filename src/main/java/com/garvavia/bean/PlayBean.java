/*
 * Two static String fields, shared across the whole process and null until something assigns them.
 */
package com.garvavia.bean;

public class PlayBean {

	public static String URL;
	public static String NAME;
}
