/*
 * Gets the notice version string from the version repository through ExpiringCacheUseCase, with
 * Unit as its only parameter, and exposes it as an Observable.
 */
package app.notice

import app.fetch.ExpiringCacheUseCase
import app.system.toObservable
import io.reactivex.Observable
import io.reactivex.Single
import homeversion.VersionRepository
import java.util.concurrent.TimeUnit

class NoticeVersionUseCase(private val repository: VersionRepository) : ExpiringCacheUseCase<Unit, String>() {
    /**
     * The same 300-second value as the last-notification use case.
     */
    private val cacheDuration = TimeUnit.MINUTES.toSeconds(5)

    fun getNoticeVersion(param: Unit): Observable<String> =
        super.execute(param).toObservable()

    override fun getTimeout(): Long = cacheDuration

    override fun fetch(param: Unit): Single<String> = repository.noticeVersion()
}
