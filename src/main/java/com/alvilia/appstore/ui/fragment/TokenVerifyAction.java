package com.alvilia.appstore.ui.fragment;

import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

import rx.functions.Action1;

/**
 * Rx callback that pairs each TokenSecurityDTO with the BookInfo fixed at creation and routes both
 * through handleTokenStatus on the owner. Other types fail the cast.
 */
final class TokenVerifyAction implements Action1 {
    private final JoinGroupFragment owner;
    private final BookInfo tokenParams;
    
    private TokenVerifyAction(final JoinGroupFragment owner, final BookInfo tokenParams) {
        super();
        this.owner = owner;
        this.tokenParams = tokenParams;
    }
    
    public static Action1 create(final JoinGroupFragment owner, final BookInfo tokenParams) {
        return new TokenVerifyAction(owner, tokenParams);
    }
    
    @Override
    public void call(final Object o) {
        this.owner.handleTokenStatus(this.tokenParams, (TokenSecurityDTO)o);
    }
}
