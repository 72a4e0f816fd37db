/*
 * Looks up the last notification id for an origin id through the version repository, running it
 * via ExpiringCacheUseCase with a timeout and exposing the resulting Single as an Observable.
 */
package app.notice

import app.fetch.ExpiringCacheUseCase
import app.system.toObservable
import io.reactivex.Observable
import io.reactivex.Single
import homeversion.VersionRepository
import java.util.concurrent.TimeUnit

class LastNotificationIdUseCase(private val repository: VersionRepository) : ExpiringCacheUseCase<Long, Long>() {
    /**
     * Five minutes in seconds: 300.
     */
    private val cacheDuration = TimeUnit.MINUTES.toSeconds(5)

    fun getLastNotificationId(param: Long): Observable<Long> =
        super.execute(param).toObservable()

    override fun getTimeout(): Long = cacheDuration

    override fun fetch(param: Long): Single<Long> = fetchLastNotificationId(param)

    protected fun fetchLastNotificationId(originId: Long): Single<Long> = repository.lastNotificationId(originId)
}
