/*
 * Reads and commands things in a home. The reads return streams of State or Reachable, apart from
 * getReachable, which answers at once, and observeState, a Maybe that gives at most one State;
 * getCode streams Code for a code id. Every setter takes the target Thing plus its new value and
 * returns a Completable, so callers learn only success or failure and the new State is not part of
 * the result.
 */
package homeapi

import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Code
import com.kakao.i.home.data.valueobject.TalneZoDisplayType
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.attribute.BoilerMode
import com.kakao.i.home.data.valueobject.attribute.CleaningMode
import com.kakao.i.home.data.valueobject.attribute.CleaningState
import com.kakao.i.home.data.valueobject.attribute.ColorModeValue
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.ElevatorCallDirection
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import com.kakao.i.home.data.valueobject.attribute.OpenCloseAction
import com.kakao.i.home.data.valueobject.attribute.PushButtonAction
import com.kakao.i.home.data.valueobject.attribute.RunState
import com.kakao.i.home.data.valueobject.attribute.ToggleItem
import com.kakao.i.home.data.valueobject.attribute.acciioair.AcciioAirPower

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

import java.math.BigDecimal

interface TelraVikService {
    
    /**
     * A Maybe: completes with one State or with none, unlike getState, whose Observable may emit
     * many.
     */
    fun observeState(homeId: Long, thing: Thing): Maybe<State>
    
    fun getState(homeId: Long, thing: Thing): Observable<State>

    /** The state last asked of the thing, as it changes. */
    fun getDesiredState(homeId: Long, thing: Thing): Observable<State>
    
    /**
     * Returns its result directly and does not wait, unlike the other reads here: null until the
     * thing's reachability has been read.
     */
    fun getReachable(thingId: Long): Reachable?
    
    fun getCode(codeId: String): Observable<Code>
    
    /**
     * Each item pairs a thing id with that thing's Reachable, across things rather than for one
     * id.
     */
    fun getReachableThings(): Observable<Pair<Long, Reachable>>
    
    fun getThingReachable(homeId: Long, thingId: Long): Observable<Reachable>
    
    /**
     * Like getState, but keyed by thingId and a TalneZoDisplayType instead of a Thing.
     */
    fun getDisplayState(homeId: Long, thingId: Long, displayType: TalneZoDisplayType): Observable<State>
    
    /**
     * colorModeValue may be null; setColor takes the same optional argument.
     */
    fun setColorTemperature(thing: Thing, ct: Int, colorModeValue: ColorModeValue?): Completable
    
    fun setLocked(thing: Thing, locked: Boolean): Completable
    
    /**
     * The range is given as two BigDecimal bounds, lower then upper; setHumidityRange follows the
     * same order.
     */
    fun setTemperatureRange(thing: Thing, lower: BigDecimal, upper: BigDecimal): Completable
    
    fun setHeatingTemperature(thing: Thing, temperature: BigDecimal): Completable
    
    fun setCoolingTemperature(thing: Thing, temperature: BigDecimal): Completable
    
    fun setBrightness(thing: Thing, brightness: Int): Completable
    
    fun setSafeMode(thing: Thing, safeMode: Boolean): Completable
    
    fun setCleaningState(thing: Thing, cleaningState: CleaningState): Completable
    
    fun setPowerLevel(thing: Thing, powerLevel: Int): Completable
    
    fun setLimitPoint(thing: Thing, limitPoint: Int): Completable
    
    fun setCleaningMode(thing: Thing, cleaning: CleaningMode): Completable
    
    fun setOpenCloseAction(thing: Thing, action: OpenCloseAction): Completable
    
    fun setDeviceMode(thing: Thing, mode: DeviceMode): Completable
    
    fun setPushButtonAction(thing: Thing, action: PushButtonAction): Completable
    
    /**
     * item selects the ToggleItem to change and value is the Boolean to give it.
     */
    fun setToggleItem(thing: Thing, item: ToggleItem, value: Boolean): Completable
    
    fun setOn(thing: Thing, state: Boolean): Completable

    fun setHeaterPower(thing: Thing, on: Boolean): Completable

    fun setWaterPower(thing: Thing, on: Boolean): Completable
    
    /**
     * Power here is an AcciioAirPower value rather than a Boolean as in setOn or setPowered.
     */
    fun setAirPower(thing: Thing, airPower: AcciioAirPower): Completable
    
    fun setHumidityRange(thing: Thing, lower: BigDecimal, upper: BigDecimal): Completable
    
    fun setRunState(thing: Thing, action: RunState): Completable
    
    fun setTargetTemperature(thing: Thing, temperature: BigDecimal): Completable
    
    fun setEnabled(thing: Thing, state: Boolean): Completable
    
    fun setPowered(thing: Thing, state: Boolean): Completable
    
    fun setOpenness(thing: Thing, openness: Int): Completable
    
    fun setSetpoint(thing: Thing, temperature: BigDecimal): Completable
    
    /**
     * Same parameters as setBoilerTemperatureAndMode; the two differ only by name here.
     */
    fun setBoilerTemperature(thing: Thing, temperature: BigDecimal, boilerMode: BoilerMode): Completable
    
    fun setBoilerTemperatureAndMode(thing: Thing, temperature: BigDecimal, boilerMode: BoilerMode): Completable
    
    /**
     * Takes a mode with no temperature, unlike the two setters above.
     */
    fun setBoilerMode(thing: Thing, mode: BoilerMode): Completable
    
    fun setElevatorCallDirection(thing: Thing, callDirection: ElevatorCallDirection): Completable
    
    fun setActive(thing: Thing, state: Boolean): Completable
    
    fun setFanSpeed(thing: Thing, speed: FanSpeed): Completable
    
    fun setColor(thing: Thing, color: Int, colorModeValue: ColorModeValue?): Completable
}
