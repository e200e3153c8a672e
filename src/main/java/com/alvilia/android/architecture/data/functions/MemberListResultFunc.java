/*
 * Each Func1 wraps one HxRepository. Its call casts the response and returns whatever
 * toResultObservable gives, keeping no state of its own.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationMemberListEntity;
import com.alvilia.android.architecture.data.entity.BaseResultEntity;

/**
 * Passes an AssociationMemberListEntity to HxRepository.toResultObservable as a BaseResultEntity. Any
 * other input type throws ClassCastException.
 */
final class MemberListResultFunc implements rx.functions.Func1 {

    /**
     * The repository whose toResultObservable does the work, set once at creation.
     */
    private final HxRepository source;

    private MemberListResultFunc(HxRepository source){
        this.source = source;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static rx.functions.Func1 create(HxRepository source){
        return new MemberListResultFunc(source);
    }

    @Override
    public Object call(Object result) {
        return source.toResultObservable((BaseResultEntity) (AssociationMemberListEntity) result);
    }
}
