package app.fetch

import io.reactivex.Maybe

/**
 * Params and results must both be non-null; results come wrapped in Maybe.
 */
abstract class MaybeUseCase<P : Any, R : Any> : UseCase<P, Maybe<R>> {
    fun single(params: P): Maybe<R> = execute(params)
}
