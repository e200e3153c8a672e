package cn.sharesdk.tencent.qq;

/**
 * Stand-in for the ShareSDK platform QQ, which the registry does not serve: only its name, which
 * OnekeyShare is told to share to.
 */
public class QQ {

    public static final String NAME = "QQ";
}
