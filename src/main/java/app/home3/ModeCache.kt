/*
 * Keeps one replayable list of modes per home and reloads it from the mode repository on request.
 * Refresh requests push the recent home id into a shared pipeline that debounces ids by 300 ms and
 * cancels the previous load whenever a new id arrives. Each load joins the repository's modes with
 * the current home once that home's id matches, converts them, and hands the list to the processor
 * registered for that id. getModes registers processors and starts the first load; the other
 * actions read the current home once before calling the repository.
 */
package app.home3

import app.common.ui.AnalyticsLogger
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Mode
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.StateBluePrint
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import app.extension2.getAppComponent
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import app.mode.ModeRepository
import app.home.store.ThingRepository
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ModeCache(
    private val modeRepository: ModeRepository,
    private val localCacheStorage: ThingRepository,
) {
    /**
     * Results are delivered only to ids present here, so a load for a home nobody requested
     * through getModes is dropped; being behavior processors, they also hold the latest list for
     * cachedModeCount.
     */
    private val processorsByHomeId = mutableMapOf<Long, BehaviorProcessor<List<Mode>>>()
    private val homeServiceLazy = lazy { getAppComponent().homeManager() }
    private val homeIdSubject = PublishProcessor.create<Long>().also {
        it.publish { childServiceIds ->
            childServiceIds.limit(DEBOUNCE_MIN_ELEMENTS)
                .concatWith(childServiceIds)   // subscribed once the first request has passed: nothing to skip
                .debounce(DEBOUNCE_DEFAULT_TIME_MILLIS, TimeUnit.MILLISECONDS)
        }.switchMap { homeId ->
            homeService().run {
                // Emits again whenever the matching current home changes, so the conversion uses
                // its latest schedule-selectable things; an error is logged and ends only this
                // inner load, leaving the outer pipeline subscribed.
                Flowable.combineLatest(
                    modeRepository.get(homeId).toFlowable(),
                    currentHomeFlowable().filter { it.id == homeId },
                    { allModes, home ->
                        home.id to allModes.map { it.toModel(home.scheduleSelectableThings()) }
                    },
                ).doOnError { Timber.e(it) }.onErrorResumeNext(Flowable.empty())
            }
        }.subscribe({ modes ->
            processorsByHomeId[modes.first]?.onNext(modes.second)
        }, {
            Timber.e(it)
        })
    }

    fun refresh3() {
        val homeId = localCacheStorage.recentHomeId
        // A dummy recent home pushes nothing, so no load happens.
        if (Home.isDummy(homeId)) {
            return
        }
        homeIdSubject.onNext(homeId)
    }

    fun removeModes(modes: List<Mode>): Completable {
        // An empty list completes at once without touching the repository.
        if (modes.isEmpty()) return Completable.complete()

        // One event per mode, e.g. three modes log three delete events.
        modes.forEach {
            AnalyticsLogger.instance.logModeDelete()
        }

        // All ids are removed under the first mode's home id.
        return modeRepository.remove(modes.first().homeId, modes.map { it.id })
            .doOnComplete { refresh3() }
    }

    /**
     * Yields 0 when there is no current home, no processor for it, or no list yet.
     */
    fun cachedModeCount(): Int {
        return this.homeService().getCurrentHome()?.let {
            processorsByHomeId[it.id]?.value?.size
        } ?: 0
    }

    fun validateModeName(modeId: Long?, name: String) =
        homeService().currentHomeFlowable().firstOrError().flatMap {
            AnalyticsLogger.instance.logNameSelected(name)
            modeRepository.validate(
                homeId = it.id,
                modeId = modeId,
                name = name
            )
        }

    fun createMode(
        name: String,
        thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>
    ) =
        homeService().currentHomeFlowable().firstOrError().flatMap {
            AnalyticsLogger.instance.logModeSettingCreate(displayTypesOf(it, thingAndDesiredStates), name)
            modeRepository.createMode(
                homeId = it.id,
                name = name,
                thingAndDesiredStates = thingAndDesiredStates
            )
        }

    fun executeMode(modeId: Long) =
        homeService().currentHomeFlowable().firstOrError().flatMapCompletable { home ->
            AnalyticsLogger.instance.logThingRemoved(modeId)
            modeRepository.executeMode(home.id, modeId)
        }

    fun getMode(id: Long): Single<Mode> =
        homeService().currentHomeFlowable().firstOrError().flatMap {
            // Waits until the home's list contains this id; if it never does, the Single never
            // emits.
            getModeById(it.id, id).firstOrError()
        }

    /**
     * The filter keeps only lists containing the id, so the map never meets a missing mode.
     */
    fun getModeById(homeId: Long, modeId: Long): Flowable<Mode> =
        getModes(homeId)
            .filter { modes -> modes.any { it.id == modeId } }
            .map { modes ->
                modes.firstOrNull { it.id == modeId }
            }

    fun getModes(homeId: Long): Flowable<List<Mode>> =
        if (Home.isDummy(homeId)) {
            Flowable.just(emptyList())
        } else if (processorsByHomeId.containsKey(homeId)) {
            // Reuses the existing processor, which replays its latest list to the new subscriber.
            processorsByHomeId[homeId]!!.hide()
        } else {
            // The processor is registered before refresh3 so the result has somewhere to land;
            // refresh3 loads the recent home, which may differ from homeId.
            BehaviorProcessor.create<List<Mode>>().also {
                processorsByHomeId[homeId] = it
                refresh3()
            }.hide()
        }

    fun modifyMode(
        id: Long,
        name: String,
        thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>
    ) =
        homeService().currentHomeFlowable().firstOrError().flatMap { home ->
            AnalyticsLogger.instance.logModeSettingModify(displayTypesOf(home, thingAndDesiredStates), name)
            modeRepository.modifyMode(
                homeId = home.id,
                modeId = id,
                name = name,
                thingAndDesiredStates = thingAndDesiredStates
            )
        }

    private fun homeService() = homeServiceLazy.value

    /**
     * Keeps the home's things whose ids appear among the pairs, in the home's order; pairs naming
     * things outside the home add nothing.
     */
    private fun displayTypesOf(
        home: Home,
        thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>
    ) = home.things().filter { thing -> thingAndDesiredStates.map { it.first.id }.contains(thing.id) }
        .map { it.displayType }
}

private const val DEBOUNCE_DEFAULT_TIME_MILLIS = 300L
private const val DEBOUNCE_MIN_ELEMENTS = 1L
