/*
 * Starts activities for the app, with every public method leading into one of two routines that
 * apply the same rule. When the context is an Activity and resultId is not -1, the start uses
 * startActivityForResult; otherwise it is a plain startActivity, with FLAG_ACTIVITY_NEW_TASK added
 * for a non-Activity context. Enter and exit transitions are overridden only for an Activity
 * context. Paths that take a Bundle attach extras only when it is non-null and non-empty.
 */
package com.alvilia.appstore.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.activity.LoginActivity_;
import com.alvilia.appstore.ui.activity.ManageActivity_;
import com.alvilia.zxing.activity.CaptureActivity_;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 全局的页面跳转类
 * 建议这个类全场使用单例
 *
 */
@Singleton
public class ActivityNavigator {
    /**
     * 对外实例化单例模式
     */
    @Inject
    public ActivityNavigator() {

    }

    /**
     * 启动管理页面
     */
    public void startManageActivity(Context context) {
        startActivity(context, ManageActivity_.class);
    }

    /**
     * 启动登录页面
     *
     * @param context  上下文
     * @param resultId 请求码
     */
    public void startLoginActivityForResult(Context context, int resultId) {
        // Passes a null bundle, so the login intent carries no extras; the fade-in-right and
        // left-back animations apply only when the context is an Activity.
        startActivityForResultWithAnimation(context, resultId, LoginActivity_.class, null, R.anim.fade_in_right,R.anim.activity_left_back);
    }

    /**
     * 带参数带回退前动画的请求参数
     * 动画是从左滑入
     */
    public void startIntentForResultWithSlide(Context context, int resultId, Intent intent) {
        startIntentForResultWithAnimation(context, resultId, intent,
                R.anim.fade_in_left,R.anim.activity_back);
    }

    /**
     * 带参数带动画的页面跳转
     */
    public void startIntentForResultWithAnimation(Context context, int resultId, Intent intent, int inAnim, int outAnim) {
        // Example: from an Activity with resultId 5 this calls startActivityForResult(intent, 5).
        // From an Application context with resultId -1 it adds FLAG_ACTIVITY_NEW_TASK and calls
        // startActivity. A non-Activity context takes the plain start whatever resultId is.
        if (context instanceof Activity && resultId != -1) {
            ((Activity) context).startActivityForResult(intent, resultId);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(inAnim, outAnim);
        }
    }

    /**
     * 请求码从两个参数扩展到四个参数
     * 不带参数
     */
    public void startActivityForResult2(Context context, int resultId, Class<?> clazz) {
        startActivityForResultWithBundle(context, resultId, clazz, null);
    }

    /**
     * 请求码从两个参数扩展到四个参数
     */
    public void startActivityForResultWithBundle(Context context, int resultId, Class<?> clazz, Bundle bundle) {
        Intent targetIntent = new Intent();
        targetIntent.setClass(context, clazz);

        if (bundle != null && !bundle.isEmpty()) {
            targetIntent.putExtras(bundle);
        }

        // Every start built here, plain starts included, ends with the slide-in-from-left
        // transition.
        startIntentForResultWithSlide(context, resultId, targetIntent);
    }

    /**
     * 带动画的上面的方法
     */
    public void startActivityForResultWithAnimation(Context context, int resultId, Class<?> clazz,
                                                    Bundle bundle, int inAnim, int outAnim) {
        Intent targetIntent = new Intent();
        targetIntent.setClass(context, clazz);

        if (bundle != null && !bundle.isEmpty()) {
            targetIntent.putExtras(bundle);
        }

        // The same rule as startIntentForResultWithAnimation, repeated inline for the intent built
        // here.
        if (context instanceof Activity && resultId != -1) {
            ((Activity) context).startActivityForResult(targetIntent, resultId);
        } else {
            if (!(context instanceof Activity)) {
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(targetIntent);
        }

        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(inAnim, outAnim);
        }
    }

    /**
     * 绝大多数页面跳转
     */
    public void startActivity(Context context, Class<?> clazz) {
        startActivityWithBundle(context, clazz, null);
    }

    /**
     * 带包裹的界面跳转
     */
    public void startActivityWithBundle(Context context, Class<?> clazz, Bundle bundle) {
        // -1 marks a start that waits for no result.
        startActivityForResultWithBundle(context, -1, clazz, bundle);
    }

    /**
     * 跳转到二维码的界面
     */
    public void startCaptureActivity(Context context) {
        startActivity(context, CaptureActivity_.class);
    }
}
