/*
 * Retrofit endpoint returning the latest notice id as a Single, with the service id fixed in the
 * path.
 */
package app.home.remote

import com.kakao.i.home.shared.domain.dto.response.GetNoticeVersionResponse
import io.reactivex.Single
import retrofit2.http.GET

interface NoticeApi {
    @GET("/services/23/notices/latest")
    fun getLatestNoticeId(): Single<GetNoticeVersionResponse>
}
