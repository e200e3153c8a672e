/*
 * Rx function holding one HxRepository; each emitted Map is passed to its buildConversations, and
 * that result is emitted in place of the map.
 */
package com.alvilia.android.architecture.data.functions;

import java.util.Map;

final class RepositoryMapFunction implements rx.functions.Func1 {

    private final HxRepository repository;

    private RepositoryMapFunction(HxRepository repository) {
        this.repository = repository;
    }

    public static rx.functions.Func1 create(HxRepository repository) {
        return new RepositoryMapFunction(repository);
    }

    @Override
    public Object call(Object o) {
        return repository.buildConversations((Map) o);
    }
}
