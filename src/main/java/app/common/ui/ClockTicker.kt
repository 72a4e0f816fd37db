package app.common.ui

import io.reactivex.Flowable
import org.threeten.bp.ZonedDateTime
import java.util.concurrent.TimeUnit

object ClockTicker {
    // Emits the current time every five seconds.
    val ticks: Flowable<ZonedDateTime> =
        Flowable.interval(5, TimeUnit.SECONDS)
            .map { ZonedDateTime.now() }
}
