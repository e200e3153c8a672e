package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.RequestConfig;

/**
 * The flag is fixed at creation, so every RequestConfig passing through calls refreshGroupDetail
 * with that same flag.
 */
final class RepositoryBooleanFunction implements rx.functions.Func1 {

    private final HxRepository repository;
    private final boolean flag;

    private RepositoryBooleanFunction(HxRepository repository, boolean flag) {
        this.repository = repository;
        this.flag = flag;
    }

    public static rx.functions.Func1 create(HxRepository repository, boolean flag) {
        return new RepositoryBooleanFunction(repository, flag);
    }

    @Override
    public Object call(Object o) {
        return repository.refreshGroupDetail(flag, (RequestConfig) o);
    }
}
