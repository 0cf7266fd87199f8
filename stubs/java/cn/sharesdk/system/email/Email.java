// Stand-in for ShareSDK's cn.sharesdk.system.email.Email: only its platform name.
package cn.sharesdk.system.email;

public class Email {

	public static final String NAME = "Email";
}
