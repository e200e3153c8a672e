/*
 * Adapts an RxJava Action1 callback to one DownloadTask: each emitted item is cast to
 * BaseSimpleEntity and handed to that task's handleUrlResponse.
 */
package com.alvilia.android.architecture.data.rx;

import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;

import rx.functions.Action1;

final class EntityAction implements Action1 {
    private final DownloadTask owner;

    private EntityAction(DownloadTask owner) {
        this.owner = owner;
    }

    public static Action1 newInstance(DownloadTask owner) {
        return new EntityAction(owner);
    }

    @Override
    public void call(Object object) {
        // An item of any other type fails here with ClassCastException.
        owner.handleUrlResponse((BaseSimpleEntity) object);
    }
}
