/*
 * Rx callback that pairs each emitted TokenSecurityDTO with the BookInfo captured by create and
 * passes both to handleTokenResult on the owner fragment.
 */
package com.alvilia.appstore.ui.fragment;

import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

import rx.functions.Action1;

final class TokenBindAction implements Action1 {
    private final JoinGroupFragment owner;
    /**
     * Fixed for the life of this callback, so every emission is matched with the same BookInfo;
     * other emitted types fail the cast.
     */
    private final BookInfo tokenParams;
    
    private TokenBindAction(final JoinGroupFragment owner, final BookInfo tokenParams) {
        super();
        this.owner = owner;
        this.tokenParams = tokenParams;
    }
    
    public static Action1 create(final JoinGroupFragment owner, final BookInfo tokenParams) {
        return new TokenBindAction(owner, tokenParams);
    }
    
    @Override
    public void call(final Object o) {
        this.owner.handleTokenResult(this.tokenParams, (TokenSecurityDTO)o);
    }
}
