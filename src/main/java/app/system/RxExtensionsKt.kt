/*
 * Provides extension helpers for RxJava subscriptions. They cover throttled delivery on the main
 * thread tied to an AutoDispose scope, subscribe wrappers with default lambdas for AutoDispose
 * proxies, and fire-and-forget subscriptions. The shared defaults below do nothing except pass
 * errors to Logger.d, so a callback left out never leaves an error without a handler.
 */
package app.system

import logging.Logger
import android.annotation.SuppressLint
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.SingleSubscribeProxy
import com.uber.autodispose.FlowableSubscribeProxy

private val defaultOnNext: (Any) -> Unit = {}
private val defaultOnError: (Throwable) -> Unit = { Logger.d(it) }
private val defaultOnComplete: () -> Unit = {}

// Drops emissions that follow another within one second and delivers on the main thread.
fun <T> Observable<T>.subscribeThrottled(scope: ScopeProvider, onNext: (T) -> Unit) {
    // Throttling runs before observeOn, so only items that pass the one-second window are moved to
    // the main thread. The subscription ends when the scope ends.
    throttleFirst(1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(AutoDispose.autoDisposable(scope))
        .subscribe { onNext(it) }
}

/**
 * onSuccess runs for every item the Flowable emits, and onComplete runs once after the last item.
 */
fun <T : Any> FlowableSubscribeProxy<T>.subscribeSingle(
    onError: (Throwable) -> Unit = defaultOnError,
    onComplete: () -> Unit = defaultOnComplete,
    onSuccess: (T) -> Unit = defaultOnNext) = subscribe({ onSuccess(it) }, { onError(it) }, { onComplete() })

fun <T : Any> ObservableSubscribeProxy<T>.subscribeObservable(
    onError: (Throwable) -> Unit = defaultOnError,
    onComplete: () -> Unit = defaultOnComplete,
    onNext: (T) -> Unit = defaultOnNext
) = subscribe({ onNext(it) }, { onError(it) }, { onComplete() })

/**
 * A Single emits either one value or an error, so only those two callbacks are wired.
 */
fun <T : Any> SingleSubscribeProxy<T>.subscribeCompletable(
    onError: (Throwable) -> Unit = defaultOnError,
    onSuccess: (T) -> Unit = defaultOnNext) = subscribe({ onSuccess(it) }, { onError(it) })

/**
 * Passes the items emitted within one second of subscribing, then completes.
 */
fun <T> Observable<T>.takeFirstSecond() = take(1, TimeUnit.SECONDS)

/**
 * Hides the source's identity, so a subject handed out this way cannot be fed by callers.
 */
fun <T> Observable<T>.toObservable(): Observable<T> = hide()

/**
 * Both handlers are empty, so every item and error is dropped. The Disposable is still returned to
 * the caller.
 */
@SuppressLint("CheckResult")
fun Observable<*>.subscribeIgnoring() = subscribe({}, {})

@SuppressLint("CheckResult")
fun Completable.subscribeIgnoringCompletable() {
    subscribe({}, {})
}

@SuppressLint("CheckResult")
fun Flowable<*>.subscribeIgnoringMaybe() {
    subscribe({}, {})
}

@SuppressLint("CheckResult")
fun Single<*>.subscribeIgnoringSingle() {
    subscribe({}, {})
}

/**
 * Errors are discarded; the Disposable is returned so the caller can hold the subscription.
 */
fun subscribeSilently(completable: Completable): Disposable = completable.subscribe({}, {})
