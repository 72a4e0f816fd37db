/*
 * Wraps the home API's mode endpoints without keeping any state. Each method turns its arguments
 * into a request object and returns the API call unchanged, so nothing runs until a caller
 * subscribes. Create and modify map thing/state pairs to DTOs in the same way, keyed by each
 * thing's id.
 */
package app.mode

import app.home.remote.HomeApi
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.StateBluePrint
import com.kakao.i.home.shared.domain.dto.ScheduleDto
import com.kakao.i.home.shared.domain.dto.request.IdsRequest
import com.kakao.i.home.shared.domain.dto.request.ModeRequest
import com.kakao.i.home.shared.domain.dto.request.PostValidateModeRequest
import io.reactivex.Completable

class ModeRepository(private val apiService: HomeApi) {

    fun createMode(homeId: Long, name: String, thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>) =
        apiService.postMode(
            homeId,
            ModeRequest(
                name,
                thingAndDesiredStates.map { ScheduleDto.ThingAndDesiredStateDto(it.first.id, it.second) }
            )
        )

    fun modifyMode(
        homeId: Long,
        modeId: Long,
        name: String,
        thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>
    ) = apiService.patchMode(
        homeId,
        modeId,
        ModeRequest(
            name,
            thingAndDesiredStates.map { ScheduleDto.ThingAndDesiredStateDto(it.first.id, it.second) }
        )
    )

    fun executeMode(homeId: Long, modeId: Long) = apiService.patchExecuteMode(homeId, modeId)

    fun get(homeId: Long) = apiService.getModes(homeId).map { it.modes }

    /**
     * A list of exactly one id goes to the single-delete endpoint. Any other count, including an
     * empty list, goes to the bulk endpoint.
     */
    fun remove(homeId: Long, ids: List<Long>): Completable {
        return if (ids.size == 1) {
            apiService.deleteMode(homeId, ids.first())
        } else {
            apiService.deleteModes(homeId, IdsRequest(ids))
        }
    }

    /**
     * modeId may be null, and it is passed into the request as is.
     */
    fun validate(homeId: Long, modeId: Long?, name: String) =
        apiService.postValidateMode(homeId, PostValidateModeRequest(name, modeId))
}
