/*
 * Fetches report notifications for a thing from HomeApi. beforeId defaults to null and is passed
 * through unchanged.
 */
package app.report

import app.home.remote.HomeApi
import com.kakao.i.home.shared.domain.dto.response.GetReportResponse
import io.reactivex.Single

class NotificationRepository(private val dataSource: HomeApi) {
    fun notifications(thingId: Long, beforeId: Long? = null): Single<GetReportResponse> =
        dataSource.getReportNotifications(thingId, beforeId)
}
