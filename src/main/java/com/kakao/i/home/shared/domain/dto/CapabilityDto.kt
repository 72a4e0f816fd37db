/*
 * Builds a Capability model from a capability name and a raw attribute map, using reflection. The
 * name selects a sealed subclass of Capability. The size of that subclass's primary constructor
 * decides whether an attribute is needed. If it is, the constructor's last parameter type is
 * looked up in a table to find the DTO class. The serializer fills that DTO from the map, and the
 * DTO is then converted to a model. An unknown name or an unsupported constructor shape falls back
 * to Capability.Undefined.
 */
package com.kakao.i.home.shared.domain.dto

import com.kakao.i.home.data.valueobject.Attribute
import com.kakao.i.home.data.valueobject.Capability
import com.kakao.i.home.shared.serializer.Serializer
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.primaryConstructor

data class CapabilityDto(
    val name: String,
    val attributes: Map<String, Any?>?
) {
    companion object {
        // Sealed subclasses of Capability, keyed by their simple class name
        private val CAPABILITY_MAP by lazy {
            // Keys are exact, case-sensitive simple class names, so `name` must match one of them
            // to avoid Undefined. The reflection scan runs once, on first use.
            Capability::class.sealedSubclasses.map { it.simpleName to it }.toMap()
        }

        /**
         * Links each attribute type a capability constructor may declare to the DTO class that
         * deserializes it. A type missing from this table leads to a null attribute being passed
         * on.
         */
        private val ATTRIBUTE_DTO_MAP: Map<KClass<out Attribute>, KClass<out AttributeDto>> = mapOf(
            Attribute.Power::class to AttributeDto.PowerDto::class,
            Attribute.AirFlow::class to AttributeDto.AirFlowDto::class,
            Attribute.AirQuality::class to AttributeDto.AirQualityDto::class,
            Attribute.Temperature::class to AttributeDto.TemperatureDto::class,
            Attribute.TemperatureSetpoint::class to AttributeDto.TemperatureSetpointDto::class,
            Attribute.AirConditionerAttribute::class to AttributeDto.AirConditionerDto::class,
            Attribute.ColorTemperature::class to AttributeDto.ColorTemperatureDto::class,
            Attribute.OpenClose::class to AttributeDto.OpenCloseDto::class,
            Attribute.PowerLevel::class to AttributeDto.PowerLevelDto::class,
            Attribute.Lock::class to AttributeDto.LockDto::class,
            Attribute.DeviceModeAttribute::class to AttributeDto.DeviceModeDto::class,
            Attribute.DeviceStatus::class to AttributeDto.DeviceStatusDto::class,
            Attribute.Humidity::class to AttributeDto.HumidityDto::class,
            Attribute.HumiditySetpointRange::class to AttributeDto.HumiditySetpointRangeDto::class,
            Attribute.TemperatureSetpointRange::class to AttributeDto.TemperatureSetpointRangeDto::class,
            Attribute.Brightness::class to AttributeDto.BrightnessDto::class,
            Attribute.BoilerTemperatureSetpoint::class to AttributeDto.BoilerTemperatureDto::class,
            Attribute.Boiler::class to AttributeDto.BoilerDto::class,
            Attribute.RemoteControlState::class to AttributeDto.RemoteControlStatusDto::class,
            Attribute.OperatingCycle::class to AttributeDto.OperatingCycleDto::class,
            Attribute.OperatingState::class to AttributeDto.OperatingStateDto::class,
            Attribute.ToggleItems::class to AttributeDto.ToggleItemsDto::class,
            Attribute.FilterUsageAttribute::class to AttributeDto.DeviceFilterDto::class,
            Attribute.UtilityUsage::class to AttributeDto.UtilityUsageDto::class,
            Attribute.Limitation::class to AttributeDto.LimitationDto::class
        )
    }

    fun toModel(serializer: Serializer): Capability {
        // A name such as "Foo" with no subclass of that simple name resolves to Undefined's class,
        // whose constructor is then used the same way.
        val capabilityClass = CAPABILITY_MAP[name] ?: Capability.Undefined::class
        // Capabilities take either (name) or (name, attribute) in their primary constructor
        val capability = capabilityClass.primaryConstructor?.let { constructor ->
            when (constructor.parameters.size) {
                1 -> constructor.call(name)
                2 -> {
                    // The constructor's last parameter type is the table key. If deserialization
                    // yields null, a fresh DTO from createInstance is used instead, and
                    // createInstance needs a constructor callable with no arguments.
                    val attribute = ATTRIBUTE_DTO_MAP[constructor.parameters.last().type.classifier]?.let { dtoClass ->
                        val attrDto = serializer.deserializeJsonMap(attributes, dtoClass.java)
                            ?: dtoClass.createInstance()
                        (attrDto as? AttributeDto)?.toModel()
                    }
                    // The attribute may be null here when its type is absent from the table or the
                    // result is not an AttributeDto.
                    constructor.call(name, attribute)
                }
                else -> null
            }
        }
        // Also covers a capability class without a primary constructor, or with any parameter
        // count other than 1 or 2.
        return capability ?: Capability.Undefined(name)
    }
}
