/*
 * Rx callback that casts its argument to ErrorResult and hands it to
 * TeamSearchActivity.showChatError; it is passed as the error handler of refreshToken.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ChatErrorAction implements Action1 {
	private final TeamSearchActivity owner;

	private ChatErrorAction(TeamSearchActivity owner) {
		this.owner = owner;
	}

	public static Action1 create(TeamSearchActivity owner) {
		return new ChatErrorAction(owner);
	}

	@Override
	public void call(Object error) {
		owner.showChatError((ErrorResult) error);
	}
}
