// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (a share platform with its stored user data).
package cn.sharesdk.framework;

public class Platform {

	private PlatformDb db = new PlatformDb();

	public PlatformDb getDb() {
		return db;
	}
}
