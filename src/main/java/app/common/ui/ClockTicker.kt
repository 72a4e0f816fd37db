package app.common.ui

import hf.i_2
import pk.t_2
import java.util.concurrent.TimeUnit

object ClockTicker {
    // Emits the current time every five seconds.
    val ticks: i_2<t_2> =
        i_2.L(5, TimeUnit.SECONDS)
            .O { t_2.C0() }
}
