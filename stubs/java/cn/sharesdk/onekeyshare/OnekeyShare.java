// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare: show() hands title, text and url to Android's share chooser.
package cn.sharesdk.onekeyshare;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

	private boolean silent;
	private String title;
	private String text;
	private String titleUrl;
	private String imageUrl;
	private String url;
	private String platform;
	private List<String> hiddenPlatforms = new ArrayList<String>();

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	/** The system chooser has no login step, so there is nothing to disable. */
	public void disableSSOWhenAuthorize() {
	}

	/** The system chooser is always a dialog. */
	public void setDialogMode() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void addHiddenPlatform(String name) {
		hiddenPlatforms.add(name);
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void show(Context context) {
		String body = text == null ? "" : text;
		if (url != null) {
			body = body + " " + url;
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, body);
		Intent chooser = Intent.createChooser(send, title);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
