/*
 * Declares the Retrofit endpoints for homes, members, schedules, modes, invitations, the current
 * user, notifications, extension services and thing passcodes. Most methods return RxJava Single
 * or Completable, so a request is made only when subscribed. getNotifications is the one
 * exception: it returns a Retrofit Call, which the caller must execute or enqueue itself. Long ids
 * fill the path segments through @Path.
 */
package app.home.remote

import com.kakao.i.home.data.entity.User
import com.kakao.i.home.data.valueobject.Invitation
import com.kakao.i.home.data.valueobject.attribute.PushConfig
import com.kakao.i.home.shared.domain.dto.DetailExtensionDto
import com.kakao.i.home.shared.domain.dto.HomeDto
import com.kakao.i.home.shared.domain.dto.request.GetExtensionServicesRequest
import com.kakao.i.home.shared.domain.dto.request.GetMemberRequest
import com.kakao.i.home.shared.domain.dto.request.IdsRequest
import com.kakao.i.home.shared.domain.dto.request.ModeRequest
import com.kakao.i.home.shared.domain.dto.request.PostInvitationRequest
import com.kakao.i.home.shared.domain.dto.request.PostThingPasscodeRequest
import com.kakao.i.home.shared.domain.dto.request.PostValidateModeRequest
import com.kakao.i.home.shared.domain.dto.request.ScheduleRequest
import com.kakao.i.home.shared.domain.dto.request.UpdateMeRequest
import com.kakao.i.home.shared.domain.dto.response.GetAutomaticModesResponse
import com.kakao.i.home.shared.domain.dto.response.GetHomesResponse
import com.kakao.i.home.shared.domain.dto.response.GetLatestNotificationResponse
import com.kakao.i.home.shared.domain.dto.response.GetNotificationsResponse
import com.kakao.i.home.shared.domain.dto.response.GetReportResponse
import com.kakao.i.home.shared.domain.dto.response.GetScheduleResponse
import com.kakao.i.home.shared.domain.dto.response.GetServiceVersionResponse
import com.kakao.i.home.shared.domain.dto.response.PostExtensionServiceDiscoverResponse
import com.kakao.i.home.shared.domain.dto.response.PostExtensionServiceLinkResponse
import com.kakao.i.home.shared.domain.dto.response.PostInvitationResponse
import com.kakao.i.home.shared.domain.dto.response.PutInvitationResponse
import com.kakao.i.home.shared.domain.dto.response.ValidationResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeApi {

    /**
     * The fields=things query is fixed in the path, and getHome uses the same one.
     */
    @GET("/homes?fields=things")
    fun getHomes(): Single<GetHomesResponse>

    @GET("/homes/{home_id}?fields=things")
    fun getHome(@Path("home_id") homeId: Long): Single<HomeDto>

    @HTTP(method = "DELETE", path = "/homes/{home_id}")
    fun deleteHome(@Path("home_id") homeId: Long): Completable

    @GET("/homes/{home_id}/members")
    fun getHomeMembers(@Path("home_id") homeId: Long): Single<GetMemberRequest>

    @HTTP(method = "DELETE", path = "/homes/{home_id}/members", hasBody = true)
    fun deleteHomeMembers(
        @Path("home_id") homeId: Long,
        @Body request: IdsRequest
    ): Completable

    @GET("/homes/{home_id}/schedules")
    fun getSchedules(
        @Path("home_id") homeId: Long
    ): Single<GetScheduleResponse>

    @POST("/homes/{home_id}/schedules")
    fun postSchedule(
        @Path("home_id") homeId: Long,
        @Body request: ScheduleRequest
    ): Completable

    @PATCH("/homes/{home_id}/schedules/{schedule_id}")
    fun patchSchedule(
        @Path("home_id") homeId: Long,
        @Path("schedule_id") scheduleId: Long,
        @Body request: ScheduleRequest
    ): Completable

    /**
     * Bulk delete that sends the schedule ids in the request body, in the same way as
     * deleteHomeMembers.
     */
    @HTTP(method = "DELETE", path = "/homes/{home_id}/schedules", hasBody = true)
    fun deleteSchedules(
        @Path("home_id") homeId: Long,
        @Body request: IdsRequest
    ): Completable

    @GET("/homes/{home_id}/modes")
    fun getModes(@Path("home_id") homeId: Long): Single<GetAutomaticModesResponse>

    @HTTP(method = "DELETE", path = "/homes/{home_id}/modes/{mode_id}", hasBody = true)
    fun deleteMode(
        @Path("home_id") homeId: Long,
        @Path("mode_id") modeId: Long
    ): Completable

    @HTTP(method = "DELETE", path = "/homes/{home_id}/modes", hasBody = true)
    fun deleteModes(
        @Path("home_id") homeId: Long,
        @Body request: IdsRequest
    ): Completable

    /**
     * Runs a mode through PATCH with no request body; only the two path ids are sent.
     */
    @PATCH("/homes/{home_id}/modes/{mode_id}/execute")
    fun patchExecuteMode(
        @Path("home_id") homeId: Long,
        @Path("mode_id") modeId: Long
    ): Completable

    /**
     * Unlike the other writes, this returns a ValidationResponse, so the caller gets the server's
     * validation result rather than just completion.
     */
    @PATCH("/homes/{home_id}/modes/{mode_id}")
    fun patchMode(
        @Path("home_id") homeId: Long,
        @Path("mode_id") modeId: Long,
        @Body request: ModeRequest
    ): Single<ValidationResponse>

    @POST("/homes/{home_id}/modes")
    fun postMode(
        @Path("home_id") homeId: Long,
        @Body request: ModeRequest
    ): Single<ValidationResponse>

    @POST("/homes/{home_id}/invitations")
    fun postInvitations(
        @Path("home_id") homeId: Long,
        @Body request: PostInvitationRequest
    ): Single<PostInvitationResponse>

    @PUT("/invitations/{code}")
    fun putInvitation(@Path("code") code: String): Single<PutInvitationResponse>

    @GET("/invitations/{code}")
    fun getInvitation(@Path("code") code: String): Single<Invitation>

    @GET("/users/me")
    fun getUser(): Single<User>

    @PATCH("/users/me")
    fun patchUserName(@Body request: UpdateMeRequest): Completable

    /**
     * When beforeId is null, Retrofit leaves out the before_id query parameter; otherwise it is
     * sent as before_id.
     */
    @GET("/things/{thing_id}/notifications")
    fun getReportNotifications(
        @Path("thing_id") thingId: Long,
        @Query("before_id")
        beforeId: Long? = null
    ): Single<GetReportResponse>

    @PATCH("/users/me/pushconfig")
    fun patchPushConfig(@Body config: PushConfig): Completable

    @GET("/users/me/pushconfig")
    fun getPushConfig(): Single<PushConfig>

    @GET("/service-versions")
    fun getServiceVersion(): Single<GetServiceVersionResponse>

    /**
     * Returns only the latest notification marker for the home, not the list itself.
     */
    @GET("/homes/{home_id}/notifications/latest")
    fun getLastNotificationId(
        @Path("home_id") homeId: Long
    ): Single<GetLatestNotificationResponse>

    /**
     * lastId is sent as the offset query parameter and is left out when null. The Call return type
     * leaves execution to the caller.
     */
    @GET("/homes/{home_id}/notifications")
    fun getNotifications(
        @Path("home_id") homeId: Long,
        @Query("offset")
        lastId: Long? = null
    ): Call<GetNotificationsResponse>

    @GET("/extension-services")
    fun getExtensionServices(): Single<GetExtensionServicesRequest>

    @GET("/extension-services/{id}")
    fun getExtensionService(
        @Path("id") id: Long
    ): Single<DetailExtensionDto>

    @POST("/extension-services/{id}/discover")
    fun postExtensionServiceDiscover(
        @Path("id") id: Long
    ): Single<PostExtensionServiceDiscoverResponse>

    /**
     * Link returns a response body, while unlink below returns only completion.
     */
    @POST("/extension-services/{id}/link")
    fun postExtensionLink(
        @Path("id") id: Long
    ): Single<PostExtensionServiceLinkResponse>

    @POST("/extension-services/{id}/unlink")
    fun postExtensionUnlink(
        @Path("id") id: Long
    ): Completable

    @POST("/things/{id}/passcode")
    fun postThingPasscode(
        @Path("id") thingId: Long,
        @Body request: PostThingPasscodeRequest
    ): Completable

    /**
     * Posts a mode to the valid sub-path and returns the same ValidationResponse type as postMode
     * and patchMode.
     */
    @POST("/homes/{home_id}/modes/valid")
    fun postValidateMode(
        @Path("home_id") homeId: Long,
        @Body request: PostValidateModeRequest
    ): Single<ValidationResponse>

}
