/*
 * Adapts commentObservable to a raw Func1 for searchContent; create is the only factory, and each
 * instance keeps the repository passed to it.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.CommentRspEntity;

import rx.functions.Func1;

/**
 * Second step of searchContent: maps the checked comment page through commentObservable.
 */
final class CommentDataMapper implements Func1 {

    private final GameRepository repository;

    private CommentDataMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new CommentDataMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // The result of commentObservable is returned unchanged; input of another type than
        // CommentRspEntity throws ClassCastException.
        return repository.commentObservable((CommentRspEntity) o);
    }

}
