/*
 * Implements RoomService by turning each call into an ApiService request, wrapping a name in
 * RoomRequest and an id list in IdsRequest. It returns the Single or Completable from ApiService
 * unchanged.
 */
package app.provider

import app.api.model.ApiResult2
import app.auth.ApiService
import app.request.RoomRequest
import com.kakao.i.home.shared.domain.dto.request.IdsRequest
import com.kakao.i.home.shared.domain.dto.response.ValidationResponse
import io.reactivex.Completable
import io.reactivex.Single
import homeapi.RoomService

class RoomApiRepository(
    private val apiService: ApiService
) : RoomService {
    override fun createRoom(
        homeId: Long,
        name: String
    ): Single<ApiResult2> = apiService.createRoom(homeId, RoomRequest(name))

    override fun validateRoomName(
        homeId: Long,
        roomId: Long,
        name: String
    ): Single<ValidationResponse> = apiService.updateRoom(homeId, roomId, RoomRequest(name))

    /**
     * Sends the whole id list in one request, and an empty list is passed through as is.
     */
    override fun assignThings(
        homeId: Long,
        roomId: Long,
        thingIds: List<Long>
    ): Completable = apiService.setRoomThings(homeId, roomId, IdsRequest(thingIds))

    override fun delete(
        homeId: Long,
        roomIds: List<Long>
    ): Completable = apiService.removeThingsFromRoom(homeId, IdsRequest(roomIds))
}
