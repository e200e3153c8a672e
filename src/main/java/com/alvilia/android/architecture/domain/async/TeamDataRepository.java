/*
 * Declares book lookup, search and version-info operations that a concrete subclass implements
 * over BaseUseCase. The constructor is protected and has no @Inject annotation. Results go to a
 * processor callback and failures to an Action1<ErrorResult>.
 */
package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.VersionInfo;

import java.util.Collection;

import rx.functions.Action1;

public abstract class TeamDataRepository extends BaseUseCase {

    protected TeamDataRepository(BackgroundExecutor postExecutionThread, LocalCache localCache,
                                 ErrorHandler errorHandler) {
        super(postExecutionThread, localCache, errorHandler);
    }


    public abstract void fetchBook(String text, Action1<BookInfo> processor,
                                   Action1<ErrorResult> error);

    public abstract void fetchBooks(Action1<Collection<BookInfo>> processor, Action1<ErrorResult> error);

    public abstract void fetchBooks(String category, Action1<Collection<BookInfo>> processor, Action1<ErrorResult> error);

    /**
     * searchBook takes five Strings in a row (isbn, author, title, language, publisher), so
     * misordered arguments still compile. It yields a single BookInfo, not a collection.
     */
    public abstract void searchBook(String isbn, String author, String title, String language, String publisher,
                                    Action1<BookInfo> processor, Action1<ErrorResult> error);

    public abstract void fetchVersionInfo(int domeVersion,
                                          Action1<VersionInfo> processor, Action1<ErrorResult> error);
}
