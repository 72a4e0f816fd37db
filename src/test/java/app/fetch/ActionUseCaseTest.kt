/*
 * Tests an ActionUseCase whose work is a lookup that succeeds for positive ids and fails
 * otherwise. Calling it as a function and through execute both return the result stream, and a
 * failure also reaches the use case's errors stream.
 */
package app.fetch

import io.reactivex.Observable
import org.junit.Test

class ActionUseCaseTest {

    /**
     * Positive ids give "#id"; zero and negatives give an IllegalArgumentException.
     */
    private class Lookup : ActionUseCase<Int, String>() {
        override fun createObservable(params: Int): Observable<String> =
            if (params > 0) Observable.just("#$params") else Observable.error(IllegalArgumentException("bad id"))
    }

    @Test
    fun invokeRunsTheWorkAndFailuresReachBothTheSubscriberAndErrors() {
        val useCase = Lookup()
        // Subscribed before any call, so every failure after this is seen.
        val errors = useCase.errors().test()

        useCase(3).test().assertValue("#3").assertComplete()
        errors.assertNoValues()

        useCase.execute(-1).test().assertError(IllegalArgumentException::class.java)
        // The same exception the subscriber saw reaches errors.
        errors.assertValue { it is IllegalArgumentException && it.message == "bad id" }
    }
}
