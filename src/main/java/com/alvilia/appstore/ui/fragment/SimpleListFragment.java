/*
 * List fragment that does no initial or empty-state loading. It only supplies its recycler view
 * and reports page start and stop to TCAgent under the class's simple name.
 */
package com.alvilia.appstore.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.tendcloud.tenddata.TCAgent;

public class SimpleListFragment extends BaseItemListFragment {

    RecyclerView recyclerView;

    @Override
    protected BaseInjectFragment getSelf() {
        return this;
    }

    /**
     * Both load hooks are empty, so nothing is requested on the first load or when the list is
     * empty.
     */
    @Override
    protected void onInitialLoad() {

    }

    @Override
    protected void onEmptyShown() {

    }


    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        TCAgent.onPageStart(getContext(), getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        TCAgent.onPageEnd(getContext(), getClass().getSimpleName());
    }
}
