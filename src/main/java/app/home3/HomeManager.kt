/*
 * Keeps the user's homes and the selected home in memory as Rx streams and republishes them to
 * subscribers. A refresh runs in this order: refreshAllHomes, a 300 ms debounce, getHomes, then
 * chooseHome, which publishes the list and selects a home id. The selected id then passes a 600 ms
 * debounce before getHome runs, and applyHome publishes the result with the saved room order
 * applied. The room and thing edit methods only rewrite the in-memory current home and publish it
 * again. purge swaps in fresh processors, so streams handed out before it stop receiving values.
 */
package app.home3

import android.annotation.SuppressLint
import app.common.ui.AnalyticsLogger
import logging.Logger
import app.extension2.getAppComponent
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
import talnezo.TalneZoHolder
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.subjects.PublishSubject
import homeapi.HomeService
import java.util.concurrent.TimeUnit
import retrofit2.HttpException
import timber.log.Timber
import java.net.HttpURLConnection

class HomeManager(
    private val homeRepository: HomeService,
    private val localCacheStorage: ThingRepository,
    private val persistenceStorage: GroupStore,
    private val talneZoThingRepository: TalneZoHolder
) : HomeRepository, Purger {

    /**
     * This is a var because purge replaces it. A BehaviorProcessor replays the latest list to each
     * new subscriber.
     */
    private var homesProcessor : BehaviorProcessor<List<Home>> = BehaviorProcessor.create()
    /**
     * Carries only list-fetch failures left after the retries, and has no replay: a subscriber
     * misses errors emitted before it subscribed.
     */
    private val errorProcessor : PublishSubject<Throwable> = PublishSubject.create()
    /**
     * Every network result and every local edit ends up here. Edit methods that find no value yet
     * return without doing anything.
     */
    private var currentHomeProcessor : BehaviorProcessor<Home> = BehaviorProcessor.create()
    /**
     * Receives the home id of any failed updatedAt call, whatever the error type.
     */
    private val permissionDeniedProcessor: PublishProcessor<Long> = PublishProcessor.create()
    private val homeIdDebounce: PublishProcessor<Long> = PublishProcessor.create()
    private val allHomesDebounce: PublishProcessor<Long> = PublishProcessor.create()
    /**
     * Resolved lazily, so the app component is first reached on the first applyHome.
     */
    private val apiClient by lazy { getAppComponent().getClock() }

    /**
     * Debounce collapses bursts. For example, three refreshAllHomes calls within 300 ms cause a
     * single getHomes call. Debounce emits on RxJava's computation scheduler, so the handlers run
     * off the caller's thread. These subscriptions are never disposed.
     */
    init {
        homeIdDebounce
            .debounce(600L, TimeUnit.MILLISECONDS)
            .subscribe(::onHomeIdChanged) { logRefreshError(it) }
        allHomesDebounce
            .debounce(300L, TimeUnit.MILLISECONDS)
            .subscribe(::fetchAllHomes) { logError(it) }
    }

    @SuppressLint("CheckResult")
    private fun selectHome(id: Long) {
        Timber.d("current home is $id")
        localCacheStorage.parentId = id
        homeIdDebounce.onNext(id)
    }

    private fun applyHome(home: Home) {
        val merged = home.copy(rooms = mergeRooms(home))

        AnalyticsLogger.instance.run {
            flushPendingThings(merged)
            setMembershipType(merged.homeMembershipType)
        }

        // Pushes the reported state of each thing and of its direct child things, one level deep,
        // into apiClient.
        merged.things().forEach {
            apiClient.putState(it.id, it.reportedState)
            it.childThings.forEach { childThing ->
                apiClient.putState(childThing.id, childThing.reportedState)
            }
        }

        talneZoThingRepository.onUpdate(merged.talneZo)

        // Published after the side effects above, so subscribers see the home only once those have
        // run.
        currentHomeProcessor.onNext(merged)
    }

    /**
     * Example: for homes [5, 7] and a stored id of 7, home 7 is chosen. With a stored id of 9, no
     * facility and home 5 having things, home 5 is chosen.
     */
    private fun chooseHome(homes: List<Home>) {
        homesProcessor.onNext(homes)
        // recentHomeId is read as the stored current home id; hasLocalHome treats 0 as none.
        val id = localCacheStorage.recentHomeId
        // Priority: the stored id (the home the user picked or just created), then a home with a
        // common facility, then any home with things, then the first home.
        val chosen: Home? = homes
            .firstOrNull { it.id == id }
            ?: homes
                .firstOrNull(Home::hasTalneZo)
            ?: homes
                .firstOrNull(Home::hasThing)
            ?: homes
                .firstOrNull()

        // An empty list selects Home.DUMMY's id and, instead of applyHome, clears the facility.
        selectHome(chosen?.id ?: Home.DUMMY.id)

        chosen?.let {
            applyHome(it)
        } ?: talneZoThingRepository.onUpdate(null)
    }

    /**
     * The swap happens when the Completable is subscribed, not when purge is called. The stored
     * ids and the debounce pipelines are left as they are.
     */
    override fun purge(): Completable {
        return Completable.create {
            homesProcessor = BehaviorProcessor.create()
            currentHomeProcessor = BehaviorProcessor.create()
            Timber.d("purged")
            it.onComplete()
        }
    }

    /**
     * RetryWithDelay is given at most 60 retries before onFetchAllError runs.
     */
    private fun fetchAllHomes(timestamp: Long?) {
        homeRepository
            .getHomes()
            .retryWhen(RetryWithDelay(maxRetries = 60))
            .subscribe(::onHomesLoaded, ::onFetchAllError)
    }

    private fun onHomesLoaded(homes: List<Home>) {
        chooseHome(homes)
        homesProcessor.hide()
    }

    private fun onFetchAllError(throwable: Throwable) {
        Logger.logError(throwable)
        errorProcessor.onNext(throwable)
    }

    override fun refreshAllHomes() {
        allHomesDebounce.onNext(System.currentTimeMillis())
    }

    /**
     * The dummy id publishes Home.DUMMY without any network call.
     */
    private fun onHomeIdChanged(homeId: Long) {
        if (Home.isDummy(homeId)) {
            currentHomeProcessor.onNext(Home.DUMMY)
        } else {
            homeRepository
                .getHome(homeId)
                .retryWhen(RetryWithDelay(maxRetries = 60))
                .subscribe(::onHomeFetched, ::onHomeFetchError)
        }
    }

    private fun onHomeFetched(home: Home) {
        applyHome(home)
    }

    private fun onHomeFetchError(throwable: Throwable) {
        // When HttpException carries 404, the whole list is reloaded so chooseHome can pick another home.
        if (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_NOT_FOUND) {
            refreshAllHomes()
        }
        // Errors other than 404 are only logged, and the previous current home stays published.
        Timber.e(throwable)
    }

    private fun logError(throwable: Throwable) {
        Logger.logError(throwable)
    }

    private fun logRefreshError(throwable: Throwable) {
        Logger.logError(throwable)
    }

    private fun logReorderError(throwable: Throwable) {
        Logger.logError(throwable)
    }

    /**
     * Example: a saved order of [3, 1] and server rooms [1, 2, 3] give [3, 1, 2]. Saved ids with
     * no matching room are skipped, and rooms missing from the saved order keep their server order
     * at the end.
     */
    private fun mergeRooms(home: Home): List<Room> {
        val merged = mutableListOf<Room>()
        val memIds = persistenceStorage.getRoomOrder(home.id) // ids in the saved room order
        merged.addAll(memIds
            .mapNotNull { roomId -> home.rooms.find { room -> room.id == roomId }}
        )
        merged.addAll(home.rooms.filterNot { memIds.contains(it.id) || merged.map { it.id }.contains(it.id) })
        return merged
    }

    /**
     * Persists the order first, so the mergeRooms call that follows reads it back.
     */
    private fun saveRoomOrder(order: List<Long>, home: Home) {
        persistenceStorage.saveRoomOrder(home.id, order)
        currentHomeProcessor.onNext(home.copy(rooms = mergeRooms(home)))
    }

    /**
     * Each call starts a debounced refresh. The returned stream is bound to the processor in place
     * at call time and first replays the last list.
     */
    fun homes(): Flowable<List<Home>> {
        refreshAllHomes()
        return homesProcessor.hide()
    }

    override fun currentHome(): Observable<Home> {
        return currentHomeFlowable().toObservable()
    }

    /**
     * Loading starts only when nothing has been published yet. A nonzero stored id fetches that
     * home; otherwise the list is fetched and chooseHome picks a home.
     */
    override fun currentHomeFlowable(): Flowable<Home> {
        if (!currentHomeProcessor.hasValue()) {
            Timber.d("current home processor empty")
            val homeId = localCacheStorage.recentHomeId
            if (hasLocalHome()) {
                Timber.d("local cached home found $homeId")
                selectHome(homeId)
            } else {
                Timber.d("local home is empty, refresh all homes")
                homes().subscribeIgnoringMaybe()
            }
        }
        return currentHomeProcessor
    }

    /**
     * With no stored home, Home.DUMMY is emitted first so subscribers get a value right away.
     */
    override fun currentHomeAllowEmpty(): Flowable<Home> {
        return if (hasLocalHome()) {
            currentHomeFlowable()
        } else {
            Flowable.just(Home.DUMMY).concatWith(currentHomeFlowable())
        }
    }

    /**
     * If a list has already been published, firstOrError completes at once with that replayed list
     * rather than with the result of the new fetch.
     */
    override fun onNewHomeCreated(id: Long): Single<List<Home>> {
        localCacheStorage.parentId = id
        return homes().firstOrError()
    }

    /**
     * Only the room holding the thing is rebuilt and re-sorted; the thing is replaced by a copy
     * with its passcode flag set.
     */
    override fun onThingPasscodeRegistered(passcodeRegisteredThingId: Long) {
        val currentHome = currentHomeProcessor.value ?: return
        currentHomeProcessor
            .onNext(currentHome
                .copy(rooms =  currentHome
                    .rooms.toMutableList().map { room ->
                        val thing = room.things.find { it.id == passcodeRegisteredThingId } ?: return@map room
                        val updatedThings = room.things.filterNot { it.id == passcodeRegisteredThingId }.toMutableList()
                        updatedThings.add(thing.setPasscode(true))
                        room.copy(things = Room.sort(updatedThings))
            }))
    }

    /**
     * Maps each home emission to its flattened list of things.
     */
    override fun things(): Observable<List<Thing>> {
        return currentHomeFlowable().toObservable().map(::thingsOf)
    }

    private fun thingsOf(home: Home) = home.things()

    /**
     * If a later emission lacks the thing, findThing throws and the stream ends with
     * NoSuchElementException.
     */
    fun thingFlowable(id: Long): Flowable<Thing> {
        return currentHomeFlowable().map { findThing(id, it) }
    }

    /**
     * The error still reaches the caller. Before that, the home id is forwarded to
     * permissionDeniedEvents.
     */
    fun updatedAtFlowable(id: Long): Flowable<String> {
        return homeRepository.updatedAt(id).doOnError { e -> onUpdatedAtError(id, e) }
    }

    private fun onUpdatedAtError(homeId: Long, ex: Throwable) {
        permissionDeniedProcessor.onNext(homeId)
    }

    private fun findThing(id: Long, home: Home) = home.things().firstOrNull { it.id == id }
            ?: throw NoSuchElementException()

    fun getCurrentHome(): Home? = currentHomeProcessor.value

    fun hasLocalHome() = localCacheStorage.recentHomeId != 0L

    fun errors(): Observable<Throwable> = errorProcessor

    fun permissionDeniedEvents(): Flowable<Long> = permissionDeniedProcessor.hide()

    /**
     * distinctBy keeps the first occurrence, so if the id already exists the existing room and its
     * name stay and the new Room is dropped.
     */
    fun addRoom(roomId: Long, name: String) {
        val home = currentHomeProcessor.value ?: return
        val rooms = home.rooms.toMutableList()
        rooms.add(Room(roomId, name))
        val uniqueRooms = rooms.distinctBy { it.id }
        currentHomeProcessor.onNext(home.copy(rooms = uniqueRooms))
    }

    /**
     * Only the in-memory copy changes; no service call is made here.
     */
    fun renameRoom(roomId: Long, name: String) {
        val home = currentHomeProcessor.value ?: return
        val rooms = home.rooms.toMutableList()
        val idx = rooms.indexOfFirst { it.id == roomId }
        rooms[idx] = rooms[idx].copy(name = name)
        currentHomeProcessor.onNext(home.copy(rooms = rooms))
    }

    /**
     * Things inside the removed rooms disappear along with those rooms.
     */
    fun removeRooms(roomIds: List<Long>) {
        val home = currentHomeProcessor.value ?: return
        val rooms = home.rooms.filterNot { roomIds.contains(it.id) }
        currentHomeProcessor.onNext(home.copy(rooms = rooms))
    }

    /**
     * Matching things are removed from every room and added only to the room whose id matches.
     * Example: for ids [4, 8] where only thing 4 exists, the sizes 1 and 2 differ, so the current
     * home is fetched again from the server.
     */
    fun moveThings(roomId: Long, vararg thingIds: Long) {
        val home = currentHomeProcessor.value ?: return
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
        currentHomeProcessor.onNext(newHome)
        if (modifiedThings.size != thingIds.size) {
            refreshCurrentHome()
        }
    }

    /**
     * Only the room that holds the thing is re-sorted, and the room order is kept.
     */
    fun renameThing(thingId: Long, name: String) {
        val home = currentHomeProcessor.value ?: return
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
        currentHomeProcessor.onNext(home.copy(rooms = rooms))
    }

    /**
     * Unlike renameThing, the whole home is re-sorted with Home.sort after the removal.
     */
    fun removeThing(thingId: Long) {
        val home = currentHomeProcessor.value ?: return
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
        currentHomeProcessor.onNext(Home.sort(home.copy(rooms = rooms)))
    }

    /**
     * Only positive ids call the service. doOnTerminate refreshes the list on both success and
     * error, and chooseHome then falls back to another home if the stored id is gone.
     */
    override fun deleteCurrentHome(): Completable {
        val homeId = localCacheStorage.recentHomeId
        if (homeId > 0) {
            return homeRepository.deleteHome( homeId)
                .doOnTerminate { refreshAllHomes() }
        } else {
            return Completable.complete()
        }
    }

    /**
     * Goes through the same 600 ms debounce as any other selection.
     */
    fun refreshCurrentHome() {
        Timber.d("refreshCurrentHome requested")
        selectHome(localCacheStorage.recentHomeId)
    }

    /**
     * Returns an empty string when roomId is null or no home is published, and null when the room
     * is not found.
     */
    fun getRoomName(roomId: Long?): String? {
        roomId ?: return ""
        val home = currentHomeProcessor.value ?: return ""
        return home.rooms.find { it.id == roomId }?.name
    }

    /**
     * Waits for the first current-home value, which can trigger a load, then saves the order and
     * republishes the home.
     */
    @SuppressLint("CheckResult")
    fun reorderRooms(order: List<Long>) {
        currentHomeFlowable().firstOrError().subscribe({ saveRoomOrder(order, it) }, { logReorderError(it) })
    }
}
