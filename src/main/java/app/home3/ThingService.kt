/*
 * Runs room-management calls for things (name validation, rename, delete) and changes
 * HomeManager's local copy only after the server accepts the change. Rename and delete first read
 * the thing's current state for analytics.
 */
package app.home3

import app.common.ui.AnalyticsLogger
import app.extension2.getAppComponent
import app.home.store.ThingRepository
import io.reactivex.Completable
import io.reactivex.Single
import homeapi.RoomManagementService
import exception.RoomError

class ThingService(private val thingRepository: RoomManagementService, private val localCacheStorage: ThingRepository) {
    private val homeService: HomeManager by lazy { getAppComponent().homeManager() }

    /**
     * The home id passed to validate is localCacheStorage.recentHomeId.
     */
    fun validateThing(name: String, roomId: Long, thingId: Long?) =
        thingRepository.validate(name, localCacheStorage.recentHomeId, roomId, thingId)
            .flatMap { response ->
                if (response.isValid) {
                    // A valid response becomes true; an invalid one fails the Single with the
                    // server's error as a RoomError, so callers never receive false.
                    Single.just(true)
                } else {
                    Single.error(RoomError(response.error))
                }
            }

    /**
     * The thing is read first so analytics can record both the old and the new name.
     */
    fun renameThing(id: Long, name: String) =
        homeService.thingFlowable(id).firstOrError().flatMapCompletable { thing ->
            AnalyticsLogger.logThingRename(thing.displayType, thing.name, name)
            applyThingName(id, name)
        }

    fun deleteThing(id: Long) = homeService.thingFlowable(id).firstOrError().flatMapCompletable { thing ->
        AnalyticsLogger.logThingDelete(thing.displayType)
        // The local copy is removed only after the server delete completes.
        thingRepository.delete(thing.homeId!!, id).doOnComplete { homeService.removeThing(id) }
    }

    fun applyThingName(id: Long, name: String): Completable = thingRepository.name(id, name).flatMapCompletable { response ->
        if (response.isValid) {
            // fromAction defers the local rename until subscription, so it happens only after a
            // valid response.
            Completable.fromAction { homeService.renameThing(id, name) }
        } else {
            Completable.error(RoomError(response.error))
        }
    }

}
