/*
 * Parses schedule kinds by exact name; anything but Schedule or Timer, such as "timer", falls back
 * to Schedule.
 */
package com.kakao.i.home.data.valueobject

enum class ScheduleType {
    Schedule, Timer;
    companion object {
        fun get(value: String): ScheduleType {
            return try {
                ScheduleType.valueOf(value)
            } catch (e: IllegalArgumentException) {
                Schedule
            }
        }
    }
}
