package app.fetch

import hf.b_2

/**
 * Only the parameter type varies, and every subclass returns b_2.
 */
abstract class CompletableUseCase<P : Any> : UseCase<P, b_2>
