/*
 * Error callback paired with JoinTokenAction when TeamSearchActivity.showBanner calls fetchToken,
 * so a failed token fetch never reaches handleJoinResult.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

/**
 * Routes token fetch errors to handleConnectWarning.
 */
final class ChatStatusAction implements Action1 {
    private final TeamSearchActivity owner;

    private ChatStatusAction(TeamSearchActivity owner) {
        this.owner = owner;
    }

    public static Action1 create(TeamSearchActivity owner) {
        return new ChatStatusAction(owner);
    }

    @Override
    public void call(Object error) {
        // The cast assumes the emitter only delivers ErrorResult values.
        owner.handleConnectWarning((ErrorResult) error);
    }
}
