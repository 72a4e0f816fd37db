/*
 * Counts subscriptions of a source that always errors, retried by RetryWithDelay with zero delay
 * and maxRetries 2.
 */
package app.retry

import exception.RetryExhaustedException
import io.reactivex.Flowable
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Test

class RetryWithDelayTest {

    private fun subscriptionsUntilFailure(error: Throwable, expected: Class<out Throwable>): Int {
        val subscriptions = AtomicInteger()
        Flowable.defer { subscriptions.incrementAndGet(); Flowable.error<Int>(error) }
            .retryWhen(RetryWithDelay(delay = 0, unit = TimeUnit.MILLISECONDS, maxRetries = 2))
            .test().awaitDone(5, TimeUnit.SECONDS)
            .assertError(expected)
        return subscriptions.get()
    }

    @Test
    fun ioErrorsAreRetriedMaxRetriesTimesOthersFailAtOnce() {
        // defer runs on every subscription, so the count is one attempt plus retries: an
        // IOException gives 1 + 2 = 3 and then RetryExhaustedException, while
        // IllegalStateException fails at once after 1.
        assertEquals(3, subscriptionsUntilFailure(IOException(), RetryExhaustedException::class.java))
        assertEquals(1, subscriptionsUntilFailure(IllegalStateException(), IllegalStateException::class.java))
    }
}
