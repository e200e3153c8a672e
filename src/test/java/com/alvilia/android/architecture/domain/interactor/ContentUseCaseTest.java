/*
 * Tests ContentUseCase against a ContentService built as a dynamic proxy, which appends each
 * called method's name and then its arguments to calls and answers every call with the same given
 * Observable. The use case gets Runnable::run and Schedulers::immediate, and the tests check
 * results straight after the call returns, so they rely on the subscription finishing on the
 * calling thread. The ErrorHandler copies only the throwable's message into a new ErrorResult, so
 * a service failure arrives at the caller's error callback with that text.
 */
package com.alvilia.android.architecture.domain.interactor;

import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.service.ContentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ContentUseCaseTest {

    /**
     * Shared by the proxy and the assertions; with one use case per test it holds exactly one
     * method name followed by that call's arguments.
     */
    private final List<Object> calls = new ArrayList<>();

    private ContentUseCase useCase(Observable<?> reply) {
        ContentService service = (ContentService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ContentService.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    calls.addAll(Arrays.asList(args));
                    // Every method, whatever its name, returns the same reply, so the test's
                    // choice of Observable decides both success and failure paths.
                    return reply;
                });
        ErrorHandler handler = new ErrorHandler() {
            @Override
            public Action1<Throwable> printErrorAction() {
                return Throwable::printStackTrace;
            }

            @Override
            public Action1<Throwable> createErrorConsumer(Action1<ErrorResult> user) {
                // Wraps the caller's callback; only the message survives, so the expected text is
                // compared rather than the exception type.
                return err -> {
                    ErrorResult result = new ErrorResult();
                    result.setMessage(err.getMessage());
                    user.call(result);
                };
            }
        };
        return new ContentUseCase(Runnable::run, Schedulers::immediate, handler, service);
    }

    @Test
    public void pagedListAsksTheServiceForPageBeforeSizeAndDeliversItsList() {
        List<DownloadTask> page = Collections.singletonList(new DownloadTask());
        List<Collection<DownloadTask>> got = new ArrayList<>();

        // Use-case arguments 20, 3, 7 reach the service as 3, 20, 7: the first two swap places and
        // the third stays last; the null error callback is never called on this success path.
        useCase(Observable.just(page)).fetchFinishedTasks(20, 3, 7, got::add, null);

        assertEquals(Arrays.asList("fetchPagedItems", 3, 20, 7), calls);
        assertSame(page, got.get(0));
    }

    @Test
    public void serviceFailureReachesTheCallerAsErrorResult() {
        List<ErrorResult> errors = new ArrayList<>();

        // Here the first argument moves to the end: 7, 2, 10 becomes fetchFavorites(2, 10, 7), and
        // the Observable's error goes through createErrorConsumer into errors.
        useCase(Observable.error(new IllegalStateException("offline")))
                .fetchRecentTasks(7, 2, 10, tasks -> { }, errors::add);

        assertEquals(Arrays.asList("fetchFavorites", 2, 10, 7), calls);
        assertEquals("offline", errors.get(0).getMessage());
    }
}
