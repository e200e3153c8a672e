package com.alvilia.androidtools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 试图工厂
 * Use to provide views for a list view.
 */
public interface ViewFactory {
    /**
     * 必须重写的方法
     *
     * @param convertView View
     * @param parent      ViewGroup
     * @return View
     */
    View getView(Context context, View convertView, ViewGroup parent);
}
