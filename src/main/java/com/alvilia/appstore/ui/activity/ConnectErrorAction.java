/*
 * Error callback for the join request made in sendJoinRequest: casts the argument to ErrorResult
 * and calls onServerError, which toasts and navigates forward.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ConnectErrorAction implements Action1 {
	private final TeamSearchActivity owner;

	private ConnectErrorAction(TeamSearchActivity owner) {
		this.owner = owner;
	}

	public static Action1 create(TeamSearchActivity owner) {
		return new ConnectErrorAction(owner);
	}

	@Override
	public void call(Object error) {
		owner.onServerError((ErrorResult) error);
	}
}
