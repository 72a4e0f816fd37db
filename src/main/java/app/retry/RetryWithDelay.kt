/*
 * An RxJava retryWhen handler: each IOException resubscribes after a fixed delay until maxRetries
 * is used up, then ends the stream with RetryExhaustedException. Any other error passes through at
 * once. The count lives in the instance and never resets, so the limit covers every stream the
 * instance serves.
 */
package app.retry

import exception.RetryExhaustedException
import io.reactivex.Flowable
import java.io.IOException
import java.util.concurrent.TimeUnit
import logging.Logger
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

class RetryWithDelay(
    private val delay: Long = 1,
    private val unit: TimeUnit = TimeUnit.SECONDS,
    private val maxRetries: Int = 30
) : Function<Flowable<Throwable>, Publisher<*>> {
    private var retries: Int = 0

    override fun apply(attempts: Flowable<Throwable>): Publisher<*> = attempts.flatMap {
        Logger.log("limit: $maxRetries retry: $retries, $it")
        if (it is IOException) {
            // With maxRetries 30, IOExceptions 1–30 each bump retries, and the 31st gets
            // RetryExhaustedException. Other errors never count toward the limit.
            if (retries >= maxRetries) Flowable.error(RetryExhaustedException())
            else {
                ++retries
                // The timer's emission tells retryWhen to resubscribe after the delay.
                Flowable.timer(delay, unit)
            }
        } else Flowable.error(it)
    }
}
