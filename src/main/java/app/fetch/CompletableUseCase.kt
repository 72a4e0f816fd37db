package app.fetch

import io.reactivex.Completable

/**
 * Only the parameter type varies, and every subclass returns Completable.
 */
abstract class CompletableUseCase<P : Any> : UseCase<P, Completable> {
    fun completable(params: P): Completable = execute(params)
}
