package app.retry

import exception.RetryExhaustedException
import hf.i_2
import java.io.IOException
import java.util.concurrent.TimeUnit
import logging.Logger
import mf.f_2
import mk.a_2

class RetryWithDelay(
    private val delay: Long = 1,
    private val unit: TimeUnit = TimeUnit.SECONDS,
    private val retryCount: Int = 30
) : f_2<i_2<Throwable>, a_2<*>> {
    private var retries: Int = 0

    override fun a(attempts: i_2<Throwable>): a_2<*> = attempts.G {
        Logger.log("limit: $retryCount retry: $retries, $it")
        if (it is IOException) {
            // With retryCount 30, IOExceptions 1–30 each bump retries, and the 31st gets
            // RetryExhaustedException. Other errors never count toward the limit.
            if (retries >= retryCount) i_2.C(RetryExhaustedException())
            else {
                ++retries
                i_2.k0(delay, unit)
            }
        } else i_2.C(it)
    }
}
