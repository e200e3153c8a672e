/*
 * Success callback for fetchToken in TeamSearchActivity.showBanner; it binds the tapped team so
 * that handleJoinResult, which receives only the token result, still knows which team to join.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

import rx.functions.Action1;

final class JoinTokenAction implements Action1 {
    private final TeamSearchActivity owner;
    private final BookInfo team;

    private JoinTokenAction(TeamSearchActivity owner, BookInfo team) {
        this.owner = owner;
        this.team = team;
    }

    public static Action1 create(TeamSearchActivity owner, BookInfo team) {
        return new JoinTokenAction(owner, team);
    }

    @Override
    public void call(Object dto) {
        owner.handleJoinResult(team, (TokenSecurityDTO) dto);
    }
}
