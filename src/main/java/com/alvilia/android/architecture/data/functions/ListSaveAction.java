/*
 * Hands each emitted List<Integer> to deletePackages on the AppDao bound at creation, so that
 * deletion can run as a step in an RxJava chain.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.download.AppDao;

import java.util.List;

import rx.functions.Action1;

final class ListSaveAction implements Action1<List<Integer>> {

    private final AppDao dataSource;

    private ListSaveAction(AppDao dataSource) {
        this.dataSource = dataSource;
    }

    public static Action1<List<Integer>> create(AppDao dataSource) {
        return new ListSaveAction(dataSource);
    }

    @Override
    public void call(List<Integer> entities) {
        dataSource.deletePackages(entities);
    }
}
