/*
 * Enumerates job states keyed by camel-case titles such as "delayWash". get requires an exact,
 * case-sensitive title and returns null otherwise, so "DelayWash" finds nothing.
 */
package com.kakao.i.home.data.valueobject.attribute

enum class JobState(val title: String) {
    None("none"),
    DelayWash("delayWash"),
    WeightSensing("weightSensing"),
    PreWash("preWash"),
    Wash("wash"),
    Rinse("rinse"),
    Spin("spin"),
    Drying("drying"),
    AirWash("airWash"),
    Finish("finish"),
    PreDrain("preDrain"),
    Sleep("sleep"),
    Ready("ready"),
    Sterilize("sterilize"),
    FilterClean("filterClean"),
    SterilizeCancel("sterilizeCancel"),
    FilterMaxOut("filterMaxOut"),
    Unavailable("unavailable");

    companion object {
        operator fun get(value: String?) = values().find { it.title == value }
    }
}
