package app.home3

import android.annotation.SuppressLint
import app.common.ui.AnalyticsLogger
import app.common.ui.ErrorLogger
import app.extension2.getAppContainer
import app.home.HomeRepository
import app.home.store.GroupStore
import app.home.store.ThingRepository
import app.retry.RetryWithDelay
import app.system.subscribeIgnoringMaybe
import cleanup.Purger
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Room
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.entity.updateName
import com.kakao.i.home.data.entity.updateRoomId
import talnezo.TalneZoRepository
import homeapi.HomeService
import java.util.concurrent.TimeUnit

class HomeManager(
    private val homeRepository: HomeService,
    private val localCacheStorage: ThingRepository,
    private val persistenceStorage: GroupStore,
    private val talneZoThingRepository: TalneZoRepository
) : HomeRepository, Purger {

    /**
     * Replaced rather than cleared by purge(); code that already holds the old instance keeps that
     * one.
     */
    private var homesProcessor : eg.a_2<List<Home>> = eg.a_2.p0()
    /**
     * Unlike the two processors above, this is never replaced by purge().
     */
    private val errorProcessor : hg.c_2<Throwable> = hg.c_2.m0()
    private var currentHomeProcessor : eg.a_2<Home> = eg.a_2.p0()
    private val permissionDeniedProcessor: eg.c_2<Long> = eg.c_2.p0()
    private val homeIdDebounce: eg.c_2<Long> = eg.c_2.p0()
    private val allHomesDebounce: eg.c_2<Long> = eg.c_2.p0()
    private val apiClient by lazy { getAppContainer().apiClient() }

    init {
        // Rapid selectHome calls all pass through homeIdDebounce, with a 600 ms window, before
        // onHomeIdChanged runs.
        homeIdDebounce
            .s(600L, TimeUnit.MILLISECONDS)
            .b0(::onHomeIdChanged) { logRefreshError(it) }
        // Repeated refreshAllHomes calls pass through allHomesDebounce, with a 300 ms window,
        // before the list is fetched.
        allHomesDebounce
            .s(300L, TimeUnit.MILLISECONDS)
            .b0(::fetchAllHomes) { logError(it) }
    }

    @SuppressLint("CheckResult")
    private fun selectHome(id: Long) {
        al.a_2.a("current home is $id")
        localCacheStorage.setParentId(id)
        homeIdDebounce.e(id)
    }

    private fun applyHome(home: Home) {
        // Saved room order is applied before anything sees the home, so every subscriber gets the
        // merged order.
        val merged = home.copy(rooms = mergeRooms(home))

        AnalyticsLogger.instance.run {
            flushPendingThings(merged)
            setMembershipType(merged.homeMembershipType)
        }

        // States of top-level things and their child things are pushed to apiClient before the
        // home is published.
        merged.things().forEach {
            apiClient.putState(it.id, it.reportedState)
            it.childThings.forEach { childThing ->
                apiClient.putState(childThing.id, childThing.reportedState)
            }
        }

        talneZoThingRepository.onUpdate(merged.talneZo)

        currentHomeProcessor.e(merged)
    }

    private fun chooseHome(homes: List<Home>) {
        homesProcessor.e(homes)
        // getCount() is read as the stored current home id; hasLocalHome treats 0 as none.
        val id = localCacheStorage.getCount()
        // Priority: a home with a common facility, then any home with things, then the stored id,
        // then the first home.
        val chosen: Home? = homes
            .firstOrNull(Home::hasTalneZo)
            ?: homes
                .firstOrNull(Home::hasThing)
            ?: homes
                .firstOrNull { it.id == id }
            ?: homes
                .firstOrNull()

        // An empty list selects Home.DUMMY's id and skips applyHome.
        selectHome(chosen?.id ?: Home.DUMMY.id)

        chosen?.let {
            applyHome(it)
        }
    }

    override fun purge(): hf.b_2 {
        return hf.b_2.j {
            homesProcessor = eg.a_2.p0()
            currentHomeProcessor = eg.a_2.p0()
            al.a_2.a("purged")
            it.b()
        }
    }

    private fun fetchAllHomes(timestamp: Long?) {
        homeRepository
            .getHomes()
            .A(RetryWithDelay(maxRetries = 60))
            .B(::onHomesLoaded, ::onFetchAllError)
    }

    private fun onHomesLoaded(homes: List<Home>) {
        chooseHome(homes)
        homesProcessor.J()
    }

    private fun onFetchAllError(throwable: Throwable) {
        ErrorLogger.instance.log(throwable)
        errorProcessor.e(throwable)
    }

    override fun refreshAllHomes() {
        allHomesDebounce.e(System.currentTimeMillis())
    }

    private fun onHomeIdChanged(homeId: Long) {
        if (Home.isDummy(homeId)) {
            currentHomeProcessor.e(Home.DUMMY)
        } else {
            homeRepository
                .getHome(homeId)
                .A(RetryWithDelay(maxRetries = 60))
                .B(::onHomeFetched, ::onHomeFetchError)
        }
    }

    private fun onHomeFetched(home: Home) {
        applyHome(home)
    }

    private fun onHomeFetchError(throwable: Throwable) {
        // When vk.j_2 carries 404, the whole list is reloaded so chooseHome can pick another home.
        if (throwable is vk.j_2 && throwable.a() == 404) {
            refreshAllHomes()
        }
        al.a_2.d(throwable)
    }

    private fun logError(throwable: Throwable) {
        ErrorLogger.instance.log(throwable)
    }

    private fun logRefreshError(throwable: Throwable) {
        ErrorLogger.instance.log(throwable)
    }

    private fun logReorderError(throwable: Throwable) {
        ErrorLogger.instance.log(throwable)
    }

    private fun mergeRooms(home: Home): List<Room> {
        val merged = mutableListOf<Room>()
        // Example: saved ids [3, 1] with rooms [1, 2, 3] give [3, 1, 2]. Saved ids with no
        // matching room are dropped.
        val memIds = persistenceStorage.getMemberIds(home.id) // ids in the saved room order
        merged.addAll(memIds
            .mapNotNull { roomId -> home.rooms.find { room -> room.id == roomId }}
        )
        // Rooms without a saved position keep their server order after the saved ones.
        merged.addAll(home.rooms.filterNot { memIds.contains(it.id) || merged.map { it.id }.contains(it.id) })
        return merged
    }

    private fun saveRoomOrder(order: List<Long>, home: Home) {
        persistenceStorage.addMembers(home.id, order)
        currentHomeProcessor.e(home.copy(rooms = mergeRooms(home)))
    }

    fun homes(): hf.i_2<List<Home>> {
        refreshAllHomes()
        return homesProcessor.J()
    }

    override fun currentHome(): hf.p_2<Home> {
        return currentHomeFlowable().m0()
    }

    override fun currentHomeFlowable(): hf.i_2<Home> {
        // On first use, or after purge(), load from the stored id if there is one, otherwise
        // refetch every home.
        if (!currentHomeProcessor.r0()) {
            al.a_2.a("current home processor empty")
            val homeId = localCacheStorage.getCount()
            if (hasLocalHome()) {
                al.a_2.a("local cached home found $homeId")
                selectHome(homeId)
            } else {
                al.a_2.a("local home is empty, refresh all homes")
                homes().subscribeIgnoringMaybe()
            }
        }
        return currentHomeProcessor
    }

    override fun currentHomeAllowEmpty(): hf.i_2<Home> {
        return if (hasLocalHome()) {
            currentHomeFlowable()
        } else {
            hf.i_2.M(Home.DUMMY).r(currentHomeFlowable())
        }
    }

    override fun onNewHomeCreated(id: Long): hf.x_2<List<Home>> {
        localCacheStorage.setParentId(id)
        return homes().F()
    }

    override fun onThingPasscodeRegistered(passcodeRegisteredThingId: Long) {
        // Does nothing until a current home exists. Only the room holding the thing is rebuilt.
        val currentHome = currentHomeProcessor.q0() ?: return
        currentHomeProcessor
            .e(currentHome
                .copy(rooms =  currentHome
                    .rooms.toMutableList().map { room ->
                        val thing = room.things.find { it.id == passcodeRegisteredThingId } ?: return@map room
                        val updatedThings = room.things.filterNot { it.id == passcodeRegisteredThingId }.toMutableList()
                        // The flagged copy is appended, then Room.sort puts it back in order.
                        updatedThings.add(thing.setPasscode(true))
                        room.copy(things = Room.sort(updatedThings))
            }))
    }

    override fun things(): hf.p_2<List<Thing>> {
        return currentHomeFlowable().m0().M(::thingsOf)
    }

    private fun thingsOf(home: Home) = home.things()

    fun thingFlowable(id: Long): hf.i_2<Thing> {
        return currentHomeFlowable().O { findThing(id, it) }
    }

    fun updatedAtFlowable(id: Long): hf.i_2<String> {
        return homeRepository.updatedAt(id).y { e -> onUpdatedAtError(id, e) }
    }

    private fun onUpdatedAtError(homeId: Long, ex: Throwable) {
        permissionDeniedProcessor.e(homeId)
    }

    private fun findThing(id: Long, home: Home) = home.things().firstOrNull { it.id == id }
            ?: throw NoSuchElementException()

    fun getCurrentHome(): Home? = currentHomeProcessor.q0()

    /**
     * A stored id of 0 means no local home.
     */
    fun hasLocalHome() = localCacheStorage.getCount() != 0L

    fun errors(): hf.p_2<Throwable> = errorProcessor

    fun permissionDeniedEvents(): hf.i_2<Long> = permissionDeniedProcessor.J()

    fun addRoom(roomId: Long, name: String) {
        val home = currentHomeProcessor.q0() ?: return
        val rooms = home.rooms.toMutableList()
        rooms.add(Room(roomId, name))
        // Keeps the existing room if roomId is already present.
        val uniqueRooms = rooms.distinctBy { it.id }
        currentHomeProcessor.e(home.copy(rooms = uniqueRooms))
    }

    fun renameRoom(roomId: Long, name: String) {
        val home = currentHomeProcessor.q0() ?: return
        val rooms = home.rooms.toMutableList()
        val idx = rooms.indexOfFirst { it.id == roomId }
        rooms[idx] = rooms[idx].copy(name = name)
        currentHomeProcessor.e(home.copy(rooms = rooms))
    }

    fun removeRooms(roomIds: List<Long>) {
        val home = currentHomeProcessor.q0() ?: return
        val rooms = home.rooms.filterNot { roomIds.contains(it.id) }
        currentHomeProcessor.e(home.copy(rooms = rooms))
    }

    fun moveThings(roomId: Long, vararg thingIds: Long) {
        val home = currentHomeProcessor.q0() ?: return
        val modifiedThings = home
            .things()
            .filter { thingIds.contains(it.id) }
            .map { it.updateRoomId(roomId) }
            .toMutableList()
        val rooms = home
            .rooms
            .toMutableList()
            .map { room ->
                val filteredThings = room
                    .things
                    .toMutableList()
                    .apply { removeAll { thingIds.contains(it.id)} }
                if (room.id == roomId) {
                    filteredThings.addAll(modifiedThings)
                }
                room.copy(things = filteredThings)
            }
        // TODO 필요시 sorted by name
        val newHome = Home.sort(home.copy(rooms = rooms))
        currentHomeProcessor.e(newHome)
        // Some requested ids were not in the current home, so the local copy is stale and is
        // refetched.
        if (modifiedThings.size != thingIds.size) {
            refreshCurrentHome()
        }
    }

    fun renameThing(thingId: Long, name: String) {
        val home = currentHomeProcessor.q0() ?: return
        val rooms = home
            .rooms
            .toMutableList()
            .map { room ->
                val thing = room.things.find { it.id ==thingId} ?: return@map room
                val filteredThings = room
                    .things
                    .filterNot { it.id == thingId }
                    .toMutableList()
                val modifiedThing = thing.updateName(name)
                // 방 안에서만 정렬
                filteredThings.add(modifiedThing)
                room.copy(things = Room.sort(filteredThings))
            }
        currentHomeProcessor.e(home.copy(rooms = rooms))
    }

    fun removeThing(thingId: Long) {
        val home = currentHomeProcessor.q0() ?: return
        val rooms = home
            .rooms
            .toMutableList()
            .map { room ->
                val filteredThings = room
                    .things
                    .toMutableList()
                    .apply { removeAll { it.id == thingId} }
                room.copy(things = filteredThings)
            }
        currentHomeProcessor.e(Home.sort(home.copy(rooms = rooms)))
    }

    override fun deleteCurrentHome(): hf.b_2 {
        val homeId = localCacheStorage.getCount()
        // Stored ids of 0 or below skip the delete call; after a delete the home list is reloaded.
        if (homeId > 0) {
            return homeRepository.deleteHome( homeId)
                .p { refreshAllHomes() }
        } else {
            return hf.b_2.h()
        }
    }

    fun refreshCurrentHome() {
        al.a_2.a("refreshCurrentHome requested")
        selectHome(localCacheStorage.getCount())
    }

    fun getRoomName(roomId: Long?): String? {
        // A null roomId or no current home yields an empty string, while an unknown roomId yields
        // null.
        roomId ?: return ""
        val home = currentHomeProcessor.q0() ?: return ""
        return home.rooms.find { it.id == roomId }?.name
    }

    @SuppressLint("CheckResult")
    fun reorderRooms(order: List<Long>) {
        // Waits for a current home, then saves the order and republishes the home with its rooms
        // merged in that order.
        currentHomeFlowable().F().B({ saveRoomOrder(order, it) }, { logReorderError(it) })
    }
}
