/*
 * Categories an ErrorResult can be tagged with through setType.
 */
package com.alvilia.android.architecture.domain.error;

public enum ErrorType {
    REFRESH_REQUEST, //刷新接口
    LOAD_MORE_REQUEST, //加载更多接口
    CONNECT_WARNING,
    THIRD_PARTY_FAILED
}
