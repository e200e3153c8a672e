package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationMemberSingleData;
import com.alvilia.android.architecture.data.entity.BaseResultEntity;

/**
 * Returns toResultObservable for an AssociationMemberSingleData value. Any other input type throws
 * ClassCastException at the first cast.
 */
final class MemberSingleResultFunc2 implements rx.functions.Func1 {

    private final HxRepository source;

    private MemberSingleResultFunc2(HxRepository source){
        this.source = source;
    }

    public static rx.functions.Func1 create(HxRepository source){
        return new MemberSingleResultFunc2(source);
    }

    @Override
    public Object call(Object sEntity) {
        return source.toResultObservable((BaseResultEntity) (AssociationMemberSingleData) sEntity);
    }
}
