package app.fetch

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Params must be non-null; results come back as Observable of R.
 */
@Suppress("SpellCheckingInspection")
abstract class ActionUseCase<P : Any, R> : UseCase<P, Observable<R>> {

    private val errorSubject = PublishSubject.create<Throwable>()

    abstract fun createObservable(params: P): Observable<R>

    // Failures reach the subscriber and are also published on errors().
    override fun execute(params: P): Observable<R> =
        createObservable(params).doOnError { errorSubject.onNext(it) }

    operator fun invoke(params: P): Observable<R> = execute(params)

    open fun errors(): Observable<Throwable> = errorSubject
}
