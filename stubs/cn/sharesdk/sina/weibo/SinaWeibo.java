package cn.sharesdk.sina.weibo;

/**
 * Stand-in for the ShareSDK platform SinaWeibo, which the registry does not serve: only its name, which
 * OnekeyShare is told to share to.
 */
public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
