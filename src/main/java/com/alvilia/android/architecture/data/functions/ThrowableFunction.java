/*
 * Rx function that captures one Throwable at creation and, for each TokenSecurityDTO it receives,
 * returns HxRepository.throwableFailed applied to that error and the DTO.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

final class ThrowableFunction implements rx.functions.Func1 {
    private final Throwable error;

    private ThrowableFunction(Throwable error) {
        this.error = error;
    }

    public static rx.functions.Func1 create(Throwable error) {
        return new ThrowableFunction(error);
    }

    @Override
    public Object call(Object o) {
        return HxRepository.throwableFailed(error, (TokenSecurityDTO) o);
    }
}
