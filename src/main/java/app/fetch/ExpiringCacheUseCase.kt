package app.fetch

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

abstract class ExpiringCacheUseCase<P : Any, R : Any> : UseCase<P, Observable<R>> {

    private val resultSubject = BehaviorSubject.create<R>()
    private val errorSubject = PublishSubject.create<Throwable>()
    private val defaultTimeout = 1L

    // The first params of each [timeout]-second window are fetched at once, later ones in it reuse the last
    // result; results and errors are forwarded to the subjects.
    private val cache = lazy {
        // Built lazily, so the abstract timeout is read on the first execute call rather than
        // during this class's initializer, before subclass fields exist.
        PublishSubject.create<P>()
            .apply {
                throttleFirst(getTimeout(), TimeUnit.SECONDS).subscribe { params ->
                    fetch(params).subscribe({ resultSubject.onNext(it) }, { errorSubject.onNext(it) })
                }
            }
    }

    /**
     * This is in seconds and is read only once, when the lazy cache is created.
     */
    protected abstract fun getTimeout(): Long

    /**
     * Every call returns the same shared result subject, so callers also see results for other
     * params.
     */
    override fun execute(params: P): Observable<R> {
        paramSubject().onNext(params)
        return resultSubject
    }

    protected abstract fun fetch(params: P): Single<R>

    @Suppress("unused")
    fun fetchAndPublish(params: P): Single<R> =
        fetch(params).doOnSuccess { resultSubject.onNext(it) }

    private fun paramSubject() = cache.value
}
