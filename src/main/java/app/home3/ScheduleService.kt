/*
 * Keeps one cached, observable schedule list per home id and reloads it from the repository
 * through a single shared pipeline. listSchedules registers a BehaviorProcessor for a home and
 * calls refresh; refresh pushes localCacheStorage.recentHomeId into pendingHomeIds; the pipeline
 * built in init fetches that home's schedules, pairs them with the matching current home, converts
 * them to models and pushes the list into that home's processor. Every create, update, enable and
 * remove method logs analytics, calls the repository and calls refresh once the call completes.
 */
package app.home3

import app.common.ui.AnalyticsLogger
import app.extension2.getAppComponent
import app.home.store.ThingRepository
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Schedule
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.ScheduleType
import com.kakao.i.home.data.valueobject.StateBluePrint
import com.kakao.i.home.shared.domain.dto.ScheduleDto
import cronschedule.CronScheduler
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import logging.Logger
import org.threeten.bp.ZonedDateTime
import schedule.ScheduleRepository
import java.util.concurrent.TimeUnit

class ScheduleService(private val scheduleRepository: ScheduleRepository, private val localCacheStorage: ThingRepository) {
    /**
     * Home ids waiting to be reloaded; as a PublishProcessor it keeps no value, so only ids
     * emitted after the subscription in init are seen.
     */
    private val pendingHomeIds = PublishProcessor.create<Long>()
    /**
     * Resolved on first use rather than in the constructor, so the app component is read only when
     * a method or the init pipeline first needs it.
     */
    private val homeService: HomeManager by lazy { getAppComponent().homeManager() }
    /**
     * One replaying processor per home id; this class adds entries but never removes them, so
     * later subscribers get the last list at once.
     */
    private val processorMap = mutableMapOf<Long, BehaviorProcessor<List<Schedule>>>()

    /**
     * switchMap drops the fetch for an older id when a newer one arrives; combineLatest emits only
     * after both the repository and a current home with the same id have emitted, and emits again
     * on each later emission from either; errors are logged and replaced by an empty stream inside
     * switchMap, so the outer pipeline keeps running.
     */
    init {
        // The first refresh request passes at once, later ones go through a one-second time operator (the second
        // subscription starts after the first request has passed: skipping one there dropped the second request)
        pendingHomeIds.publish { signal -> signal.limit(1L).concatWith(signal.debounce(1L, TimeUnit.SECONDS)) }
            .switchMap { homeId ->
                Flowable.combineLatest(scheduleRepository.get(homeId).toFlowable(), homeService.currentHomeFlowable().filter { it.id == homeId }, BiFunction { schedules: List<ScheduleDto>, home: Home ->
                    homeId to schedules.map { it.toModel(home.scheduleSelectableThings()) }.disableExpiredTimers()
                })
                    .doOnError { Logger.error(it) }
                    .onErrorResumeNext(Flowable.empty<Pair<Long, List<Schedule>>>())
            }
            .subscribe({
                // A result for a home with no registered processor is discarded.
                processorMap[it.first]?.onNext(it.second)
            }, {
                Logger.error(it)
            })
    }

    /**
     * Lists without the schedule are filtered out, so the stream waits instead of emitting null;
     * for id 5 and a list holding ids 3 and 7, nothing is emitted.
     */
    fun observeScheduleInHome(homeId: Long, scheduleId: Long): Flowable<Schedule?> {
        return listSchedules(homeId)
            .filter { it.any { it.id == scheduleId } }
            .map { it.firstOrNull { it.id == scheduleId } }
    }

    /**
     * Uses the first current home only; if that home never lists the schedule, the Single never
     * completes.
     */
    fun getSchedule(id: Long) = homeService.currentHomeFlowable().firstOrError()
        .flatMap { home ->
            observeScheduleInHome(home.id, id).firstOrError()
        }

    fun listSchedules(homeId: Long): Flowable<List<Schedule>> {
        // Dummy homes get a constant empty list and never create a processor or trigger a fetch.
        if (Home.isDummy(homeId)) return Flowable.just(emptyList())

        return if (processorMap.containsKey(homeId)) {
            processorMap[homeId]!!.hide()
        } else {
            // The processor is stored before refresh runs so the result finds it; refresh reloads
            // recentHomeId, so this processor fills only when that equals homeId.
            val processor = BehaviorProcessor.create<List<Schedule>>()
            processorMap[homeId] = processor
            refresh()
            processor.hide()
        }
    }

    /**
     * Analytics are logged when this method is called, before subscription and whatever the
     * outcome; refresh runs only on success.
     */
    fun setScheduleEnabled(homeId: Long, schedule: Schedule, enabled: Boolean, next: String? = null): Completable {
        if (enabled) {
            AnalyticsLogger.logScheduleEnable(schedule.type)
        } else {
            AnalyticsLogger.logScheduleDisable(schedule.type)
        }
        return scheduleRepository.modifyEnable(homeId, schedule.id, enabled, next).doOnComplete { refresh() }
    }

    fun createRepeatingSchedule(name: String, orderedWeekEnabled: List<Boolean>, hour: Int, minute: Int, thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>): Completable {
        // The cron expression is built when the method is called, not when the Completable is
        // subscribed.
        val cronExpression = CronScheduler.buildCronExpressionNow(orderedWeekEnabled, hour, minute)
        return homeService.currentHomeFlowable().firstOrError().flatMapCompletable { home ->
            AnalyticsLogger.logScheduleCreate(ScheduleType.Schedule, cronExpression, thingAndDesiredStates.toDisplayTypes(home), name)
            scheduleRepository.createRepeating(home.id, name, cronExpression, thingAndDesiredStates)
        }.doOnComplete { refresh() }
    }

    fun createTimerSchedule(name: String, duration: Int, thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>): Completable {
        // The next execution is computed from the call time plus duration, so a late subscription
        // still uses that earlier instant.
        val nextExecution = CronScheduler.formatFromNow(duration)
        return homeService.currentHomeFlowable().firstOrError().flatMapCompletable { home ->
            AnalyticsLogger.logScheduleCreate(ScheduleType.Timer, nextExecution, thingAndDesiredStates.toDisplayTypes(home), name)
            scheduleRepository.createTimer(home.id, name, duration, nextExecution, thingAndDesiredStates)
        }.doOnComplete { refresh() }
    }

    fun updateRepeatingSchedule(id: Long, name: String, orderedWeekEnabled: List<Boolean>, hour: Int, minute: Int, thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>): Completable {
        val cronExpression = CronScheduler.buildCronExpressionNow(orderedWeekEnabled, hour, minute)
        return homeService.currentHomeFlowable().firstOrError().flatMapCompletable { home ->
            AnalyticsLogger.logScheduleUpdate(ScheduleType.Schedule, cronExpression, thingAndDesiredStates.toDisplayTypes(home), name)
            scheduleRepository.modifyRepeating(home.id, id, name, cronExpression, thingAndDesiredStates)
        }.doOnComplete { refresh() }
    }

    fun updateTimerSchedule(id: Long, name: String, duration: Int, thingAndDesiredStates: List<Pair<Thing, StateBluePrint>>): Completable {
        val nextExecution = CronScheduler.formatFromNow(duration)
        return homeService.currentHomeFlowable().firstOrError().flatMapCompletable { home ->
            AnalyticsLogger.logScheduleUpdate(ScheduleType.Timer, nextExecution, thingAndDesiredStates.toDisplayTypes(home), name)
            scheduleRepository.modifyTimer(home.id, id, name, duration, nextExecution, thingAndDesiredStates)
        }.doOnComplete { refresh() }
    }

    fun removeSchedules(schedules: List<Schedule>): Completable {
        // An empty list completes without a request, analytics or refresh.
        if (schedules.isEmpty()) return Completable.complete()

        schedules.forEach {
            AnalyticsLogger.logScheduleDelete(it.type)
        }
        // The whole batch is removed under the first schedule's homeId.
        val homeId = schedules.first().homeId
        return scheduleRepository.remove(homeId, schedules.map { it.id }).doOnComplete { refresh() }
    }

    // Enabled timers whose expression has no next run time are shown as disabled
    private fun List<Schedule>.disableExpiredTimers(): List<Schedule> {
        // One timestamp is used for every timer in the list, so all are judged against the same
        // instant.
        val now = ZonedDateTime.now()
        return map { schedule ->
            if (schedule.type == ScheduleType.Timer && schedule.enabled) {
                // A null next run time means the timer has no future run; only the displayed copy
                // is disabled, the repository is not changed.
                when (CronScheduler.nextRunTimeAfter(now, schedule.cronJob.expression)) {
                    null -> {
                        Logger.info("old schedule $schedule")
                        schedule.copy(enabled = false)
                    }
                    else -> schedule
                }
            } else {
                schedule
            }
        }
    }

    /**
     * Output order follows home.things(), not the input; inputs for ids 3, 3, 9 against home
     * things 9, 3 give [type of 9, type of 3], and ids absent from the home are dropped.
     */
    private fun List<Pair<Thing, StateBluePrint>>.toDisplayTypes(home: Home): List<DisplayType> {
        val desiredStatesThingIds = map { it.first.id }
        return home.things().filter { desiredStatesThingIds.contains(it.id) }.map { it.displayType }
    }

    fun refresh() {
        // The home id is taken from localCacheStorage.recentHomeId, not from homeService.
        val homeId = localCacheStorage.recentHomeId
        // Dummy homes are never reloaded.
        if (Home.isDummy(homeId)) return
        pendingHomeIds.onNext(homeId)
    }
}
