package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.RequestConfig;

/**
 * The flag is fixed at creation, so every RequestConfig passing through calls requestGroupDetail
 * with that same flag.
 */
final class RepositoryBooleanFunction implements rx.c.f {

    private final HxRepository repository;
    private final boolean flag;

    private RepositoryBooleanFunction(HxRepository repository, boolean flag) {
        this.repository = repository;
        this.flag = flag;
    }

    public static rx.c.f create(HxRepository repository, boolean flag) {
        return new RepositoryBooleanFunction(repository, flag);
    }

    @Override
    public Object call(Object o) {
        return repository.requestGroupDetail(flag, (RequestConfig) o);
    }
}
