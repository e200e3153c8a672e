package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;

/**
 * Keeps the credentials given at creation and passes them, with each incoming BaseSimpleEntity, to
 * loginWithPassword. Other types fail with ClassCastException.
 */
final class SocietyEntityFunc implements rx.functions.Func1 {

    private final HxRepository source;
    private final HxRepository.UserCredentials request;

    private SocietyEntityFunc(HxRepository source, HxRepository.UserCredentials request){
        this.source = source;
        this.request = request;
    }

    public static rx.functions.Func1 create(HxRepository source, HxRepository.UserCredentials request){
        return new SocietyEntityFunc(source, request);
    }

    @Override
    public Object call(Object mEntity) {
        return source.loginWithPassword(request, (BaseSimpleEntity) mEntity);
    }
}
