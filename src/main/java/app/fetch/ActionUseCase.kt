package app.fetch

import io.reactivex.Observable

/**
 * Params must be non-null; results come back as Observable of R.
 */
@Suppress("SpellCheckingInspection")
abstract class ActionUseCase<P : Any, R> : UseCase<P, Observable<R>>
