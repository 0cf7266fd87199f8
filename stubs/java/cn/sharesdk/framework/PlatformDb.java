// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (the user data a platform keeps after login).
package cn.sharesdk.framework;

public class PlatformDb {

	private String userName;

	public String getUserName() {
		return userName;
	}
}
