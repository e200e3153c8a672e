/*
 * Rx function that stores one ErrorResult at creation and, for each incoming TokenSecurityDTO,
 * returns HxRepository.errorFromRegister called with that stored ErrorResult and the DTO.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

final class TokenUseCaseFunction implements rx.functions.Func1 {
    private final ErrorResult useCase;

    private TokenUseCaseFunction(ErrorResult useCase) {
        this.useCase = useCase;
    }

    public static rx.functions.Func1 create(ErrorResult useCase) {
        return new TokenUseCaseFunction(useCase);
    }

    @Override
    public Object call(Object o) {
        // An item that is not a TokenSecurityDTO throws ClassCastException.
        return HxRepository.errorFromRegister(useCase, (TokenSecurityDTO) o);
    }
}
