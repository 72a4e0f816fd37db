package app.notice

import app.fetch.ExpiringCacheUseCase
import app.system.toObservable
import hf.p_2
import hf.x_2
import homeversion.VersionRepository
import java.util.concurrent.TimeUnit

class NoticeVersionUseCase(private val repository: VersionRepository) : ExpiringCacheUseCase<Unit, String>() {
    /**
     * Five minutes expressed in seconds, 300, which getTimeout reports.
     */
    private val cacheDuration = TimeUnit.MINUTES.toSeconds(5)

    fun getNoticeVersion(param: Unit): p_2<String> =
        super.execute(param).toObservable()

    override fun getTimeout(): Long = cacheDuration

    /**
     * The Unit param means there is a single value to fetch, with no key.
     */
    override fun fetch(param: Unit): x_2<String> = repository.noticeVersion()
}
