/*
 * Runs as a single-result use case that passes the pair's first value and its nullable second
 * value to the notification repository to fetch a report.
 */
package app.report2

import app.fetch.SingleUseCase
import app.report.NotificationRepository
import com.kakao.i.home.shared.domain.dto.response.GetReportResponse

class ReportUseCase(private val reportRepository: NotificationRepository) :
        SingleUseCase<Pair<Long, Long?>, GetReportResponse>() {

    override fun execute(params: Pair<Long, Long?>) = reportRepository.notifications(params.first, params.second)
}
