package app.fetch

import hf.p_2

/**
 * Params must be non-null; results come back as p_2 of R.
 */
@Suppress("SpellCheckingInspection")
abstract class ActionUseCase<P : Any, R> : UseCase<P, p_2<R>>
