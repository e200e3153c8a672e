/*
 * Runs use-case work with RxJava 1. Each execute helper wraps an action, a function or an
 * Observable, subscribes it on a scheduler built from the injected Executor and delivers its
 * results on the LocalCache's scheduler. A null error callback is replaced with the ErrorHandler's
 * print action. The package's OnSubscribe adapters call back into the static run helpers here,
 * which run the work only while the subscriber is still subscribed and pass thrown exceptions to
 * onError. subscribeObservable is the only helper that returns its Subscription to the caller.
 */
package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.LocalCache;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action3;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class BaseUseCase {

    /**
     * Starts as an empty Subscription so that unsubscribe never meets null on first use; because
     * unsubscribe acts only while the subscription is still active, repeated calls are harmless.
     */
    private Subscription subscription = rx.subscriptions.Subscriptions.empty();
    protected final Executor executor;
    protected final LocalCache localCache;
    /**
     * Supplies the fallback printErrorAction whenever a helper gets a null error callback, and the
     * converter used by errorActionFor.
     */
    private final ErrorHandler errorHandler;

    protected BaseUseCase(Executor executor, LocalCache localCache, ErrorHandler errorHandler) {
        this.executor = executor;
        this.localCache = localCache;
        this.errorHandler = errorHandler;
    }

    //region 外部接口
    public Action1<Throwable> errorActionFor(Action1<ErrorResult> onDomainError) {
        // A null domain callback yields the print action instead of null, so the result can always
        // be passed to the execute helpers.
        if (onDomainError == null) {
            return errorHandler.printErrorAction();
        } else {
            return errorHandler.createErrorConsumer(onDomainError);
        }
    }

    public void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
    //endregion 外部接口

    //region executeAction
    protected void executeAction(Action0 action, Action1<Throwable> errorAction) {
        // ActionWrapper only completes or errors, so the no-op onNext consumer never receives
        // anything. The action runs on an executor thread, and the error callback runs on the
        // LocalCache scheduler.
        Observable.create(ActionWrapper.create(action))
                .subscribeOn(Schedulers.from(executor))
                .observeOn(localCache.getScheduler())
                .subscribe(
                        DiscardItemAction.instance(),
                        errorAction != null ? errorAction : errorHandler.printErrorAction()
                );
    }

    protected <T1> void executeAction1(Action1<T1> action, T1 t1, Action1<Throwable> errorAction) {
        // Uses the same pipeline as executeAction, but t1 is captured at call time and passed to
        // the action when the subscription starts on the executor.
        Observable.create(ActionWithArg.create(action, t1))
                .subscribeOn(Schedulers.from(executor))
                .observeOn(localCache.getScheduler())
                .subscribe(
                        DiscardErrorAction.instance(),
                        errorAction != null ? errorAction : errorHandler.printErrorAction()
                );
    }

    protected <T1, T2, T3> void executeAction3(Action3<T1, T2, T3> action, T1 t1, T2 t2, T3 t3, Action1<Throwable> errorAction) {
        Observable.create(ThreeArgAction.create(action, t1, t2, t3))
                .subscribeOn(Schedulers.from(executor))
                .observeOn(localCache.getScheduler())
                .subscribe(
                        DiscardValueAction.instance(),
                        errorAction != null ? errorAction : errorHandler.printErrorAction()
                );
    }
    //endregion executeAction

    //region executeObservable
    protected <T> void executeObservable(Observable<T> observable, Action1<? super T> onSucess, Action1<Throwable> errorAction) {
        // The caller's Observable is not deferred, so any work it does while being built has
        // already run on the calling thread; only the subscription work moves to the executor.
        observable
                .subscribeOn(Schedulers.from(executor))
                .observeOn(localCache.getScheduler())
                .subscribe(
                        onSucess,
                        errorAction != null ? errorAction : errorHandler.printErrorAction()
                );
    }

    protected <T> void executeFunc0(Func0<Observable<T>> creator, Action1<? super T> onSucess, Action1<Throwable> errorAction) {
        // defer delays calling creator until subscription, so building the Observable also happens
        // on the executor thread instead of the caller's.
        Observable.defer(creator)
                .subscribeOn(Schedulers.from(executor))
                .observeOn(localCache.getScheduler())
                .subscribe(
                        onSucess,
                        errorAction != null ? errorAction : errorHandler.printErrorAction()
                );
    }

    protected <T1, R> void executeFunc1(Func1<T1, R> creator, T1 t1, Action1<? super R> onSuccess, Action1<Throwable> errorAction) {
        // The value returned by creator becomes the single onNext item and is followed by
        // completion; an exception thrown inside creator reaches errorAction instead.
        Observable.create(FunctionCallAction.create(creator, t1))
                .subscribeOn(Schedulers.from(executor))
                .observeOn(localCache.getScheduler())
                .subscribe(
                        onSuccess,
                        errorAction != null ? errorAction : errorHandler.printErrorAction()
                );
    }

    //endregion executeObservable

    //region subscribeObservable
    protected <T> Subscription subscribeObservable(Observable<T> observable, Action1<? super T> onSucess, Action1<Throwable> errorAction) {
        // Returns the Subscription so that the caller can stop delivery; the other helpers drop
        // theirs, so their work cannot be cancelled from outside.
        return observable
                .subscribeOn(Schedulers.from(executor))
                .observeOn(localCache.getScheduler())
                .subscribe(
                        onSucess,
                        errorAction != null ? errorAction : errorHandler.printErrorAction()
                );
    }
    //endregion subscribeObservable

    //region executeDeferred
    protected <R> void executeDeferred(Func0<R> creator, Action1<? super R> onSuccess, Action1<Throwable> errorAction) {
        // Unlike executeFunc0, this creator returns a plain value, which ZeroArgFunctionAction
        // emits as the one item.
        Observable.create(ZeroArgFunctionAction.create(creator))
                .subscribeOn(Schedulers.from(executor))
                .observeOn(localCache.getScheduler())
                .subscribe(
                        onSuccess,
                        errorAction != null ? errorAction : errorHandler.printErrorAction()
                );
    }

    /**
     * creator.call runs synchronously on the calling thread, so an exception thrown there reaches
     * the caller directly and never reaches errorAction.
     */
    protected <T1, R> void executeDeferredWithArg(Func1<T1, Observable<R>> creator, T1 t1, Action1<? super R> onSuccess, Action1<Throwable> errorAction) {
        // Subscribed as returned, without applying the executor or observe scheduler
        creator.call(t1)
                .subscribe(
                        onSuccess,
                        errorAction != null ? errorAction : errorHandler.printErrorAction()
                );
    }
    //endregion executeDeferred


    static void runVoidAction(Action0 action, Subscriber<? super Object> subscriber) {
        try {
            // If the subscriber has already unsubscribed, the action is skipped and no terminal
            // event is sent.
            if (!subscriber.isUnsubscribed()) {
                action.call();
                subscriber.onCompleted();
            }
        } catch (Exception ex) {
            // Only Exception is caught, so an Error thrown by the action propagates out of this
            // method.
            subscriber.onError(ex);
        }
    }

    static void runAction1(Action1 action, Object arg, Subscriber subscriber) {
        try {
            if (!subscriber.isUnsubscribed()) {
                action.call(arg);
                subscriber.onCompleted();
            }
        } catch (Exception ex) {
            subscriber.onError(ex);
        }
    }

    static void runAction3(Action3 action, Object arg1, Object arg2, Object arg3, Subscriber subscriber) {
        try {
            if (!subscriber.isUnsubscribed()) {
                action.call(arg1, arg2, arg3);
                subscriber.onCompleted();
            }
        } catch (Exception ex) {
            subscriber.onError(ex);
        }
    }

    static void runFunc0(Func0 function, Subscriber subscriber) {
        try {
            if (!subscriber.isUnsubscribed()) {
                Object result = function.call();
                // A null result is still passed to onNext, so success callbacks fed through
                // runFunc0 or runFunc1 must accept null.
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        } catch (Exception ex) {
            subscriber.onError(ex);
        }
    }

    static void runFunc1(Func1 function, Object arg, Subscriber subscriber) {
        try {
            if (!subscriber.isUnsubscribed()) {
                Object result = function.call(arg);
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        } catch (Exception ex) {
            subscriber.onError(ex);
        }
    }

    /**
     * The three discard methods are no-ops that back the singleton onNext consumers which the
     * executeAction helpers pass to subscribe.
     */
    static void discardValue(Object value) {
        //Noop
    }

    static void discardItem(Object value) {
        //Noop
    }

    static void discardError(Object value) {
        //Noop
    }
}
