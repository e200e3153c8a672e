/*
 * Forwards each load-more event from the recycler container to the owning list fragment's
 * onLoadMore, so the fragment handles paging without implementing the handler itself.
 */
package com.alvilia.appstore.ui.fragment;

final class ContainerEventListener implements com.galnobex.module.recycle.fix_container.api.LoadMoreHandler {
    private final BaseListFragment owner;

    private ContainerEventListener(BaseListFragment owner) {
        this.owner = owner;
    }

    public static com.galnobex.module.recycle.fix_container.api.LoadMoreHandler create(BaseListFragment owner) {
        return new ContainerEventListener(owner);
    }

    @Override
    public void onLoadMore(com.galnobex.module.recycle.fix_container.api.LoadMoreContainer event) {
        owner.onLoadMore(event);
    }
}
