package cn.sharesdk.onekeyshare;

/**
 * Stand-in for ShareSDK's OnekeyShare themes, which the registry does not serve.
 */
public enum OnekeyShareTheme {
    CLASSIC
}
