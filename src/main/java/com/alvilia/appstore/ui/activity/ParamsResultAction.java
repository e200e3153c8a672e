/*
 * Success callback given to loadPage by DocumentStatusView.initContent; it casts the emitted value
 * to VersionInfo and calls showResult, so any other emitted type throws ClassCastException.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.android.architecture.domain.params.VersionInfo;

import rx.functions.Action1;

final class ParamsResultAction implements Action1 {
    private final DocumentStatusView owner;

    private ParamsResultAction(DocumentStatusView owner) {
        this.owner = owner;
    }

    public static Action1 create(DocumentStatusView owner) {
        return new ParamsResultAction(owner);
    }

    @Override
    public void call(Object result) {
        owner.showResult((VersionInfo) result);
    }
}
