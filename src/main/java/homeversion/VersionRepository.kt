/*
 * Wraps two remote APIs as Single streams, each method unwrapping one field from its response: the
 * home's last notification id, the latest notice id, and the Android service version info.
 */
package homeversion

import com.kakao.i.home.data.valueobject.VersionInfo
import io.reactivex.Single
import app.home.remote.HomeApi
import app.home.remote.NoticeApi

class VersionRepository(private val apiDataSource: HomeApi, private val noticeApiDataSource: NoticeApi) {

    fun lastNotificationId(homeId: Long): Single<Long> = apiDataSource
        .getLastNotificationId(homeId)
        .map { it.id }

    fun noticeVersion(): Single<String> = noticeApiDataSource.getLatestNoticeId().map { it.latest }

    fun version(): Single<VersionInfo> = apiDataSource
        .getServiceVersion()
        .map { it.android }
}
