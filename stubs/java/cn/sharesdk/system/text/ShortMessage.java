// Stand-in for ShareSDK's cn.sharesdk.system.text.ShortMessage: only its platform name.
package cn.sharesdk.system.text;

public class ShortMessage {

	public static final String NAME = "ShortMessage";
}
