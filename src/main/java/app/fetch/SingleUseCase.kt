package app.fetch

import io.reactivex.Single

/**
 * Params and results must both be non-null; results come wrapped in Single.
 */
abstract class SingleUseCase<P : Any, R : Any> :
    UseCase<P, Single<R>> {
    fun single(params: P): Single<R> = execute(params)
}
