/*
 * Every read is a realtime database listener wrapped by values(). It stays attached while
 * subscribed, and disposing detaches it. State reads decode the node into a StateBluePrint and map
 * it to a State through a display type. Reachability reads also record each value in a map and
 * re-emit it on a shared subject. Each setter builds a blueprint holding only its command's fields
 * and hands it to desire, which posts it under the thing's id.
 */
package app.provider

import app.auth.ApiService
import app.home.remote.DatabaseRefs
import app.home.remote.values
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Code
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateBluePrint
import com.kakao.i.home.data.valueobject.TalneZoDisplayType
import com.kakao.i.home.data.valueobject.attribute.BoilerMode
import com.kakao.i.home.data.valueobject.attribute.CleaningMode
import com.kakao.i.home.data.valueobject.attribute.CleaningState
import com.kakao.i.home.data.valueobject.attribute.ColorModeValue
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.ElevatorCallDirection
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import com.kakao.i.home.data.valueobject.attribute.OpenCloseAction
import com.kakao.i.home.data.valueobject.attribute.PowerValue
import com.kakao.i.home.data.valueobject.attribute.PushButtonAction
import com.kakao.i.home.data.valueobject.attribute.RunState
import com.kakao.i.home.data.valueobject.attribute.ToggleItem
import com.kakao.i.home.data.valueobject.attribute.acciioair.AcciioAirPower
import com.kakao.i.home.shared.domain.dto.toModel
import com.kakao.i.home.shared.serializer.Serializer
import com.squareup.moshi.Moshi
import homeapi.TelraVikService
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Provider

/**
 * Implements TelraVikService: states, reachability and cycle names are read from the realtime
 * database, and every command is a desired-state blueprint sent to the thing through ApiService, in
 * the wire form the blueprint's conversions read back.
 */
class ApiClient(
    private val databaseRefs: DatabaseRefs,
    private val apiService: ApiService,
    private val serializer: Serializer,
    private val moshi: Provider<Moshi>
) : TelraVikService {

    /** The last reachability read for each thing. */
    private val reachables = ConcurrentHashMap<Long, Reachable>()
    /**
     * Hot and without replay: a getReachableThings subscriber sees only values read after it
     * subscribed. Its only source is getThingReachable, so it emits only while some such stream is
     * subscribed.
     */
    private val reachableChanges = PublishSubject.create<Pair<Long, Reachable>>()

    /** An absent node gives null, and the state stream skips it. */
    private fun blueprintOf(snapshot: DataSnapshot): StateBluePrint? =
        snapshot.value?.let { moshi.get().adapter(StateBluePrint::class.java).fromJsonValue(it) }

    /**
     * getState, observeState and getDisplayState all read this reported node; they differ only in
     * where the display type comes from.
     */
    private fun reported(homeId: Long, thingId: Long): Observable<StateBluePrint> = blueprints(databaseRefs.thingReportedState(homeId, thingId))

    /**
     * Maybe.fromCallable turns a null from blueprintOf into an empty Maybe, so an absent node
     * emits nothing. A decoding exception becomes an error that ends the stream and detaches the
     * listener.
     */
    private fun blueprints(ref: DatabaseReference): Observable<StateBluePrint> =
        ref.values().toObservable().flatMapMaybe { Maybe.fromCallable { blueprintOf(it) } }

    /**
     * Decoded the same way as getState, but from the node that databaseRefs.thingDesiredState
     * names. It is a separate listener from the reported one.
     */
    override fun getDesiredState(homeId: Long, thing: Thing): Observable<State> =
        blueprints(databaseRefs.thingDesiredState(homeId, thing.id)).map { it.toModel(thing.displayType) }

    override fun getState(homeId: Long, thing: Thing): Observable<State> =
        reported(homeId, thing.id).map { it.toModel(thing.displayType) }

    /**
     * Completes with the first present state and then disposes the listener. While the node is
     * absent it emits nothing and keeps waiting; a cancelled listener ends it with an error.
     */
    override fun observeState(homeId: Long, thing: Thing): Maybe<State> = getState(homeId, thing).firstElement()

    override fun getDisplayState(homeId: Long, thingId: Long, displayType: TalneZoDisplayType): Observable<State> =
        reported(homeId, thingId).map { it.toModel(displayType) }

    /**
     * Null for a thing whose reachability no getThingReachable stream has read yet. Otherwise it
     * is the last value read, even after that stream has ended.
     */
    override fun getReachable(thingId: Long): Reachable? = reachables[thingId]

    override fun getReachableThings(): Observable<Pair<Long, Reachable>> = reachableChanges

    override fun getThingReachable(homeId: Long, thingId: Long): Observable<Reachable> =
        databaseRefs.thingReachable(homeId, thingId).values().toObservable()
            .map { Reachable[(it.value as? Number)?.toLong()] }
            .doOnNext {
                // The map is written before the subject emits, so a getReachableThings subscriber
                // that calls getReachable on a change already sees the new value.
                reachables[thingId] = it
                reachableChanges.onNext(thingId to it)
            }

    /**
     * An absent node makes getValue return null, which becomes a default Code, so each change
     * yields a value.
     */
    override fun getCode(codeId: String): Observable<Code> =
        databaseRefs.code(codeId).values().toObservable().map { it.getValue(Code::class.java) ?: Code() }

    /**
     * Each setter fills only the fields of its command, and every other field keeps
     * StateBluePrint's default. The thing is identified by its id alone.
     */
    private fun desire(thing: Thing, blueprint: StateBluePrint): Completable = apiService.setThingState(thing.id, blueprint)

    /**
     * The title of PowerValue's on or off entry is what goes on the wire.
     */
    private fun powerTitle(state: Boolean) = PowerValue.get(state).title

    /**
     * setOn, setPowered, setEnabled and setActive all send the same power field, so each has the
     * same effect.
     */
    override fun setOn(thing: Thing, state: Boolean) = desire(thing, StateBluePrint(power = powerTitle(state)))

    override fun setPowered(thing: Thing, state: Boolean) = desire(thing, StateBluePrint(power = powerTitle(state)))

    override fun setHeaterPower(thing: Thing, on: Boolean) = desire(thing, StateBluePrint(powerHeater = powerTitle(on)))

    override fun setWaterPower(thing: Thing, on: Boolean) = desire(thing, StateBluePrint(powerWater = powerTitle(on)))

    override fun setEnabled(thing: Thing, state: Boolean) = desire(thing, StateBluePrint(power = powerTitle(state)))

    override fun setActive(thing: Thing, state: Boolean) = desire(thing, StateBluePrint(power = powerTitle(state)))

    /**
     * The when has one branch and no else, so a new ToggleItem case needs its own branch here
     * before this compiles.
     */
    override fun setToggleItem(thing: Thing, item: ToggleItem, value: Boolean) = when (item) {
        ToggleItem.WindfreePower -> desire(thing, StateBluePrint(windfreePower = powerTitle(value)))
    }

    override fun setLocked(thing: Thing, locked: Boolean) = desire(thing, StateBluePrint(locked = locked))

    override fun setSafeMode(thing: Thing, safeMode: Boolean) = desire(thing, StateBluePrint(safeMode = safeMode))

    override fun setBrightness(thing: Thing, brightness: Int) = desire(thing, StateBluePrint(brightness = brightness))

    override fun setColor(thing: Thing, color: Int, colorModeValue: ColorModeValue?) =
        desire(thing, StateBluePrint(color = color, colorMode = colorModeValue?.title))

    override fun setColorTemperature(thing: Thing, ct: Int, colorModeValue: ColorModeValue?) =
        desire(thing, StateBluePrint(colorTemperature = ct, colorMode = colorModeValue?.title))

    override fun setPowerLevel(thing: Thing, powerLevel: Int) = desire(thing, StateBluePrint(powerLevel = powerLevel))

    override fun setLimitPoint(thing: Thing, limitPoint: Int) = desire(thing, StateBluePrint(limitPoint = limitPoint))

    override fun setOpenness(thing: Thing, openness: Int) = desire(thing, StateBluePrint(openness = openness))

    /**
     * This and setRunState write the same state field, each with its action's title.
     */
    override fun setOpenCloseAction(thing: Thing, action: OpenCloseAction) = desire(thing, StateBluePrint(state = action.title))

    override fun setRunState(thing: Thing, action: RunState) = desire(thing, StateBluePrint(state = action.title))

    override fun setCleaningState(thing: Thing, cleaningState: CleaningState) =
        desire(thing, StateBluePrint(cleaningState = cleaningState.title))

    override fun setCleaningMode(thing: Thing, cleaning: CleaningMode) = desire(thing, StateBluePrint(cleaningMode = cleaning.title))

    /**
     * Device mode and fan speed send their key rather than a title, and elevator direction sends
     * its value.
     */
    override fun setDeviceMode(thing: Thing, mode: DeviceMode) = desire(thing, StateBluePrint(mode = mode.key))

    override fun setFanSpeed(thing: Thing, speed: FanSpeed) = desire(thing, StateBluePrint(fanSpeed = speed.key))

    override fun setPushButtonAction(thing: Thing, action: PushButtonAction) = desire(thing, StateBluePrint(pushButton = action.title))

    override fun setAirPower(thing: Thing, airPower: AcciioAirPower) = desire(thing, StateBluePrint(acciioAirPower = airPower.title))

    override fun setElevatorCallDirection(thing: Thing, callDirection: ElevatorCallDirection) =
        desire(thing, StateBluePrint(callDirection = callDirection.value))

    /**
     * setTargetTemperature and setSetpoint send the same targetSetpoint field.
     */
    override fun setTargetTemperature(thing: Thing, temperature: BigDecimal) = desire(thing, StateBluePrint(targetSetpoint = temperature))

    override fun setSetpoint(thing: Thing, temperature: BigDecimal) = desire(thing, StateBluePrint(targetSetpoint = temperature))

    override fun setHeatingTemperature(thing: Thing, temperature: BigDecimal) =
        desire(thing, StateBluePrint(heatingTargetSetpoint = temperature))

    override fun setCoolingTemperature(thing: Thing, temperature: BigDecimal) =
        desire(thing, StateBluePrint(coolingTargetSetpoint = temperature))

    /**
     * Both bounds go in one blueprint, so a single request carries the whole range. The order of
     * lower and upper is not checked here.
     */
    override fun setTemperatureRange(thing: Thing, lower: BigDecimal, upper: BigDecimal) =
        desire(thing, StateBluePrint(lowerSetpoint = lower, upperSetpoint = upper))

    override fun setHumidityRange(thing: Thing, lower: BigDecimal, upper: BigDecimal) =
        desire(thing, StateBluePrint(lowerHumiditySetpoint = lower, upperHumiditySetpoint = upper))

    override fun setBoilerMode(thing: Thing, mode: BoilerMode) = desire(thing, StateBluePrint(boilerMode = mode.title))

    /**
     * The mode only picks which setpoint field is filled; it is not sent itself.
     */
    override fun setBoilerTemperature(thing: Thing, temperature: BigDecimal, boilerMode: BoilerMode) =
        desire(thing, boilerSetpoint(temperature, boilerMode))

    /**
     * Sends the same setpoint plus the mode's title in one request. For example, Bath with 45
     * sends boilerSetpointWater = 45 and boilerMode = Bath's title.
     */
    override fun setBoilerTemperatureAndMode(thing: Thing, temperature: BigDecimal, boilerMode: BoilerMode) =
        desire(thing, boilerSetpoint(temperature, boilerMode).copy(boilerMode = boilerMode.title))

    /**
     * The setpoint of the mode's own target: floor, water (bath too), else the room.
     */
    private fun boilerSetpoint(temperature: BigDecimal, boilerMode: BoilerMode) = when (boilerMode) {
        BoilerMode.Floor -> StateBluePrint(boilerSetpointFloor = temperature)
        // Bath shares the water setpoint, and any mode not named here falls to the room setpoint.
        BoilerMode.Water, BoilerMode.Bath -> StateBluePrint(boilerSetpointWater = temperature)
        else -> StateBluePrint(boilerSetpointRoom = temperature)
    }
}
