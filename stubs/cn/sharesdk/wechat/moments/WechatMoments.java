package cn.sharesdk.wechat.moments;

/**
 * Stand-in for the ShareSDK platform WechatMoments, which the registry does not serve: only its name, which
 * OnekeyShare is told to share to.
 */
public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
