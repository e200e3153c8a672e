package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for ShareSDK's OnekeyShare, which the registry does not serve: nothing goes to a
 * platform. show() hands what would be shared (title, text and links, naming the platform) to the
 * system's share chooser as plain text.
 */
public class OnekeyShare {

    private boolean silent;
    private String platform;
    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String imageUrl;

    /**
     * A silent share skips the page that shows the content, so it goes straight to the send intent.
     */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * The theme styles ShareSDK's own share page; the system chooser used here has its own look.
     */
    public void setTheme(OnekeyShareTheme theme) {
    }

    /**
     * No platform client is asked to authorize here, so there is no single sign-on to turn off.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void show(Context context) {
        StringBuilder content = new StringBuilder();
        for (String part : new String[]{title, text, url, titleUrl, imageUrl}) {
            if (part != null) {
                content.append(content.length() == 0 ? "" : "\n").append(part);
            }
        }
        String heading = "分享到 " + platform;
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TITLE, heading)
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, content.toString());
        Intent intent = silent ? send : Intent.createChooser(send, heading);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
