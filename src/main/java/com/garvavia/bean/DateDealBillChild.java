/*
 * One programme item as AirListAdapter shows it: name and start time as text, while type and url
 * decide its play button. A type of "live" returns to the stream; otherwise a non-empty url is
 * played.
 */
package com.garvavia.bean;

public class DateDealBillChild {
	private String name;
	private String startTime;
	private String type;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
