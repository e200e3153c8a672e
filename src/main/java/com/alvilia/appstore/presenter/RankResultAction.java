/*
 * Adapts a RankPresenter to an error callback, forwarding each ErrorResult to notifyError, which
 * shows it as a banner only while a view is attached.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import rx.functions.Action1;

final class RankResultAction implements Action1<ErrorResult>{
    private final RankPresenter presenter;

    private RankResultAction(RankPresenter presenter){
        this.presenter = presenter;
    }
    public static Action1<ErrorResult> create(RankPresenter presenter){
        return new RankResultAction(presenter);
    }

    @Override
    public void call(ErrorResult errorResult) {
        presenter.notifyError(errorResult);
    }
}
