// Stand-in for ShareSDK's cn.sharesdk.wechat.favorite.WechatFavorite: only its platform name.
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {

	public static final String NAME = "WechatFavorite";
}
