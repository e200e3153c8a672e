/*
 * Holds the outcome of a token or login step as an ESecurity type plus an optional ErrorResult,
 * and renders both in toString.
 */
package com.alvilia.android.architecture.domain.params.request;

import com.alvilia.android.architecture.domain.error.ErrorResult;

public class TokenSecurityDTO {

    public enum ESecurity{
        DO_EMPTY,
        PSW_EMPTY,
        TOKEN_TIME_OUT,
        CHECK_TOKEN,
        LOGIN_SUCCESS,
        HX_FAILED,
        REGISTER_SUCCESS,
        REQUEST_FAILED
    }

    /**
     * Starts as DO_EMPTY until setType is called.
     */
    ESecurity type = ESecurity.DO_EMPTY;

    public ErrorResult getErrorDTO() {
        return errorDTO;
    }

    ErrorResult errorDTO;

    int errorCode;

    String errorMsg;

    public ESecurity getType() {
        return type;
    }

    public void setErrorDTO(ErrorResult errorDTO) {
        this.errorDTO = errorDTO;
    }

    public void setType(ESecurity type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // A null errorDTO prints as empty brackets instead of failing.
        return "type["+type+"],code["+errorCode+"],msg["+errorMsg+"]"+"error["+(errorDTO == null? "":errorDTO.toString())+"]";
    }
}
