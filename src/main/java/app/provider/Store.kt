/*
 * Each call makes one ApiService request and passes back the server's ValidationResponse or its
 * completion; nothing is cached.
 */
package app.provider

import app.auth.ApiService
import app.request.PatchThingRequest
import app.request.ValidateThingRequest
import com.kakao.i.home.shared.domain.dto.response.ValidationResponse
import homeapi.RoomManagementService
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Implements RoomManagementService, whose calls name, validate and delete things, on ApiService.
 */
class Store(
    private val apiService: ApiService
) : RoomManagementService {

    /**
     * thingId is forwarded as given, null included, inside one ValidateThingRequest.
     */
    override fun validate(
        name: String,
        homeId: Long,
        roomId: Long,
        thingId: Long?
    ): Single<ValidationResponse> = apiService.validateThing(ValidateThingRequest(name, homeId, roomId, thingId))

    /**
     * Renaming sends a PatchThingRequest that holds only the name.
     */
    override fun name(id: Long, name: String): Single<ValidationResponse> =
        apiService.updateThing(id, PatchThingRequest(name))

    override fun delete(homeId: Long, id: Long): Completable = apiService.deleteThing(homeId, id)
}
