/*
 * Refresh header that inflates its layout into itself in code, then looks up its arrow and loading
 * views and stores them in the RefreshHeaderView fields. The notifier set up in the constructor
 * calls onViewChanged after inflation, so create is the way to get a ready instance.
 */
package com.alvilia.appstore.ui.view;

import android.content.Context;
import android.widget.ImageView;

import com.alvilia.appstore.R;
import com.galnobex.github.edgeloadingview.EdgeLoadingView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProgressRhombusView extends RefreshHeaderView implements HasViews, OnViewChangedListener {
    //flag to ensure that the layout is only inflated once
    private boolean inflated = false;

    //notifies the registered listeners once the views are inflated
    private final OnViewChangedNotifier loadingHelper;


    public ProgressRhombusView(Context context) {
        super(context);
        loadingHelper = new OnViewChangedNotifier();
        registerCallbacks();
    }

    //提供静态的生成方法
    public static RefreshHeaderView create(Context context) {
        ProgressRhombusView instance = new ProgressRhombusView(context);
        // A view built in code is not inflated from XML, so the framework never calls
        // onFinishInflate; calling it here inflates the layout and fills the fields.
        instance.onFinishInflate();
        return instance;
    }

    //把自己注册为视图变化的监听者
    private void registerCallbacks() {
        // Swaps in this view's own notifier just long enough to register itself, then restores the
        // previous one so other registrations are unaffected.
        OnViewChangedNotifier original = OnViewChangedNotifier.replaceNotifier(loadingHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(original);
    }

    @Override
    public void onViewChanged(HasViews container) {
        loadingView = (EdgeLoadingView) container.internalFindViewById(R.id.id_text_progress_loading);
        arrowView = (ImageView) container.internalFindViewById(R.id.id_text_progress_up);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {//确保布局只加载一次
            inflated = true;
            inflate(getContext(), R.layout.layout_progress_rhombus, this);
            loadingHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
