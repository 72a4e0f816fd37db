/*
 * Fetches app version info from the version repository through ExpiringCacheUseCase and exposes it
 * as an Observable, with a shorter timeout than the notice use cases.
 */
package app.notice

import app.fetch.ExpiringCacheUseCase
import app.system.toObservable
import com.kakao.i.home.data.valueobject.VersionInfo
import io.reactivex.Observable
import io.reactivex.Single
import homeversion.VersionRepository
import java.util.concurrent.TimeUnit

class VersionUseCase(private val repository: VersionRepository) : ExpiringCacheUseCase<Unit, VersionInfo>() {
    /**
     * One minute in seconds: 60.
     */
    private val cacheDuration = TimeUnit.MINUTES.toSeconds(1)

    fun getVersionInfo(param: Unit): Observable<VersionInfo> =
        super.execute(param).toObservable()

    override fun getTimeout(): Long = cacheDuration

    override fun fetch(param: Unit): Single<VersionInfo> = repository.version()
}
