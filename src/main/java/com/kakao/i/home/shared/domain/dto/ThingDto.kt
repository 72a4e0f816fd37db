/*
 * Converts a thing record, carried with a string display type and untyped state blueprints, into
 * the typed Thing model. toModel first resolves the display type and rewrites a relayed switch. It
 * then converts both state blueprints for that type, resolves reachability, gathers the local-auth
 * state names from the raw capability attributes and converts the capabilities. A single when on
 * the display type picks the Thing subclass and casts both states to the matching State subtype,
 * and group switches recurse into their child DTOs. Fields common to every subclass are set on the
 * result after construction.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.entity.IdName
import com.kakao.i.home.data.entity.Relayer
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateBluePrint
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.shared.serializer.Serializer

/**
 * Within this class, childThings is read only by the GroupSwitch branch and parentId only by the
 * two switch branches. relayedBy is read both for the switch rewrite and for copying onto the
 * result.
 */
data class ThingDto(
    val id: Long,
    val name: String,
    val displayType: String,
    val capabilities: List<CapabilityDto>,
    val desiredState: StateBluePrint,
    val reportedState: StateBluePrint,
    val reachable: Long?,
    val homeId: Long?,
    val roomId: Long?,
    val extensionService: IdName?,
    val notificationYn: Boolean?,
    val additionalProperties: Map<String, Any>?,
    val childThings: List<ThingDto>? = null,
    val parentId: Long? = null,
    val passcodeSet: Boolean? = null,
    val relayedBy: Relayer? = null
) {
    /**
     * Passes the serializer on to each capability conversion and to every child conversion. A
     * ClassCastException is thrown when a converted state is not the State subtype its branch
     * expects, so StateBluePrint.toModel must yield the matching subtype for each display type.
     */
    fun toModel(serializer: Serializer): Thing {
        // Declared as var because the relayer rule below may replace it; every later step reads
        // this value, not the DTO string.
        var displayType = DisplayType[displayType]
        // a switch reached through a relayer is modelled as a relayed switch
        if (displayType == DisplayType.Switch && relayedBy != null) displayType = DisplayType.VirtualRelayedSwitch
        // These locals shadow the DTO properties, so the branches below see the converted states.
        // The rewrite above must come first: a relayed switch's blueprints are converted as
        // VirtualRelayedSwitch, and its branch then casts them to State.Switch.
        val reportedState = reportedState.toModel(displayType)
        val desiredState = desiredState.toModel(displayType)
        val reachable = Reachable[reachable]
        // Collects state names needing local authentication from each capability's
        // localAuthRequired attribute and flattens them into one list. The outer mapNotNull skips
        // capabilities with no attributes, no such key or a non-list value, and the inner one
        // drops names StateName.get cannot resolve. Example: two capabilities listing [a, b] and
        // [c], where c is unknown, give the two states for a and b.
        val localAuthRequired = try {
            capabilities.mapNotNull { capability ->
                @Suppress("UNCHECKED_CAST")
                (capability.attributes?.get("localAuthRequired") as? List<String>)?.mapNotNull {
                    StateName.get(it)
                }
            }.flatten()
        } catch (ignored: Exception) {
            emptyList()
        }
        // Shadowed only after the local-auth scan, which needs the raw DTO attributes; from here
        // on capabilities is the list of models.
        val capabilities = capabilities.map { it.toModel(serializer) }
        // The when has no else, so it must name every DisplayType, and a new value needs a branch
        // here. Every branch casts both states to its own State subtype except Undefined, the
        // detect sensors and GroupSwitch.
        val thing: Thing =
            when (displayType) {
                // The states stay uncast, so whatever State the blueprint produced for an
                // unrecognised type is carried through unchanged.
                DisplayType.Undefined ->
                    Thing.Undefined(
                        id,
                        name,
                        capabilities,
                        desiredState,
                        reportedState,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.AlphaSensor ->
                    Thing.AlphaSensor(
                        id,
                        name,
                        capabilities,
                        desiredState as State.AlphaSensor,
                        reportedState as State.AlphaSensor,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                // Two display types share one model class; displayType is passed so the model can
                // tell them apart.
                DisplayType.AirConditioner,
                DisplayType.FCU ->
                    Thing.AirConditioner(
                        id,
                        name,
                        capabilities,
                        desiredState as State.AirConditioner,
                        reportedState as State.AirConditioner,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet,
                        displayType
                    )
                DisplayType.AirPurifier ->
                    Thing.AirPurifier(
                        id,
                        name,
                        capabilities,
                        desiredState as State.AirPurifier,
                        reportedState as State.AirPurifier,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.RobotCleaner ->
                    Thing.RobotCleaner(
                        id,
                        name,
                        capabilities,
                        desiredState as State.RobotCleaner,
                        reportedState as State.RobotCleaner,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                // Both switch branches pass parentId and do not pass the local-auth list.
                DisplayType.Switch ->
                    Thing.Switch(
                        id,
                        name,
                        capabilities,
                        desiredState as State.Switch,
                        reportedState as State.Switch,
                        reachable,
                        homeId,
                        roomId,
                        parentId,
                        passcodeSet
                    )
                // Reached when a Switch has a relayer, through the rewrite at the top. The Relayer
                // argument is a fixed one with id -1 and a constant name, not the DTO's relayedBy,
                // which is assigned to the result only after the when.
                DisplayType.VirtualRelayedSwitch ->
                    Thing.RelayedSwitch(
                        id,
                        name,
                        capabilities,
                        desiredState as State.Switch,
                        reportedState as State.Switch,
                        reachable,
                        homeId,
                        roomId,
                        parentId,
                        passcodeSet,
                        Relayer(-1L, "\ub9c1\ucee4")
                    )
                // Each lighting type has its own model and State subtype, so a state converted for
                // one type fails the cast in another type's branch.
                DisplayType.Light ->
                    Thing.Light(
                        id,
                        name,
                        capabilities,
                        desiredState as State.Light,
                        reportedState as State.Light,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.LightDimmer ->
                    Thing.LightDimmer(
                        id,
                        name,
                        capabilities,
                        desiredState as State.LightDimmer,
                        reportedState as State.LightDimmer,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.ColorLightDimmer ->
                    Thing.ColorLightDimmer(
                        id,
                        name,
                        capabilities,
                        desiredState as State.ColorLightDimmer,
                        reportedState as State.ColorLightDimmer,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                // Two display types share the Lockable model; displayType is passed to keep them
                // apart.
                DisplayType.Induction,
                DisplayType.GasValve ->
                    Thing.Lockable(
                        id,
                        name,
                        capabilities,
                        desiredState as State.Lockable,
                        reportedState as State.Lockable,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet,
                        displayType
                    )
                DisplayType.ElevatorCaller ->
                    Thing.ElevatorCaller(
                        id,
                        name,
                        capabilities,
                        desiredState as State.ElevatorCaller,
                        reportedState as State.ElevatorCaller,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.FloorHeater ->
                    Thing.FloorHeater(
                        id,
                        name,
                        capabilities,
                        desiredState as State.FloorHeater,
                        reportedState as State.FloorHeater,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.Boiler ->
                    Thing.Boiler(
                        id,
                        name,
                        capabilities,
                        desiredState as State.Boiler,
                        reportedState as State.Boiler,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.RinnaiBoiler ->
                    Thing.RinnaiBoiler(
                        id,
                        name,
                        capabilities,
                        desiredState as State.RinnaiBoiler,
                        reportedState as State.RinnaiBoiler,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.AirVentilator ->
                    Thing.AirVentilator(
                        id,
                        name,
                        capabilities,
                        desiredState as State.AirVentilator,
                        reportedState as State.AirVentilator,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.ElectricFan ->
                    Thing.ElectricFan(
                        id,
                        name,
                        capabilities,
                        desiredState as State.ElectricFan,
                        reportedState as State.ElectricFan,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.Humidifier ->
                    Thing.Humidifier(
                        id,
                        name,
                        capabilities,
                        desiredState as State.Humidifier,
                        reportedState as State.Humidifier,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.PowerOutlet ->
                    Thing.PowerOutlet(
                        id,
                        name,
                        capabilities,
                        desiredState as State.PowerOutlet,
                        reportedState as State.PowerOutlet,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.Button ->
                    Thing.PushButton(
                        id,
                        name,
                        capabilities,
                        desiredState as State.PushButton,
                        reportedState as State.PushButton,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.DoorLock ->
                    Thing.DoorLock(
                        id,
                        name,
                        capabilities,
                        desiredState as State.DoorLock,
                        reportedState as State.DoorLock,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.Blind -> {
                    val state =
                        desiredState as State.Blind
                    // without a desired openness, the reported one is used
                    val desired =
                        if (state.openness == null) state.copy(openness = (reportedState as State.Blind).openness) else state
                    // Example: a null desired openness with a reported openness of 40 gives a
                    // desired copy with openness 40 and every other desired field unchanged. A
                    // non-null desired openness is kept as it is.
                    Thing.Blind(
                        id,
                        name,
                        capabilities,
                        desired,
                        reportedState as State.Blind,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                }
                DisplayType.Curtain -> {
                    val state = desiredState as State.Curtain
                    // Same fallback as the Blind branch: a null desired openness is filled from
                    // the reported Curtain state through copy.
                    val desired =
                        if (state.openness == null) state.copy(openness = (reportedState as State.Curtain).openness) else state
                    Thing.Curtain(
                        id,
                        name,
                        capabilities,
                        desired,
                        reportedState as State.Curtain,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                }
                // Ignores both DTO states and uses State.None. Children are converted recursively
                // with the same serializer, each receiving its own post-construction fields. Any
                // child whose model is not a Thing.Switch is dropped, and a null childThings gives
                // an empty list. Example: children of types Switch and Light yield a list holding
                // only the switch.
                DisplayType.GroupSwitch ->
                    Thing.GroupSwitch(
                        id,
                        name,
                        capabilities,
                        State.None,
                        State.None,
                        reachable,
                        homeId,
                        roomId,
                        childThings?.map { it.toModel(serializer) }?.filterIsInstance<Thing.Switch>() ?: emptyList(),
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.AcciioAirConditioner ->
                    Thing.AcciioAir(
                        id,
                        name,
                        capabilities,
                        desiredState as State.AcciioAir,
                        reportedState as State.AcciioAir,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.Washer ->
                    Thing.Washer(
                        id,
                        name,
                        capabilities,
                        desiredState as State.Washer,
                        reportedState as State.Washer,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.Dryer ->
                    Thing.Dryer(
                        id,
                        name,
                        capabilities,
                        desiredState as State.Dryer,
                        reportedState as State.Dryer,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )

                DisplayType.AirMonitor ->
                    Thing.AirMonitor(
                        id,
                        name,
                        capabilities,
                        desiredState as State.AirMonitor,
                        reportedState as State.AirMonitor,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.TemperatureHumidityMonitor ->
                    Thing.TemperatureHumidityMonitor(
                        id,
                        name,
                        capabilities,
                        desiredState as State.TemperatureHumidityMonitor,
                        reportedState as State.TemperatureHumidityMonitor,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.DishWasher ->
                    Thing.DishWasher(
                        id,
                        name,
                        capabilities,
                        desiredState as State.DishWasher,
                        reportedState as State.DishWasher,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.SteamCloset ->
                    Thing.SteamCloset(
                        id,
                        name,
                        capabilities,
                        desiredState as State.SteamCloset,
                        reportedState as State.SteamCloset,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                DisplayType.WaterPurifier ->
                    Thing.WaterPurifier(
                        id,
                        name,
                        capabilities,
                        desiredState as State.WaterPurifier,
                        reportedState as State.WaterPurifier,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet
                    )
                // Four display types share DetectSensor, which takes both states uncast so any
                // State subtype passes; displayType distinguishes them.
                DisplayType.ContactSensor,
                DisplayType.MotionSensor,
                DisplayType.GasSensor,
                DisplayType.Sensor ->
                    Thing.DetectSensor(
                        id,
                        name,
                        capabilities,
                        desiredState,
                        reportedState,
                        reachable,
                        homeId,
                        roomId,
                        localAuthRequired,
                        passcodeSet,
                        displayType
                    )
                // No local-auth list is passed to this model.
                DisplayType.OxygenConcentrator ->
                    Thing.OxygenConcentrator(
                        id,
                        name,
                        capabilities,
                        desiredState as State.OxygenConcentrator,
                        reportedState as State.OxygenConcentrator,
                        homeId,
                        roomId,
                        reachable,
                        passcodeSet
                    )
            }
        // These four fields are set after construction so they apply to whichever branch produced
        // the thing. The nullable DTO values, including null, are assigned as they are.
        thing.supportReport = notificationYn
        thing.extensionService = extensionService
        thing.relayedBy = relayedBy
        thing.properties = additionalProperties
        return thing
    }
}
