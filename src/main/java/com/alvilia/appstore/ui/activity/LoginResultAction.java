/*
 * Success callback for refreshToken, issued when handleJoinResult sees REGISTER_SUCCESS; it
 * carries the tapped team so handleLoginResult can still call sendJoinRequest for it once the
 * refreshed token arrives.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

import rx.functions.Action1;

final class LoginResultAction implements Action1 {
	private final TeamSearchActivity owner;
	private final BookInfo team;

	private LoginResultAction(TeamSearchActivity owner, BookInfo team) {
		this.owner = owner;
		this.team = team;
	}

	public static Action1 create(TeamSearchActivity owner, BookInfo team) {
		return new LoginResultAction(owner, team);
	}

	@Override
	public void call(Object dto) {
		owner.handleLoginResult(team, (TokenSecurityDTO) dto);
	}
}
