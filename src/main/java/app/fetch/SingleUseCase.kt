package app.fetch

import hf.x_2

/**
 * Params and results must both be non-null; results come wrapped in x_2.
 */
abstract class SingleUseCase<P : Any, R : Any> :
    UseCase<P, x_2<R>>
