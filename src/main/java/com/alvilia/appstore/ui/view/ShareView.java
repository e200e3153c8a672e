/*
 * Shows share buttons as a separate application window and, on a button tap, opens a OnekeyShare
 * dialog for that platform. show2 stores the title, icon URL and target URL, rejects any null or
 * empty value with a toast, and adds the view to the WindowManager if it is not attached. Every
 * click on the view, on a platform button or the outer area, ends by removing the window through
 * hide.
 */
package com.alvilia.appstore.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alvilia.appstore.R;

public class ShareView extends FrameLayout implements View.OnClickListener {
    private String title;
    private String iconUrl;
    private String targetUrl;

    public ShareView(Context context) {
        super(context);
        inflateViews(getContext());
    }

    private void inflateViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_share_view, this);

        findViewById(R.id.share_to_wechat).setOnClickListener(this);
        findViewById(R.id.share_to_wechatmoments).setOnClickListener(this);
        findViewById(R.id.share_to_qq).setOnClickListener(this);
        findViewById(R.id.share_to_sinaweibo).setOnClickListener(this);

        //点击外部区域关闭
        findViewById(R.id.outer_view).setOnClickListener(this);
    }

    /**
     * Builds a new OnekeyShare from the stored fields on each call; every platform gets the icon
     * URL, and title and link go into the fields that platform reads.
     */
    private void shareTo(String platformName) {
        OnekeyShare oks = new OnekeyShare();
        //不使用静默分享
        oks.setSilent(false);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        //disable the SSO.
        oks.disableSSOWhenAuthorize();
        //指定share的平台
        oks.setPlatform(platformName);

        if (platformName.equals(Wechat.NAME) || platformName.equals(WechatMoments.NAME)) {
            oks.setTitle(title);
            oks.setUrl(targetUrl);
        } else if (platformName.equals(QQ.NAME)) {
            oks.setTitle(title);
            oks.setTitleUrl(targetUrl);
            //sina
        } else if (platformName.equals(SinaWeibo.NAME)) {
            String text = title;
            if (title != null) {
                if (targetUrl != null) {
                    if (targetUrl.startsWith("http")) {
                        text = title + "\r\n" + targetUrl;
                    } else {
                        text = title + "\r\n" + "http://" + targetUrl;
                    }
                }
            } else {
                text = targetUrl;
            }
            oks.setText(text);
        }

        //设置分享的图标
        oks.setImageUrl(iconUrl);
        oks.show(getContext());
    }

    /**
     * The fields are set before the checks, so a rejected call still replaces what a later click
     * on an attached view would share.
     */
    public void show2(String title, String iconUrl, String targetUrl) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.targetUrl = targetUrl;

        if (title == null || title.isEmpty()) {
            Toast.makeText(getContext(), "标题不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (iconUrl == null || iconUrl.isEmpty()) {
            Toast.makeText(getContext(), "icon不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (targetUrl == null || targetUrl.isEmpty()) {
            Toast.makeText(getContext(), "目标链接不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Adding only when unattached stops a second show2 from adding the same view twice.
        if (getParent() == null) {
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // 设置Window flag
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            params.format = PixelFormat.RGBA_8888;

            setLayoutParams(params);
            windowManager.addView(this, params);
        }
    }

    /**
     * Returns true if the view was attached and removed, false if nothing was showing.
     */
    public boolean hide() {
        if (getParent() != null) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(this);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //分享到微信好友
            case R.id.share_to_wechat:
                shareTo(Wechat.NAME);
                break;
            case R.id.share_to_wechatmoments:
                shareTo(WechatMoments.NAME);
                break;
            case R.id.share_to_qq:
                shareTo(QQ.NAME);
                break;
            case R.id.share_to_sinaweibo:
                shareTo(SinaWeibo.NAME);
                break;
            default:
                break;
        }
        // Runs for every id, so the window closes after a share starts as well as on an outside
        // tap.
        hide();
    }

}
