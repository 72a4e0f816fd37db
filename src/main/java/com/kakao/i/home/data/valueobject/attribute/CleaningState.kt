/*
 * Lists cleaning states by title and classifies them through two fixed sets. Running covers only
 * Homing and Cleaning, which are also controllable.
 */
package com.kakao.i.home.data.valueobject.attribute

enum class CleaningState(val title: String) {
    Homing("homing"),
    Cleaning("cleaning"),
    Charging("charging"),
    Idle("idle"),
    Pause("pause"),
    Reserve("reserve"),
    Point("point"),
    After("after"),
    Alarm("alarm"),
    PowerOff("powerOff"),
    Unreachable("unreachable");

    val isControllable: Boolean
        get() = this in STATE_CONTROLLABLE

    val isRunning: Boolean
        get() = this in STATE_RUNNING

    companion object {
        operator fun get(value: String?) = values().find { it.title == value }

        private val STATE_RUNNING = setOf(Homing, Cleaning)
        /**
         * After, Point, Alarm, PowerOff and Unreachable fall outside this set, so they report not
         * controllable.
         */
        private val STATE_CONTROLLABLE = setOf(Homing, Cleaning, Charging, Idle, Pause, Reserve)
    }
}
