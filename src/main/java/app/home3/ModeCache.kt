package app.home3

import app.common.ui.AnalyticsLogger
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Mode
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.StateBluePrint
import eg.a_2
import eg.c_2
import extension.getAppContainer
import hf.b_2
import hf.i_2
import hf.x_2
import app.mode.ModeRepository
import app.home.store.ThingRepository
import java.util.concurrent.TimeUnit

internal class ModeCache(
    private val modeRepository: ModeRepository,
    private val localCacheStorage: ThingRepository,
) {
    private val processorsByHomeId = mutableMapOf<Long, a_2<List<Mode>>>()
    private val homeServiceLazy = lazy { getAppContainer().homeService() }
    private val homeIdSubject = c_2.p0<Long>().also {
        it.W { childServiceIds ->
            childServiceIds.N(DEBOUNCE_MIN_ELEMENTS)
                .r(childServiceIds.Z(DEBOUNCE_MIN_ELEMENTS))
                .s(DEBOUNCE_DEFAULT_TIME_MILLIS, TimeUnit.MILLISECONDS)
        }.G { homeId ->
            homeService().run {
                // The pair is keyed by the loaded home's id, which selects the entry to update.
                i_2.n(
                    modeRepository.get(homeId).I(),
                    currentHomeFlowable(),
                    { allModes, home ->
                        home.id to allModes.map { it.toModel(home.scheduleSelectableThings()) }
                    },
                )
            }
        }.b0({ modes ->
            processorsByHomeId[modes.first]?.e(modes.second)
        }, {
            al.a_2.d(it)
        })
    }

    fun refresh3() {
        val homeId = localCacheStorage.currentHomeId()
        // Dummy homes are never fetched; getModes serves them an empty list.
        if (Home.isDummy(homeId)) {
            return
        }
        homeIdSubject.e(homeId)
    }

    fun removeModes(modes: List<Mode>): b_2 {
        // Returning early also keeps modes.first() below from throwing on an empty list.
        if (modes.isEmpty()) return b_2.h()

        // One delete event is logged per mode.
        modes.forEach {
            AnalyticsLogger.instance.logModeDelete()
        }

        // The whole batch goes under the first mode's home id, so callers pass modes from one
        // home.
        return modeRepository.remove(modes.first().homeId, modes.map { it.id })
            .m { refresh3() }
    }

    /**
     * Returns 0 when there is no current home or no cached list for it.
     */
    fun cachedModeCount(): Int {
        return this.homeService().getCurrentHome()?.let {
            processorsByHomeId[it.id]?.q0()?.size
        } ?: 0
    }

    fun validateModeName(modeId: Long?, name: String) =
        homeService().currentHomeFlowable().F().r {
            AnalyticsLogger.instance.logNameSelected(name)
            modeRepository.validate(
                homeId = it.id,
                modeId = modeId,
                modeName = name
            )
        }

    fun createMode(
        name: String,
        thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>
    ) =
        homeService().currentHomeFlowable().F().r {
            AnalyticsLogger.instance.logModeSettingCreate(displayTypesOf(it, thingAndDesiredStates), name)
            modeRepository.createMode(
                homeId = it.id,
                modeName = name,
                thingAndDesiredStates = thingAndDesiredStates
            )
        }

    fun executeMode(modeId: Long) =
        homeService().currentHomeFlowable().F().s { home ->
            AnalyticsLogger.instance.logThingRemoved(modeId)
            modeRepository.executeMode(home.id, modeId)
        }

    fun getMode(id: Long): x_2<Mode> =
        homeService().currentHomeFlowable().F().r {
            getModeById(it.id, id).F()
        }

    fun getModeById(homeId: Long, modeId: Long): i_2<Mode> =
        getModes(homeId)
            .E { modes -> modes.any { it.id == modeId } }
            .O { modes ->
                modes.firstOrNull { it.id == modeId }
            }

    fun getModes(homeId: Long): i_2<List<Mode>> =
        if (Home.isDummy(homeId)) {
            i_2.M(emptyList())
        } else if (processorsByHomeId.containsKey(homeId)) {
            // An existing entry is reused without another refresh.
            processorsByHomeId[homeId]!!.J()
        } else {
            // Register the entry before refreshing so the emitted result finds it in
            // processorsByHomeId; results for a home with no entry are dropped.
            a_2.p0<List<Mode>>().also {
                processorsByHomeId[homeId] = it
                // The refresh loads the current home's id, so this entry is filled only when
                // homeId is that home.
                refresh3()
            }.J()
        }

    fun modifyMode(
        id: Long,
        name: String,
        thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>
    ) =
        homeService().currentHomeFlowable().F().r { home ->
            AnalyticsLogger.instance.logModeSettingModify(displayTypesOf(home, thingAndDesiredStates), name)
            modeRepository.modifyMode(
                homeId = home.id,
                modeId = id,
                modeName = name,
                desiredStates = thingAndDesiredStates
            )
        }

    private fun homeService() = homeServiceLazy.value

    /**
     * Things that are not in the home are omitted, and the result follows the order of
     * home.things().
     */
    private fun displayTypesOf(
        home: Home,
        thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>
    ) = home.things().filter { thing -> thingAndDesiredStates.map { it.first.id }.contains(thing.id) }
        .map { it.displayType }
}

private const val DEBOUNCE_DEFAULT_TIME_MILLIS = 300L
private const val DEBOUNCE_MIN_ELEMENTS = 1L
