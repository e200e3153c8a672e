/*
 * Rx callback for the five-second banner timer: casts each tick to Long and passes it to
 * HomeFragment.dispatchAutoScroll, which advances the banner pager by one page.
 */
package com.alvilia.appstore.ui.home;

import rx.functions.Action1;

final class TimerAction implements Action1 {
    private final HomeFragment owner;
    
    private TimerAction(final HomeFragment owner) {
        super();
        this.owner = owner;
    }
    
    public static Action1 create(final HomeFragment owner) {
        return new TimerAction(owner);
    }
    
    @Override
    public void call(final Object o) {
        HomeFragment.dispatchAutoScroll(this.owner, (Long)o);
    }
}
