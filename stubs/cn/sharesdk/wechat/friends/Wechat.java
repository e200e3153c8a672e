package cn.sharesdk.wechat.friends;

/**
 * Stand-in for the ShareSDK platform Wechat, which the registry does not serve: only its name, which
 * OnekeyShare is told to share to.
 */
public class Wechat {

    public static final String NAME = "Wechat";
}
