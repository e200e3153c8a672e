/*
 * Turns a CaptchaRspEntity into a single-item Observable through the repository's
 * transformCaptchaResult; fetchBalance flat-maps the captcha response through it.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.CaptchaRspEntity;

import rx.Observable;
import rx.functions.Func1;

final class CaptchaMapper implements Func1<CaptchaRspEntity, Observable> {

    private final UserCenterRemoteRepository repository;

    private CaptchaMapper(UserCenterRemoteRepository repository) {
        this.repository = repository;
    }

    public static Func1 create(UserCenterRemoteRepository repository) {
        return new CaptchaMapper(repository);
    }

    /**
     * The mapper's transform runs when this is called, not when the returned Observable is
     * subscribed.
     */
    @Override public Observable call(CaptchaRspEntity rsp) {
        return repository.transformCaptchaResult(rsp);
    }
}
