/*
 * Contract covering loading, result, failure, busy and content-visibility states, each driven
 * through its own method.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.android.architecture.domain.error.ErrorResult;

public interface LoadView {

    void showLoading();//显示加载

    void showResult(ErrorResult result);//显示结果

    void showFailure(Throwable error);//显示错误

    void setBusy(boolean value);

    void hideContent();//隐藏内容

    void showContent();//显示内容
}
