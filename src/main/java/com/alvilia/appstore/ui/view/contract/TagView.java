/*
 * Contract passing a list of ViewFactory tags to the implementing view.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.androidtools.adapter.ViewFactory;

import java.util.List;

public interface TagView {
    void showTags(List<ViewFactory> tags);
}
