/*
 * Enum singleton serving as a Dagger factory for LoadingDialogHelper. Both get and
 * newLoadingHelper return a fresh, unshared helper on every call.
 */
package com.alvilia.appstore.ui.view;

import dagger.internal.Factory;

public enum LoadingDialogHelperFactory implements Factory<LoadingDialogHelper> {
    INSTANCE;

    public static Factory<LoadingDialogHelper> getFactory() {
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
