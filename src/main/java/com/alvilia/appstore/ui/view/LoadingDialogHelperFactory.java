package com.alvilia.appstore.ui.view;

import a.a.a_2;

/**
 * Single constant. get returns a new helper on every call, so helpers are never shared.
 */
public enum LoadingDialogHelperFactory implements a_2<LoadingDialogHelper> {
    INSTANCE;

    public static a_2<LoadingDialogHelper> getFactory() {
        return INSTANCE;
    }

    public LoadingDialogHelper newLoadingHelper() {
        return new LoadingDialogHelper();
    }

    @Override
    public LoadingDialogHelper get() {
        return newLoadingHelper();
    }
}
