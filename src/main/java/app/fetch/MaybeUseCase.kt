package app.fetch

import hf.l_2

/**
 * Params and results must both be non-null; results come wrapped in l_2.
 */
abstract class MaybeUseCase<P : Any, R : Any> : UseCase<P, l_2<R>>
