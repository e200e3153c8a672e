/*
 * Puts AppDao.hasPendingDownloads behind an RxJava Func0, so the query runs only when call is
 * invoked, not when the function is created.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.download.AppDao;

import rx.functions.Func0;

final class DataSourceLoadFunc implements Func0<Boolean> {
    private final AppDao dataSource;

    private DataSourceLoadFunc(AppDao dataSource) {
        this.dataSource = dataSource;
    }

    public static Func0<Boolean> create(AppDao dataSource) {
        return new DataSourceLoadFunc(dataSource);
    }

    @Override
    public Boolean call() {
        return dataSource.hasPendingDownloads();
    }
}
