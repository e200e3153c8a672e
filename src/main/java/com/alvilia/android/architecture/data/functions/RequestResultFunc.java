package com.alvilia.android.architecture.data.functions;

import com.alvilia.androidtools.encoding.PreferenceStore;

/**
 * Hands each incoming PreferenceStore to HxRepository.wrapCredentials and returns the result. Other
 * types throw ClassCastException.
 */
final class RequestResultFunc implements rx.functions.Func1 {

    private final HxRepository source;

    private RequestResultFunc(HxRepository source){
        this.source = source;
    }

    public static rx.functions.Func1 create(HxRepository source){
        return new RequestResultFunc(source);
    }

    @Override
    public Object call(Object preferenceStore) {
        return source.wrapCredentials((PreferenceStore) preferenceStore);
    }
}
