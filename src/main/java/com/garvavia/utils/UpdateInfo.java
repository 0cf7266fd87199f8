package com.garvavia.utils;

/** The newest version's number, description and apk url. */
public class UpdateInfo {
	private String version;
	private String description;
	private String url;

	public String getVersion() {
		return version;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}
}
