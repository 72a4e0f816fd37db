/*
 * Models smart-home devices as a sealed hierarchy of data classes that share one base, which
 * answers capability questions by scanning the capabilities list. The base helpers go through
 * findAttribute, findCapability or direct scans that take the first match. They then read the
 * range, availability or supported list that entry reports, so two capabilities carrying the same
 * attribute type are never merged. The fan-speed and power-level helpers move one step within
 * those reported limits and return null at either end or on unknown input. Each variant changes
 * its name, room, passcode or placement only by returning a data-class copy, so callers must keep
 * the returned object.
 */
package com.kakao.i.home.data.entity

import com.kakao.i.home.data.valueobject.Attribute
import com.kakao.i.home.data.valueobject.Capability
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.AirQualityIndex
import com.kakao.i.home.data.valueobject.attribute.BoilerMode
import com.kakao.i.home.data.valueobject.attribute.ColorModeValue
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import com.kakao.i.home.data.valueobject.attribute.FanSpeed
import com.kakao.i.home.data.valueobject.attribute.FanSpeedType
import com.kakao.i.home.data.valueobject.attribute.OpenCloseAction
import com.kakao.i.home.data.valueobject.attribute.RunState
import com.kakao.i.home.data.valueobject.attribute.ToggleItem

import java.math.BigDecimal

/**
 * Base of all device variants. Most subclasses fix displayType, while AirConditioner, Lockable and
 * DetectSensor take it as a constructor argument and pass the same value up. Being sealed, the set
 * of variants is closed to this file, so an exhaustive when over Thing must gain a branch whenever
 * a variant is added.
 */
sealed class Thing(
    open val displayType: DisplayType
) {
    // Returns a copy detached from its home and room.
    abstract fun evict(): Thing
    abstract val id: Long
    abstract val name: String
    /**
     * Null means the thing is not placed in a room. isPlaced reads only this value, and evict sets
     * it and homeId to null.
     */
    abstract val roomId: Long?
    abstract val homeId: Long?
    abstract val passcodeSet: Boolean?
    abstract val reportedState: State
    abstract val desiredState: State
    abstract val reachable: Reachable
    /**
     * The find and firstOrNull lookups below scan this list in order and take the first match.
     * Order therefore matters when two capabilities carry the same attribute type.
     */
    abstract val capabilities: List<Capability>

    /**
     * Only Switch and RelayedSwitch override this from their constructors; every other variant
     * keeps null.
     */
    open val parentId: Long? = null
    /**
     * extensionService, properties, relayedBy and supportReport live in the class body, not in a
     * data-class constructor. copy() therefore does not carry them, and each setter or evict
     * result starts with them null unless the variant redeclares them. They also take no part in
     * the generated equals or hashCode.
     */
    var extensionService: IdName? = null
    /**
     * iconType reads this only once, lazily, so values assigned after the first iconType read are
     * not seen through it.
     */
    open var properties: Map<String, Any>? = null
    /**
     * RelayedSwitch redeclares this as a constructor var, so only there it survives copy and
     * counts in equality.
     */
    open var relayedBy: Relayer? = null
    var supportReport: Boolean? = null

    /**
     * Supported run states come from the first OperatingState attribute. The result is null when
     * that attribute, its state or its supported list is missing, and only isSupportedRunState
     * uses it.
     */
    private fun supportedRunState(): List<RunState>? = findAttribute<Attribute.OperatingState>()?.run {
        state?.supported
    }

    /**
     * Availability of device modes from the first DeviceModeAttribute, or null.
     * isDeviceModeSupported hands it to Attribute.isSupported.
     */
    fun deviceModes(): Attribute.Availability<DeviceMode>? = findAttribute<Attribute.DeviceModeAttribute>()?.mode

    /**
     * Returns the next faster speed in supportedFanSpeed order. With supported [Low, Middle,
     * High]: Middle gives High, High gives null as the last entry, and a speed not in the list
     * gives null.
     */
    fun higherFanSpeed(fanSpeed: FanSpeed?): FanSpeed? {
        fanSpeed ?: return null
        return supportedFanSpeed().run {
            // indexOf compares with equals, so -1 means the speed is absent from the supported
            // list.
            val current = indexOf(fanSpeed)
            // Because run is inline, this return leaves higherFanSpeed itself, not just the run
            // block.
            if (current == -1) {
                return null
            }
            // At the end of the list there is no faster speed. An empty list never reaches here
            // because indexOf has already returned -1.
            if (lastIndex == current) {
                null
            } else {
                get(current + 1)
            }
        }
    }

    /**
     * Returns the next power level up, or null when power is null, no PowerLevel range is
     * reported, or power + 1 exceeds max. With max 5: power 3 gives 4, and power 5 gives null.
     * Only the upper bound is compared.
     */
    fun higherPowerLevel(
        power: Int?
    ): Int? = when (power) {
        null -> null
        else -> (power + 1).run {
            val max = supportedPowerLevel()?.max
            when {
                // Without a reported range no step is offered, whatever the power value.
                max == null -> null
                // Equal to max is allowed, so max itself is reachable; with max 5, power 4 gives
                // 5.
                this <= max -> this
                else -> null
            }
        }
    }

    /**
     * Maps the two color modes to capability checks. Any other mode, including null, counts as
     * unsupported.
     */
    fun isColorModeSupported(colorModeValue: ColorModeValue?) = when (colorModeValue) {
        ColorModeValue.Color -> isColorRgbSupported()
        ColorModeValue.ColorTemperature -> isColorTemperatureSupported()
        else -> false
    }

    /**
     * True only if the given mode is in the supported list of the first Boiler attribute. A null
     * mode, a missing attribute or a missing list all give false.
     */
    fun isSupportedBoilerMode(boilerMode: BoilerMode?): Boolean {
        if (boilerMode == null) return false

        return findAttribute<Attribute.Boiler>()?.run {
            // The safe calls make contains yield Boolean?, and the elvis below turns every missing
            // link into false.
            this.boilerMode?.supported?.contains(boilerMode)
        } ?: false
    }

    /**
     * Checks membership in supportedFanSpeed, which is open. For an AirPurifier this respects its
     * restricted list, and with no AirFlow attribute it checks the default Type1 list.
     */
    fun isSupportedSpeed(fanSpeed: FanSpeed?): Boolean {
        fanSpeed ?: return false
        return supportedFanSpeed().contains(fanSpeed)
    }

    /**
     * Returns the next slower speed. With [Low, Middle, High]: Middle gives Low, Low at index 0
     * gives null, and an unlisted speed gives null.
     */
    fun lowerFanSpeed(fanSpeed: FanSpeed?): FanSpeed? {
        fanSpeed ?: return null
        return supportedFanSpeed().run {
            indexOf(fanSpeed).run {
                // The inner return exits lowerFanSpeed with null for an unknown speed; otherwise
                // the index itself becomes the subject of the when.
                when (if (this == -1) return null else this) {
                    0 -> null
                    else -> get(this - 1)
                }
            }
        }
    }

    /**
     * Mirrors higherPowerLevel against the range minimum. With min 1: power 3 gives 2, while power
     * 1 gives null because 0 is below min. Only the lower bound is compared.
     */
    fun lowerPowerLevel(
        power: Int?
    ): Int? = when (power) {
        null -> null
        else -> (power - 1).run {
            val min = supportedPowerLevel()?.min
            when {
                // Without a reported range no lower step exists.
                min == null -> null
                // this is power - 1, and a value equal to min is still allowed.
                this >= min -> this
                else -> null
            }
        }
    }

    /**
     * Slowest speed by list order. It is null only when supportedFanSpeed is empty, which for an
     * AirPurifier includes a list holding none of its allowed speeds.
     */
    fun lowestFanSpeed() = supportedFanSpeed().firstOrNull()

    /**
     * The three boiler range getters share one lookup of the first BoilerTemperatureSetpoint
     * attribute and differ only in the field they return: floor, room or water. Each is null when
     * the attribute or that field is absent.
     */
    fun supportedBoilerFloorTemperatureRange(): Attribute.Availability<BigDecimal>? =
        findAttribute<Attribute.BoilerTemperatureSetpoint>()?.run {
            boilerSetpointFloor
        }

    fun supportedBoilerRoomTemperatureRange(): Attribute.Availability<BigDecimal>? =
        findAttribute<Attribute.BoilerTemperatureSetpoint>()?.run {
            boilerSetpointRoom
        }

    fun supportedBoilerWaterTemperatureRange(): Attribute.Availability<BigDecimal>? =
        findAttribute<Attribute.BoilerTemperatureSetpoint>()?.run {
            boilerSetpointWater
        }

    /**
     * Range limit of the first Brightness attribute, or null without one.
     */
    fun supportedBrightnessRange(): Attribute.RangeLimit<Int>? = findAttribute<Attribute.Brightness>()?.run {
        brightness
    }

    // Falls back to the default speed list of the first supported speed type when none are reported.
    open fun supportedFanSpeed(): List<FanSpeed> {
        // Looked up once and reused for both the speed type and the speed list.
        val airFlow = findAttribute<Attribute.AirFlow>()
        // Falls back to Type1 when there is no AirFlow attribute or its supported type list is
        // null or empty. Only the first listed type is used.
        val type = airFlow?.fanSpeedType?.supported?.firstOrNull() ?: FanSpeedType.Type1
        // An empty reported speed list is treated like a missing one, so the default list for the
        // chosen type is returned instead.
        return airFlow?.fanSpeed?.supported?.takeIf { it.isNotEmpty() } ?: FanSpeed.listOf(type)
    }

    /**
     * Returns the lowerHumiditySetpoint field of the first HumiditySetpointRange attribute; no
     * other field of that attribute is read.
     */
    fun supportedHumidityRange(): Attribute.RangeLimit<BigDecimal>? =
        findAttribute<Attribute.HumiditySetpointRange>()?.run {
            lowerHumiditySetpoint
        }

    /**
     * Source of both power-level steps. A null here makes higherPowerLevel and lowerPowerLevel
     * return null for any power.
     */
    fun supportedPowerLevel(): Attribute.RangeLimit<Int>? = findAttribute<Attribute.PowerLevel>()?.run {
        powerLevel
    }

    /**
     * Reads only the lowerSetpoint field of the first TemperatureSetpointRange attribute.
     */
    fun supportedTemperatureRange(): Attribute.Availability<BigDecimal>? =
        findAttribute<Attribute.TemperatureSetpointRange>()?.run {
            lowerSetpoint
        }

    /**
     * Unlike supportedTemperatureRange, this reads the targetSetpoint field of a
     * TemperatureSetpoint attribute, which is a different attribute class.
     */
    fun supportedTemperatureTargetSetpoint(): Attribute.Availability<BigDecimal>? =
        findAttribute<Attribute.TemperatureSetpoint>()?.run {
            targetSetpoint
        }

    /**
     * Null means there is no ToggleItems attribute, which is distinct from an empty list reported
     * by one.
     */
    fun supportedToggleItems(): List<ToggleItem>? =
        findAttribute<Attribute.ToggleItems>()?.run { items }

    /**
     * GroupSwitch overrides this with its Switch children; every other variant has none.
     */
    open val childThings: List<Thing> = emptyList()
    /**
     * Variants that take the constructor parameter override this. Switch, RelayedSwitch and
     * OxygenConcentrator keep the empty default, so isLocalAuthRequired is false for them.
     */
    open val localAuthRequired: List<StateName> = emptyList()
    /**
     * lazy defers the read until after construction. An eager initializer would run in the base
     * constructor, before a subclass's overriding field is set. Caching is consistent because
     * localAuthRequired is a val.
     */
    val isLocalAuthRequired by lazy { localAuthRequired.isNotEmpty() }
    /**
     * Cached on first access, so later changes to properties are not seen. It is null when
     * properties is null, the key is absent or the value is not a String.
     */
    val iconType by lazy { properties?.get("iconType") as? String }

    /**
     * Reified, so the test uses the attribute's runtime type. It is true when any capability
     * carries an A.
     */
    inline fun <reified A : Attribute> hasAttribute(): Boolean = findAttribute<A>() != null

    inline fun <reified C : Capability> hasCapability(): Boolean = findCapability<C>() != null

    /**
     * With max 5, power 4 gives true and power 5 gives false. It is also false for a null power or
     * when no range is reported.
     */
    fun hasHigherPowerLevel(power: Int?): Boolean = higherPowerLevel(power) != null

    fun hasLowerPowerLevel(power: Int?): Boolean = lowerPowerLevel(power) != null

    /**
     * Matches on the capability type, whereas supportedFanSpeed reads the AirFlow attribute type,
     * so the two are checked independently.
     */
    fun isAirFlowSupported() = findCapability<Capability.AirFlow>() != null

    fun isColorRgbSupported() = findCapability<Capability.ColorRGB>() != null

    fun isColorTemperatureSupported() = findCapability<Capability.ColorTemperature>() != null

    // Attribute of the first capability whose attribute is of type A.
    inline fun <reified A : Attribute> findAttribute(): A? =
        capabilities.find { it.attribute is A }?.attribute as? A

    /**
     * Matches the capability's own type, not its attribute; after the is test the as? cast cannot
     * fail.
     */
    inline fun <reified C : Capability> findCapability(): C? =
        capabilities.find { it is C } as? C

    /**
     * Derived from the presence of an OperatingState attribute, the same attribute that
     * supportedRunState reads.
     */
    val isCompleteTimeSupported: Boolean
        get() = capabilities.any { it.attribute is Attribute.OperatingState }
    /**
     * Checks the PowerLevel capability type, while the power-level steps read a PowerLevel
     * attribute, so this can be true while supportedPowerLevel is null.
     */
    val isPowerLevelSupported: Boolean
        get() = capabilities.any { it is Capability.PowerLevel }
    val isOperatingCycleSupported: Boolean
        get() = capabilities.any { it.attribute is Attribute.OperatingCycle }
    /**
     * Constant true for every variant, and it consults no capability.
     */
    val isKakaoMiniEnabled: Boolean
        get() = true

    // With no mode given, true when any device mode is supported.
    fun isDeviceModeSupported(mode: DeviceMode? = null): Boolean = Attribute.isSupported(deviceModes(), mode)

    /**
     * False for a null state, when no OperatingState attribute or supported list exists, or when
     * the state is not listed.
     */
    fun isSupportedRunState(state: RunState?): Boolean = state?.let { supportedRunState()?.contains(it) } ?: false

    /**
     * True exactly when higherFanSpeed returns a speed, so it is false at the fastest supported
     * speed.
     */
    fun isHigherFanSpeedExist(fanSpeed: FanSpeed?): Boolean {
        if (fanSpeed == null) return false
        return higherFanSpeed(fanSpeed) != null
    }
    /**
     * True exactly when lowerFanSpeed returns a speed, so it is false at the slowest supported
     * speed.
     */
    fun isLowerFanSpeedExist(fanSpeed: FanSpeed?): Boolean {
        if (fanSpeed == null) return false
        return lowerFanSpeed(fanSpeed) != null
    }

    /**
     * Depends only on roomId, so homeId is not consulted.
     */
    val isPlaced: Boolean
        get() = roomId != null
    /**
     * The excluded display types are held in DisplayType. Variants that take displayType as a
     * parameter can fall on either side of this check.
     */
    val isSchedulable: Boolean
        get() = displayType !in DisplayType.NON_SCHEDULABLE_THING

    /**
     * Setters return the updated thing. Overrides return an altered copy and leave the receiver
     * unchanged.
     */
    abstract fun setName(name: String): Thing

    /**
     * Overrides take a non-null Boolean, so after this call passcodeSet is never null.
     */
    abstract fun setPasscode(value: Boolean): Thing

    /**
     * Sets the room but keeps homeId as it was.
     */
    abstract fun setRoomId(id: Long): Thing

    /**
     * Mixin for variants driven by an OpenClose attribute. Its default methods return attribute
     * data only when the implementer is a Thing.
     */
    interface IOpenClose {
        /**
         * Delegates to Attribute.isWritable with the state of the first OpenClose attribute, which
         * is null when there is none.
         */
        fun isStateWritable(state: OpenCloseAction): Boolean =
            Attribute.isWritable(openCloseAttribute()?.state, state)

        fun isStopWritable(): Boolean = isStateWritable(OpenCloseAction.Stop)

        /**
         * The safe cast yields null for an implementer that is not a Thing. Blind and Curtain are
         * Things, so they get their first OpenClose attribute.
         */
        fun openCloseAttribute(): Attribute.OpenClose? =
            (this as? Thing)?.let { thing ->
                thing.capabilities.firstOrNull { it.attribute is Attribute.OpenClose }?.attribute as? Attribute.OpenClose
            }

        /**
         * Openness limits from the same attribute, or null when the attribute or the field is
         * absent.
         */
        fun opennessRange(): Attribute.RangeLimit<Int>? = openCloseAttribute()?.openness
    }

    /**
     * Implementers answer the no-argument checks by passing their own capabilities to the
     * overloads below.
     */
    interface TemperatureHumidity {
        fun isHumiditySupported(): Boolean

        /**
         * True when any capability in the list, at any position, is a Humidity capability.
         */
        fun isHumiditySupported(capabilities: List<Capability>): Boolean =
            capabilities.any { it is Capability.Humidity }

        fun isTemperatureSupported(): Boolean

        fun isTemperatureSupported(capabilities: List<Capability>): Boolean =
            capabilities.any { it is Capability.Temperature }
    }

    /**
     * Fallback variant with a fixed Undefined display type and the general State for both states.
     */
    data class Undefined(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State,
        override val reportedState: State,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.Undefined) {

        // Detaches the thing from its home and room.
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    /**
     * Takes displayType as a constructor parameter and passes it to the base, so whoever builds it
     * chooses the display type.
     */
    data class AirConditioner(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.AirConditioner,
        override val reportedState: State.AirConditioner,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?,
        override val displayType: DisplayType
    ) : Thing(displayType) {

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        // Detaches the thing from its home and room
        override fun evict(): Thing = copy(
            homeId = null,
            roomId = null
        )

        /**
         * Returns the modes from the first AirConditionerAttribute. The lookup works like the base
         * deviceModes but on a different attribute class, so the two can differ for the same
         * device.
         */
        fun airConditionerModes(): Attribute.Availability<DeviceMode>? =
            (capabilities.firstOrNull { it.attribute is Attribute.AirConditionerAttribute }
                ?.attribute as? Attribute.AirConditionerAttribute)?.mode
    }

    /**
     * Fixed AirPurifier display type; the override below narrows its fan speeds.
     */
    data class AirPurifier(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.AirPurifier,
        override val reportedState: State.AirPurifier,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.AirPurifier) {
        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        // Detaches the thing from its home and room
        override fun evict(): Thing = copy(
            homeId = null,
            roomId = null
        )

        /**
         * Keeps the base order but drops any speed outside the six in restrictedFanSpeedList. If
         * the base list were [Auto, Low, X] with X not among the six, the result would be [Auto,
         * Low]. An empty result makes lowestFanSpeed null and every fan step helper return null.
         */
        override fun supportedFanSpeed() =
            super.supportedFanSpeed()
                .filter { restrictedFanSpeedList.contains(it) }

        companion object {
            /**
             * Shared by all instances. Its order does not affect the result, since filter keeps
             * the base list's order.
             */
            private val restrictedFanSpeedList = listOf(
                FanSpeed.Auto,
                FanSpeed.Sleep,
                FanSpeed.Low,
                FanSpeed.Middle,
                FanSpeed.High,
                FanSpeed.Turbo
            )
        }
    }

    /**
     * Takes parentId as a constructor value, which replaces the base null, and has no
     * localAuthRequired parameter.
     */
    data class Switch(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.Switch,
        override val reportedState: State.Switch,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val parentId: Long?,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.Switch) {

        override fun setName(name: String): Thing = copy(name = name)

        /**
         * The copy keeps parentId and every other constructor value except roomId.
         */
        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun evict(): Thing = copy(homeId = null, roomId = null)
    }

    /**
     * Because relayedBy is a constructor var here, copy keeps it, equals compares it, and it can
     * be reassigned in place on an instance.
     */
    data class RelayedSwitch(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.Switch,
        override val reportedState: State.Switch,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val parentId: Long?,
        override val passcodeSet: Boolean?,
        override var relayedBy: Relayer?
    ) : Thing(DisplayType.VirtualRelayedSwitch) {

        override fun setName(name: String): Thing = copy(name = name)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun evict(): Thing = copy(homeId = null, roomId = null)
    }

    /**
     * Fixed RobotCleaner display type with RobotCleaner-typed states; it adds no helpers of its
     * own.
     */
    data class RobotCleaner(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.RobotCleaner,
        override val reportedState: State.RobotCleaner,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.RobotCleaner) {

        override fun setName(name: String): Thing = copy(name = name)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun evict(): Thing = copy(homeId = null, roomId = null)
    }

    /**
     * Light-typed states. Brightness and color questions go through the base helpers, such as
     * supportedBrightnessRange and isColorModeSupported.
     */
    data class Light(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.Light,
        override val reportedState: State.Light,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.Light) {

        override fun evict(): Thing = copy(
            homeId = null,
            roomId = null
        )

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

    }

    /**
     * Same shape as Light, with LightDimmer-typed states and display type.
     */
    data class LightDimmer(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.LightDimmer,
        override val reportedState: State.LightDimmer,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.LightDimmer) {
        override fun evict(): Thing = copy(
            homeId = null,
            roomId = null
        )

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    /**
     * Adds colorTemperatureRange, while color mode support itself is answered by the base
     * isColorModeSupported.
     */
    data class ColorLightDimmer(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.ColorLightDimmer,
        override val reportedState: State.ColorLightDimmer,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?,
    ) : Thing(
        displayType = DisplayType.ColorLightDimmer,
    ) {
        /**
         * Limits of the first ColorTemperature attribute, or null when no capability carries one
         * or its field is null.
         */
        fun colorTemperatureRange(): Attribute.RangeLimit<Int>? =
            capabilities.firstOrNull { it.attribute is Attribute.ColorTemperature }
                ?.let { (it.attribute as? Attribute.ColorTemperature)?.colorTemperature }

        override fun setName(name: String): Thing = copy(name = name)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)
    }

    /**
     * FloorHeater-typed states with no extra helpers; any boiler-style ranges come from the base
     * getters.
     */
    data class FloorHeater(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.FloorHeater,
        override val reportedState: State.FloorHeater,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?,
    ) : Thing(
        displayType = DisplayType.FloorHeater
    ){
        override fun setName(name: String): Thing = copy(name = name)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)
    }

    /**
     * Takes displayType like AirConditioner, so the display type is chosen by whoever constructs
     * it.
     */
    data class Lockable(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.Lockable,
        override val reportedState: State.Lockable,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?,
        override val displayType: DisplayType,
    ) : Thing(displayType) {
        // Detaches the thing from its home and room.
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    data class AirVentilator(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.AirVentilator,
        override val reportedState: State.AirVentilator,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?,
    ) : Thing(DisplayType.AirVentilator) {
        // Detaches the thing from its home and room.
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    /**
     * Uses the base fan-speed helpers without the AirPurifier restriction, so the full
     * supportedFanSpeed list applies.
     */
    data class ElectricFan(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.ElectricFan,
        override val reportedState: State.ElectricFan,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?,
    ) : Thing(DisplayType.ElectricFan) {
        // Detaches the thing from its home and room.
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    data class ElevatorCaller(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.ElevatorCaller,
        override val reportedState: State.ElevatorCaller,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.ElevatorCaller) {

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun setName(name: String): Thing = copy(name = name)

        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)
    }

    /**
     * Humidity setpoint limits for this variant come from the base supportedHumidityRange.
     */
    data class Humidifier(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.Humidifier,
        override val reportedState: State.Humidifier,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.Humidifier) {

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun setName(name: String): Thing = copy(name = name)

        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)
    }

    data class PowerOutlet(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.PowerOutlet,
        override val reportedState: State.PowerOutlet,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.PowerOutlet) {

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun setName(name: String): Thing = copy(name = name)

        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)
    }

    /**
     * Displayed with the Button display type rather than one named after the class.
     */
    data class PushButton(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.PushButton,
        override val reportedState: State.PushButton,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(
        displayType = DisplayType.Button
    ) {
        override fun evict(): Thing = copy(homeId = null, roomId = null)
        override fun setName(name: String): Thing = copy(name = name)
        override fun setRoomId(id: Long): Thing = copy(roomId = id)
        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)
    }

    data class AlphaSensor(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.AlphaSensor,
        override val reportedState: State.AlphaSensor,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(
        displayType = DisplayType.AlphaSensor
    ) {
        override fun evict(): Thing = copy(homeId = null, roomId = null)
        override fun setName(name: String): Thing = copy(name = name)
        override fun setRoomId(id: Long): Thing = copy(roomId = id)
        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)
    }

    /**
     * Each lock helper below looks up the first Lock attribute afresh on every call.
     */
    data class DoorLock(
            override val id: Long,
            override val name: String,
            override val capabilities: List<Capability>,
            override val desiredState: State.DoorLock,
            override val reportedState: State.DoorLock,
            override val reachable: Reachable,
            override val homeId: Long?,
            override val roomId: Long?,
            override val localAuthRequired: List<StateName>,
            override val passcodeSet: Boolean?
    ) : Thing(DisplayType.DoorLock) {
        override fun setName(name: String): Thing = copy(name = name)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        // Detaches the lock from its home and room.
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        /**
         * Passes the safeMode field of the first Lock attribute to Attribute.isSupported, or null
         * when there is no Lock attribute.
         */
        fun isSafeModeSupported(): Boolean {
            val lock = capabilities.find { it.attribute is Attribute.Lock }?.attribute as? Attribute.Lock
            return Attribute.isSupported(lock?.safeMode)
        }

        /**
         * True only when a DeviceStatus attribute exists and reports a batteryLevel; any missing
         * step gives false.
         */
        fun isShowBatteryState() = capabilities
                .find { it.attribute is Attribute.DeviceStatus }
                ?.let { it.attribute as? Attribute.DeviceStatus }
                ?.batteryLevel != null

        /**
         * Same lookup as isSafeModeSupported, but it checks the locked field instead.
         */
        fun isShowUnlockState(): Boolean {
            val lock = capabilities.find { it.attribute is Attribute.Lock }?.attribute as? Attribute.Lock
            return Attribute.isSupported(lock?.locked)
        }

        /**
         * Asks Attribute.isWritable about the locked field with two extra false arguments, so the
         * answer follows that method's rules.
         */
        fun isUnlockControllable(): Boolean {
            val lock = capabilities.find { it.attribute is Attribute.Lock }?.attribute as? Attribute.Lock
            return Attribute.isWritable(lock?.locked, false, false)
        }
    }

    /**
     * Gets its open/close helpers from IOpenClose, which reaches this thing's capabilities through
     * the Thing cast.
     */
    data class Blind(
            override val id: Long,
            override val name: String,
            override val capabilities: List<Capability>,
            override val desiredState: State.Blind,
            override val reportedState: State.Blind,
            override val reachable: Reachable,
            override val homeId: Long?,
            override val roomId: Long?,
            override val localAuthRequired: List<StateName>,
            override val passcodeSet: Boolean?
    ) : Thing(DisplayType.Blind), IOpenClose {
        override fun setName(name: String): Thing = copy(name = name)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        // Detaches the blind from its home and room.
        override fun evict(): Thing = copy(homeId = null, roomId = null)
    }

    /**
     * Uses the same open/close mixin as Blind and adds a hand-written equals.
     */
    data class Curtain(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.Curtain,
        override val reportedState: State.Curtain,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.Curtain), IOpenClose {

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        /**
         * Compares the ten constructor values. An explicit equals in a data class replaces the
         * generated one, while hashCode is still generated from the same ten values, so the two
         * stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            // Any other type falls to the base equals, which Thing does not override, so it is an
            // identity check and false at this point.
            return when (other) {
                is Curtain -> {
                    id == other.id
                            && name == other.name
                            && capabilities == other.capabilities
                            && desiredState == other.desiredState
                            && reportedState == other.reportedState
                            && reachable == other.reachable
                            && homeId == other.homeId
                            && roomId == other.roomId
                            && localAuthRequired == other.localAuthRequired
                            && passcodeSet == other.passcodeSet
                }
                else -> super.equals(other)
            }
        }
    }

    /**
     * States are State.None and childThings is narrowed to List<Switch>; parentId stays null for
     * the group itself.
     */
    data class GroupSwitch(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.None,
        override val reportedState: State.None,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val childThings: List<Switch>,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.GroupSwitch) {

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)

        override fun setName(name: String): Thing = copy(name = name)

        /**
         * Works like the Curtain equals but also compares childThings, element by element through
         * List equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            return when (other) {
                is GroupSwitch -> {
                    id == other.id
                            && name == other.name
                            && capabilities == other.capabilities
                            && desiredState == other.desiredState
                            && reportedState == other.reportedState
                            && reachable == other.reachable
                            && homeId == other.homeId
                            && roomId == other.roomId
                            && childThings == other.childThings
                            && localAuthRequired == other.localAuthRequired
                            && passcodeSet == other.passcodeSet
                }
                else -> super.equals(other)
            }
        }
    }

    /**
     * Block-bodied overrides that behave the same as the expression-bodied copies in the other
     * variants.
     */
    data class AcciioAir(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.AcciioAir,
        override val reportedState: State.AcciioAir,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.AcciioAirConditioner) {
        override fun setPasscode(value: Boolean): Thing {
            return copy(passcodeSet = value)
        }

        override fun setName(name: String): Thing {
            return copy(name = name)
        }

        override fun setRoomId(id: Long): Thing {
            return copy(roomId = id)
        }

        override fun evict(): Thing {
            return copy(homeId = null, roomId = null)
        }
    }

    /**
     * Boiler-typed states plus a cached count of controllable modes.
     */
    data class Boiler(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.Boiler,
        override val reportedState: State.Boiler,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.Boiler) {

        override fun setPasscode(value: Boolean): Thing {
            return copy(passcodeSet = value)
        }

        override fun setName(name: String): Thing {
            return copy(name = name)
        }

        override fun setRoomId(id: Long): Thing {
            return copy(roomId = id)
        }

        override fun evict(): Thing {
            return copy(homeId = null, roomId = null)
        }

        // Number of supported boiler modes, not counting the reservation mode
        val controllableModeSize by lazy {
            // Finds the first BoilerMode capability by capability type and then casts, whereas
            // isSupportedBoilerMode searches by the Boiler attribute type. If that capability
            // carries another attribute, the count is 0.
            val attribute =
                capabilities.firstOrNull { it is Capability.BoilerMode }?.attribute as? Attribute.Boiler
            // A supported list of three modes, one of them Reservation, gives 2, and no attribute
            // or no list gives 0. The lazy cache holds because capabilities is a val.
            attribute?.boilerMode?.supported?.filterNot { it == BoilerMode.Reservation }?.size ?: 0
        }
    }

    /**
     * Has its own display type and states and no helpers of its own.
     */
    data class RinnaiBoiler(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.RinnaiBoiler,
        override val reportedState: State.RinnaiBoiler,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.RinnaiBoiler) {

        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    /**
     * Washer-typed states. Run-state and cycle questions go through the base helpers such as
     * isSupportedRunState and isOperatingCycleSupported.
     */
    data class Washer(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.Washer,
        override val reportedState: State.Washer,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.Washer) {

        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    data class Dryer(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.Dryer,
        override val reportedState: State.Dryer,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.Dryer) {

        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    data class SteamCloset(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.SteamCloset,
        override val reportedState: State.SteamCloset,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.SteamCloset) {

        // Detaches the thing from its home and room
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    /**
     * Adds air-quality flags on top of the temperature and humidity checks from
     * TemperatureHumidity.
     */
    data class AirMonitor(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.AirMonitor,
        override val reportedState: State.AirMonitor,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.AirMonitor), TemperatureHumidity {

        // Attribute of the first air quality capability, if it has one
        private val airQualitySupported: Attribute.AirQuality?
            get() = (capabilities.find { it is Capability.AirQuality }?.attribute as? Attribute.AirQuality)

        /**
         * Each flag runs the getter above on every read and is true when that field of the first
         * AirQuality attribute is non-null.
         */
        val isCo2Supported: Boolean
            get() = airQualitySupported?.co2 != null

        val isOdorSupported: Boolean
            get() = airQualitySupported?.odor != null

        val isPm10Supported: Boolean
            get() = airQualitySupported?.pm10 != null

        val isPm2_5Supported: Boolean
            get() = airQualitySupported?.pm2_5 != null

        val isVocsSupported: Boolean
            get() = airQualitySupported?.vocs != null

        /**
         * True when the given index appears in the supported list; == true turns a missing
         * attribute or list into false.
         */
        fun isAirQualityIndexSupported(qualityIndex: AirQualityIndex? = null) =
            airQualitySupported?.qualityIndex?.supported?.any { it == qualityIndex } == true

        /**
         * Delegates to the interface overload with this monitor's own capabilities.
         */
        override fun isHumiditySupported(): Boolean = isHumiditySupported(capabilities)

        override fun isTemperatureSupported(): Boolean = isTemperatureSupported(capabilities)

        // Detaches the thing from its home and room
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    /**
     * Provides the temperature and humidity checks only, without air-quality fields.
     */
    data class TemperatureHumidityMonitor(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.TemperatureHumidityMonitor,
        override val reportedState: State.TemperatureHumidityMonitor,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.TemperatureHumidityMonitor), TemperatureHumidity {
        override fun isHumiditySupported(): Boolean = isHumiditySupported(capabilities)

        override fun isTemperatureSupported(): Boolean = isTemperatureSupported(capabilities)

        override fun evict(): Thing = copy(
            homeId = null,
            roomId = null
        )

        override fun setName(name: String): Thing = copy(name = name)
        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)
        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    data class DishWasher(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.DishWasher,
        override val reportedState: State.DishWasher,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.DishWasher) {
        override fun evict(): Thing = copy(
            homeId = null,
            roomId = null
        )

        override fun setName(name: String): Thing = copy(name = name)
        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)
        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    /**
     * Adds a single check for a filter usage attribute.
     */
    data class WaterPurifier(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State.WaterPurifier,
        override val reportedState: State.WaterPurifier,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.WaterPurifier) {

        /**
         * True exactly when some capability carries a FilterUsageAttribute. The let re-tests the
         * attribute found by firstOrNull, and the elvis gives false when none is found.
         */
        fun filterUsageReadable() = capabilities.firstOrNull { capability ->
            capability.attribute is Attribute.FilterUsageAttribute
        }?.let { it.attribute is Attribute.FilterUsageAttribute } ?: false

        // Detaches the thing from its home and room.
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    /**
     * General State types and a supplied display type, so this one class covers sensors whose
     * states are not narrowed.
     */
    data class DetectSensor(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State,
        override val reportedState: State,
        override val reachable: Reachable,
        override val homeId: Long?,
        override val roomId: Long?,
        override val localAuthRequired: List<StateName>,
        override val passcodeSet: Boolean?,
        override val displayType: DisplayType
    ) : Thing(displayType) {

        // Detaches the thing from its home and room.
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }

    /**
     * Takes no localAuthRequired, so the base default of an empty list applies, unlike the other
     * two variants, which require a list.
     */
    data class OxygenConcentrator(
        override val id: Long,
        override val name: String,
        override val capabilities: List<Capability>,
        override val desiredState: State,
        override val reportedState: State,
        override val homeId: Long?,
        override val roomId: Long?,
        override val reachable: Reachable,
        override val passcodeSet: Boolean?
    ) : Thing(DisplayType.OxygenConcentrator) {

        // Detaches the thing from its home and room.
        override fun evict(): Thing = copy(homeId = null, roomId = null)

        override fun setName(name: String): Thing = copy(name = name)

        override fun setPasscode(value: Boolean): Thing = copy(passcodeSet = value)

        override fun setRoomId(id: Long): Thing = copy(roomId = id)
    }
}
