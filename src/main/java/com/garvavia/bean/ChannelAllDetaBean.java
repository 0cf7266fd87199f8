/*
 * Wraps a list of ChannelBean records under the single field channels.
 */
package com.garvavia.bean;

import java.util.List;

public class ChannelAllDetaBean {
	private List<ChannelBean> channels;

	public List<ChannelBean> getChannels() {
		return channels;
	}

	public void setChannels(List<ChannelBean> channels) {
		this.channels = channels;
	}
}
