package com.kakao.i.home.data.valueobject

import com.kakao.i.home.data.valueobject.attribute.AirQualityIndex
import com.kakao.i.home.data.valueobject.attribute.JobState
import com.kakao.i.home.data.valueobject.attribute.RunState
import java.math.BigDecimal

sealed class State {

    override fun hashCode(): Int = sensorValues().hashCode()

    override fun toString(): String = "${javaClass.simpleName}${sensorValues()}"

    /**
     * Each subclass lists the readings that make up its hash and its text form.
     */
    protected abstract fun sensorValues(): List<Any?>

    interface OperatingState {
        val state: RunState?
        val jobState: JobState?
        val completionTime: String?
        val currentCycle: String?

        val isJobFinish: Boolean
            get() {
                return jobState == JobState.Finish
            }
        val isOperate: Boolean
            get() {
                // A finished job counts as not operating, even if the run state still reports
                // operating.
                return RunState.isOperate(state) && !isJobFinish
            }
        val isRun: Boolean
            get() {
                // Same rule as isOperate: a finished job is never reported as running.
                return RunState.isRun(state) && !isJobFinish
            }
    }

    data class Washer(
        override val status: Boolean?,
        override val state: RunState?,
        override val jobState: JobState?,
        override val completionTime: String?,
        override val currentCycle: String?
    ) : State(), RemoteControlState, OperatingState {
        /**
         * Only the run state is listed; status, job state, completion time and cycle are left out.
         */
        override fun sensorValues(): List<Any?> {
            return listOf(
                state
            )
        }
    }

    data class Dryer(
        override val status: Boolean?,
        override val state: RunState?,
        override val jobState: JobState?,
        override val completionTime: String?,
        override val currentCycle: String?
    ) : State(), RemoteControlState, OperatingState {
        override fun sensorValues(): List<Any?> {
            return listOf(
                state
            )
        }
    }

    data class DishWasher(
        override val status: Boolean?,
        override val state: RunState?,
        override val jobState: JobState?,
        override val completionTime: String?,
        override val currentCycle: String?
    ) : State(), RemoteControlState, OperatingState {
        override fun sensorValues(): List<Any?> {
            return listOf(
                state
            )
        }
    }

    data class SteamCloset(
        override val status: Boolean?,
        override val state: RunState?,
        override val jobState: JobState?,
        override val completionTime: String?,
        override val currentCycle: String?
    ) : State(), RemoteControlState, OperatingState {
        override fun sensorValues(): List<Any?> {
            return listOf(
                state
            )
        }
    }

    /**
     * Every reading defaults to null, so a monitor can be built from whichever readings are
     * present.
     */
    data class AirMonitor(
        val currentTemperature: BigDecimal? = null,
        val currentHumidity: BigDecimal? = null,
        val co2: Double? = null,
        val vocs: Double? = null,
        val odor: Double? = null,
        val pm2_5: Double? = null,
        val pm10: Double? = null,
        val qualityIndex: AirQualityIndex? = null
    ) : State() {
        /**
         * Only temperature and humidity are listed, not the air quality readings.
         */
        override fun sensorValues(): List<Any?> {
            return listOf(
                currentTemperature,
                currentHumidity
            )
        }
    }

    interface RemoteControlState {
        /**
         * A null status counts as remote control disabled.
         */
        val status: Boolean?
        val isRemoteEnable: Boolean
            get() = status ?: false
    }
}
