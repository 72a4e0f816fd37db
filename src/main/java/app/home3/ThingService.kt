package app.home3

import app.common.ui.AnalyticsLogger
import app.extension2.getAppContainer
import app.home.store.ThingRepository
import hf.b_2
import hf.x_2
import homeapi.RoomManagementService
import validation.RoomError

class ThingService(private val thingRepository: RoomManagementService, private val localCacheStorage: ThingRepository) {
    private val homeService: HomeManager by lazy { getAppContainer().homeManager() }

    /**
     * The home id passed to validate is localCacheStorage.count.
     */
    fun validateThing(name: String, roomId: Long, thingId: Long?) =
        thingRepository.validate(name, localCacheStorage.count, roomId, thingId)
            .r { response ->
                if (response.isValid()) {
                    x_2.w(true)
                } else {
                    // An invalid response becomes a RoomError carrying response.error.
                    x_2.o(RoomError(response.error))
                }
            }

    fun renameThing(id: Long, name: String) =
        homeService.thing(id).F().s { thing ->
            AnalyticsLogger.logThingRename(thing.displayType, thing.name, name)
            applyThingName(id, name)
        }

    fun deleteThing(id: Long) = homeService.thing(id).F().s { thing ->
        AnalyticsLogger.logThingDelete(thing.displayType)
        // The !! throws if the thing has no homeId.
        thingRepository.delete(thing.homeId!!, id).m { homeService.removeThing(id) }
    }

    fun applyThingName(id: Long, name: String): b_2 = thingRepository.name(id, name).s { response ->
        if (response.isValid()) {
            // The local rename only happens when the response is valid.
            b_2.r { homeService.renameThing(id, name) }
        } else {
            b_2.q(RoomError(response.error))
        }
    }

}
