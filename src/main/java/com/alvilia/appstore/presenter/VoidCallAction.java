/*
 * A single stateless instance serves every caller, because call only delegates to the static
 * AppListPresenter.noopVoid.
 */
package com.alvilia.appstore.presenter;

import rx.functions.Action1;

final class VoidCallAction implements Action1<Void> {
    private static final Action1 INSTANCE = new VoidCallAction();

    private VoidCallAction() {}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Void v) {
        AppListPresenter.noopVoid(v);
    }
}
