package homeversion

import com.kakao.i.home.data.valueobject.VersionInfo
import hf.x_2
import app.home.remote.HomeApi
import app.home.remote.NoticeApi

/**
 * Each method reduces an API response to one field: id, latest or android.
 */
class VersionRepository(private val apiDataSource: HomeApi, private val noticeApiDataSource: NoticeApi) {

    fun lastNotificationId(homeId: Long): x_2<Long> = apiDataSource
        .getLastNotificationId(homeId)
        .x { it.id }

    fun noticeVersion(): x_2<String> = noticeApiDataSource.getLatestNoticeId().x { it.latest }

    fun version(): x_2<VersionInfo> = apiDataSource
        .getServiceVersion()
        .x { it.android }
}
