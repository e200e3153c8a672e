/*
 * Success callback for the join request in sendJoinRequest; casts the result to TokenResponse and
 * calls handleTeamJoin, which checks the response code and then navigates forward.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.android.architecture.domain.params.TokenResponse;

import rx.functions.Action1;

final class TeamJoinResultAction implements Action1 {
	private final TeamSearchActivity owner;

	private TeamJoinResultAction(TeamSearchActivity owner) {
		this.owner = owner;
	}

	public static Action1 create(TeamSearchActivity owner) {
		return new TeamJoinResultAction(owner);
	}

	@Override
	public void call(Object response) {
		owner.handleTeamJoin((TokenResponse) response);
	}
}
