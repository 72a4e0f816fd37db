package app.fetch

import hf.p_2
import hf.x_2
import hg.a_2
import hg.c_2
import java.util.concurrent.TimeUnit

abstract class ExpiringCacheUseCase<P : Any, R : Any> : UseCase<P, p_2<R>> {

    private val resultSubject = a_2.m0<R>()
    private val errorSubject = c_2.m0<Throwable>()
    private val defaultTimeout = 1L

    // Params are fetched after a delay of [timeout] seconds; results and errors are forwarded to the subjects.
    private val cache = lazy {
        // Built lazily, so the abstract timeout is read on the first execute call rather than
        // during this class's initializer, before subclass fields exist.
        c_2.m0<P>()
            .apply {
                d0(timeout, TimeUnit.SECONDS).U { params ->
                    fetch(params).B({ resultSubject.e(it) }, { errorSubject.e(it) })
                }
            }
    }

    /**
     * This is in seconds and is read only once, when the lazy cache is created.
     */
    protected abstract val timeout: Long

    /**
     * Every call returns the same shared result subject, so callers also see results for other
     * params.
     */
    open fun execute(params: P): p_2<R> {
        paramSubject().e(params)
        return resultSubject
    }

    protected abstract fun fetch(params: P): x_2<R>

    @Suppress("unused")
    fun fetchAndPublish(params: P): x_2<R> =
        fetch(params).n { resultSubject.e(it) }

    private fun paramSubject() = cache.value
}
