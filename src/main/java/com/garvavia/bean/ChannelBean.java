/*
 * Live channel record holding an id, a name, an int type, a picture address and an HLS address.
 * AirAdapter shows its name and its picture. Because it is Serializable, it can be put into an
 * Intent or a Bundle.
 */
package com.garvavia.bean;

import java.io.Serializable;

/**
 * A live channel; type 1 is TV, 0 radio.
 */
public class ChannelBean implements Serializable {
	private String id;
	private String name;
	/**
	 * Per the class comment, 1 is TV and 0 radio; an unset field reads 0.
	 */
	private int type;
	private String channelPic;
	private String addressHLSURL;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getChannelPic() {
		return channelPic;
	}

	public void setChannelPic(String channelPic) {
		this.channelPic = channelPic;
	}

	public String getAddressHLSURL() {
		return addressHLSURL;
	}

	public void setAddressHLSURL(String addressHLSURL) {
		this.addressHLSURL = addressHLSURL;
	}
}
