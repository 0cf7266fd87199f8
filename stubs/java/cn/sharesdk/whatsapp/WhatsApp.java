// Stand-in for ShareSDK's cn.sharesdk.whatsapp.WhatsApp: only its platform name.
package cn.sharesdk.whatsapp;

public class WhatsApp {

	public static final String NAME = "WhatsApp";
}
