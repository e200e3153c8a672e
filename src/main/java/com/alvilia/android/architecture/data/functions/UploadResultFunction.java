/*
 * Rx function bound to one PicUploadRepository; uploadFile uses it as its first flatMap step,
 * handing each BaseResultEntity reply to that repository's toResultObservable and emitting the
 * returned value.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseResultEntity;

final class UploadResultFunction implements rx.functions.Func1 {
    private final PicUploadRepository uploader;

    private UploadResultFunction(PicUploadRepository uploader) {
        this.uploader = uploader;
    }

    public static rx.functions.Func1 create(PicUploadRepository uploader) {
        return new UploadResultFunction(uploader);
    }

    @Override
    public Object call(Object o) {
        return uploader.toResultObservable((BaseResultEntity) o);
    }
}
