/*
 * Adapts toResultObservable to a raw Func1 for searchContent; instances come only from create,
 * each tied to one repository.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.CommentRspEntity;

import rx.functions.Func1;

/**
 * First step of searchContent: the comment page goes to toResultObservable.
 */
final class CommentResponseMapper implements Func1 {

    private final GameRepository repository;

    private CommentResponseMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new CommentResponseMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // Since Func1 is raw, only this cast checks the input: anything but a CommentRspEntity
        // throws ClassCastException.
        return repository.toResultObservable((CommentRspEntity) o);
    }

}
