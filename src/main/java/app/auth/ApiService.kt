/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each annotation supplies the method
 * and path, and {name} placeholders are filled from the matching @Path arguments. Calls that
 * return Single deliver a decoded response body, while those that return Completable only signal
 * success or failure. The companion's isAuthPath lists the three sign-in, sign-out and
 * token-refresh paths, which TokenAuthenticator checks before it retries a request.
 */
package app.auth

import app.api.model.ApiResult2
import app.api.model.GetMelroRoResponse
import app.request.PatchThingRequest
import app.request.PostSignOutRequest
import app.request.PostUserTokenRequest
import app.request.RoomRequest
import app.request.SignUpRequest
import app.request.ValidateThingRequest
import com.kakao.i.home.data.valueobject.AuthTokens
import com.kakao.i.home.data.valueobject.StateBluePrint
import com.kakao.i.home.shared.domain.dto.request.IdsRequest
import com.kakao.i.home.shared.domain.dto.response.ValidationResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ApiService {
    companion object AuthPaths {
        /**
         * The match is exact on the whole string, so a trailing slash, a query or any extra path
         * prefix in front of these paths makes it return false.
         */
        fun isAuthPath(path: String): Boolean {
            return arrayOf(
                "/users/sign-in",
                "/users/sign-out",
                "/users/me/token"
            ).contains(path)
        }
    }

    @POST("/users/sign-in")
    fun signIn(@Body request: SignUpRequest): Single<AuthTokens>

    @POST("/users/sign-out")
    fun signOut(@Body request: PostSignOutRequest): Completable

    @POST("/users/me/token")
    fun refreshToken(@Body request: PostUserTokenRequest): Completable

    @POST("/homes")
    fun createHome(@Body request: RoomRequest): Single<ApiResult2>

    /**
     * The id placeholder takes homeId, and the new room is described by the same RoomRequest type
     * that createHome and updateRoom use.
     */
    @POST("/homes/{id}/rooms")
    fun createRoom(@Path("id") homeId: Long, @Body request: RoomRequest): Single<ApiResult2>

    @DELETE("/homes/{home_id}/things/{thing_id}")
    fun deleteThing(@Path("home_id") homeId: Long, @Path("thing_id") thingId: Long): Completable

    /**
     * Both placeholders must be filled; the result is a ValidationResponse rather than the updated
     * room.
     */
    @PATCH("/homes/{home_id}/rooms/{room_id}")
    fun updateRoom(@Path("home_id") homeId: Long, @Path("room_id") roomId: Long, @Body request: RoomRequest): Single<ValidationResponse>

    @PATCH("/things/{id}")
    fun updateThing(@Path("id") id: Long, @Body request: PatchThingRequest): Single<ValidationResponse>

    @PATCH("/things/{id}/state/desired")
    fun setThingState(@Path("id") id: Long, @Body state: StateBluePrint): Completable

    @POST("/things/valid")
    fun validateThing(@Body request: ValidateThingRequest): Single<ValidationResponse>
    @PUT("/homes/{home_id}/rooms/{room_id}/things")
    fun setRoomThings(@Path("home_id") homeId: Long, @Path("room_id") roomId: Long, @Body request: IdsRequest): Completable

    @HTTP(method = "DELETE", path = "/homes/{home_id}/rooms", hasBody = true)
    fun removeThingsFromRoom(@Path("home_id") homeId: Long, @Body request: IdsRequest): Completable

    @GET("/guide/voice/{display_type}")
    fun getMelroRo(@Path("display_type") displayType: String): Single<GetMelroRoResponse>
}
