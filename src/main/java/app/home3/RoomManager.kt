/*
 * Creates, renames and deletes rooms and moves things between rooms by calling the remote room and
 * home services, then copies each successful change into the local home held by the home manager.
 * Each public method returns an Rx Single or Completable. Analytics are logged when the method is
 * called, while the local cache update runs only after the remote call succeeds. Most flows read
 * the current home once, from the first emission of currentHomeFlowable.
 */
package app.home3

import app.api.model.ApiResult2
import app.common.ui.AnalyticsLogger
import app.extension2.getAppComponent
import app.home.store.ThingRepository
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Room
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.shared.domain.dto.response.ValidationResponse
import exception.RoomError
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import homeapi.HomeService
import homeapi.RoomService

class RoomManager(
        private val homeRepository: HomeService,
        private val roomRepository: RoomService,
        private val localCacheStorage: ThingRepository,
) {
    /**
     * The home manager is taken from the app component on first use rather than injected through
     * the constructor.
     */
    private val homeService: Lazy<HomeManager> = lazy { getAppComponent().homeManager() }

    fun addRoom(name: String, select: Boolean): Single<Long> {
        AnalyticsLogger.instance.logRoomCreate(name)

        // With no local home, a home is created remotely first, and its id is registered before
        // the current home is read to find or create the room.
        return if (homeService.value.hasLocalHome().not()) {
            homeRepository.createHome().flatMap { onHomeIdResolved(name, select, it) }
        } else {
            findOrCreateRoom(name, select)
        }.doOnSuccess { cacheRoomId(name, it) }
    }

    private fun onHomeIdResolved(name: String, select: Boolean, homeId: Long): SingleSource<Long> {
        homeService.value.onNewHomeCreated(homeId)
        return findOrCreateRoom(name, select, homeId)
    }

    private fun cacheRoomId(name: String, id: Long) {
        homeService.value.addRoom(id, name)
    }

    fun renameRoom(roomId: Long, name: String): Single<Long> {
        // Only the first emitted home is used, and an empty flowable becomes an error through
        // firstOrError.
        return homeService.value.currentHomeFlowable().firstOrError().flatMap {
                resolveRoomInHome(name, roomId, it)
            }
    }

    private fun resolveRoomInHome(name: String, roomId: Long, home: Home): SingleSource<Long> {
        // If the id is not in this home, room is null, so room?.name never equals name and the
        // rename still goes to validation.
        val room = home.rooms.find { it.id == roomId }

        // Nothing to do when the room already has this name
        return if (room?.name == name) {
            Single.just(roomId)
        } else {
            // The old name is read from the local cache before renameRoom overwrites it.
            AnalyticsLogger.instance.logRoomRename(homeService.value.getRoomName(roomId), name)
            roomRepository.validateRoomName(home.id, roomId, name)
                    .flatMap { handleRoomValidation(roomId, name, it) }
        }
    }

    private fun handleRoomValidation(roomId: Long, name: String, response: ValidationResponse): SingleSource<Long> {
        return if (response.isValid) {
            homeService.value.renameRoom(roomId, name)
            Single.just(roomId)
        } else {
            Single.error(RoomError(response.error))
        }
    }

    fun assignThingsToRoom(room: Room, vararg thingId: Long): Completable {
        return homeService.value.currentHomeFlowable().firstOrError().flatMapCompletable { moveThingsToRoom(thingId, room, it) }
    }

    private fun moveThingsToRoom(thingId: LongArray, room: Room, home: Home): CompletableSource {
        // Things missing from the current home are recorded as pending. Found ones are logged with
        // their current room name and the target room name.
        thingId.toList().forEach {
            val device = home.things().find { thing: Thing -> thing.id == it }
            if (device == null) {
                AnalyticsLogger.instance.addPendingThing(it)
            } else {
                AnalyticsLogger.instance.logThingMove(device!!.displayType, home.roomName(device.roomId), room!!.name)
            }
        }

        // The local move happens only after the server completes. A null room.id throws inside
        // flatMapCompletable, so it reaches subscribers as an error.
        return roomRepository.assignThings(home.id, room.id!!, thingId.toList()).doOnComplete { unassignThings(room, thingId) }
    }

    private fun unassignThings(room: Room, thingId: LongArray) {
        homeService.value.moveThings(room.id!!, *thingId)
    }

    fun deleteRooms(homeId: Long, roomIds: List<Long>): Completable {
        // Ids with no local name are skipped for logging only, and every id is still sent for
        // deletion.
        roomIds.mapNotNull { homeService.value.getRoomName(it) }.forEach {
            AnalyticsLogger.instance.logRoomDelete(it)
        }

        return roomRepository.delete(homeId, roomIds).doOnComplete { removeRoomsFromCache(roomIds) }
    }

    private fun removeRoomsFromCache(roomIds: List<Long>) {
        homeService.value.removeRooms(roomIds)
    }

    private fun findOrCreateRoom(name: String, select: Boolean, homeId: Long? = null): Single<Long> {
        return homeService.value.currentHomeFlowable().firstOrError().flatMap {
            findRoomInHome(homeId, name, select, it)
        }
    }

    // With select set, an existing room of the same name is reused instead of creating one
    private fun findRoomInHome(homeId: Long?, name: String, select: Boolean, home: Home): SingleSource<Long> {
        // For example, adding "Kitchen" when it already exists returns the existing id with no
        // network call if select is true, but creates a second room if select is false.
        val room = if (select) home.rooms.find { it.name == name } else null

        return if (room != null) {
            Single.just(room.id!!)
        } else {
            // A freshly created home id takes precedence over the cached home's id.
            roomRepository.createRoom(homeId ?: home.id, name).flatMap { toRoomIdResult(it) }
        }
    }

    private fun toRoomIdResult(it: ApiResult2): SingleSource<Long> {
        // An invalid result is turned into a RoomError that carries the server's error.
        return if (it.isValid) {
            Single.just(it.id)
        } else {
            Single.error(RoomError(it.error))
        }
    }
}
