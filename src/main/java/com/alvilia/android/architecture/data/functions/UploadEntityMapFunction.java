/*
 * Stateless singleton used as the last flatMap step of PicUploadRepository.uploadFile: each
 * BaseSimpleEntity is turned into a one-item Observable by PicUploadRepository.mapEntity.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;

final class UploadEntityMapFunction implements rx.functions.Func1 {
    private static final UploadEntityMapFunction INSTANCE = new UploadEntityMapFunction();

    private UploadEntityMapFunction() {
    }

    public static rx.functions.Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return PicUploadRepository.mapEntity((BaseSimpleEntity) o);
    }
}
