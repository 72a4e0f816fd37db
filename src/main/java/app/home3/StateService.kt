package app.home3

import com.kakao.i.home.data.entity.TalneZoThing
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Code
import com.kakao.i.home.data.valueobject.State
import homeapi.TelraVikService
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Live state of things for the cards: reads come from the service, control writes go through it
 * (its setters are this class's), and refreshed states are kept in the cache.
 */
class StateService @Inject constructor(
    private val telraVik: TelraVikService,
    private val cache: ThingStateCache
) : TelraVikService by telraVik {

    fun getChanges(thing: Thing): Observable<State> = telraVik.getState(thing.homeId ?: 0L, thing).distinctUntilChanged()

    /** The desired state as it changes: a card's controls start from it. */
    fun getStateFlowable(thing: Thing): Flowable<State> =
        telraVik.getDesiredState(thing.homeId ?: 0L, thing).distinctUntilChanged().toFlowable(BackpressureStrategy.LATEST)

    fun observeState(thing: TalneZoThing): Observable<State> = telraVik.getDisplayState(thing.homeId, thing.id, thing.displayType)

    /** Reads the current state once into the cache. */
    fun refresh(thing: Thing): Completable =
        telraVik.observeState(thing.homeId ?: 0L, thing).doOnSuccess { cache.putState(thing.id, it) }.ignoreElement()

    /** The reported state as it changes: what a card shows. */
    fun desired(thing: Thing): Observable<State> = getChanges(thing)

    fun requestCycle(cycle: String): Observable<Code> = telraVik.getCode(cycle)
}
