package app.notice

import app.fetch.ExpiringCacheUseCase
import app.system.toObservable
import hf.p_2
import hf.x_2
import homeversion.VersionRepository
import java.util.concurrent.TimeUnit

class LastNotificationIdUseCase(private val repository: VersionRepository) : ExpiringCacheUseCase<Long, Long>() {
    /**
     * Five minutes expressed in seconds, 300, which getTimeout reports.
     */
    private val cacheDuration = TimeUnit.MINUTES.toSeconds(5)

    /**
     * Converts the base execute result to an observable. param is passed on to lastNotificationId.
     */
    fun getLastNotificationId(param: Long): p_2<Long> =
        super.execute(param).toObservable()

    override fun getTimeout(): Long = cacheDuration

    override fun fetch(param: Long): x_2<Long> = fetchLastNotificationId(param)

    protected fun fetchLastNotificationId(originId: Long): x_2<Long> = repository.lastNotificationId(originId)
}
