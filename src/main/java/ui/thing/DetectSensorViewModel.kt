/*
 * Runs a detect-sensor card. On each state change it first turns the detection time into alert and
 * time fields, then hands the state to the base class. A non-blank time sets alertField true and
 * formats the time as today, yesterday or a date, followed by the time of day. A null or blank
 * time sets alertField false and leaves the last time text in place. isDefaultEnabled follows
 * alertField. The chips list one entry for each contact, motion or gas reading that is present.
 */
package ui.thing

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.common.util.ifNull
import delegate.StateDelegate
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.util.TimeUtil
import com.kakao.i.home.data.valueobject.State
import org.threeten.bp.LocalDate
import sensor.status.SensorAttribute

class DetectSensorViewModel(
    t: Thing.DetectSensor,
    override val stateDelegate: StateDelegate
) : BaseThingCardViewModel<Thing.DetectSensor, State.DetectState>(t, stateDelegate) {

    override val thing: Thing.DetectSensor = t

    override val isDefaultEnabled: Boolean
        get() = alertField.get()

    val alertField = ObservableBoolean(false)
    val detectTimeField = ObservableField<String>("")

    override fun onStateChanged(state: State.DetectState?) {
        // The detection fields are set before the base handling runs.
        updateDetectTime(state?.detectTime)
        super.onStateChanged(state)
    }

    private fun formatTime(source: String): String = with(TimeUtil) {
        // A time that cannot be parsed, or one that cannot be converted to a zoned time, shows the
        // placeholder "- -".
        val time = parseIsoString(source) ?: return "- -"

        val zonedTime = time.toZonedDateTime() ?: return "- -"
        val displayDate = zonedTime.toLocalDate()
        val today = LocalDate.now()

        // The date is compared with the device's today. Example: a detection yesterday at 21:05
        // gets the yesterday label plus the formatted time; older dates use DATE_FORMAT_DISPLAY.
        val formattedDate = when (displayDate) {
            today -> resources.getString(R.string.label_today)
            today.minusDays(1) -> resources.getString(R.string.label_yesterday)
            else -> DATE_FORMAT_DISPLAY.format(zonedTime)
        }

        val formattedTime = TIME_FORMAT_DISPLAY.format(zonedTime)

        "$formattedDate $formattedTime"
    }

    override fun getChips(state: State.DetectState?): List<SensorAttribute> {
        // With no state there are no chips.
        if (state == null) return emptyList()

        return mutableListOf<SensorAttribute>().apply {
            state.contactDetect?.let {
                add(SensorAttribute.Contact(it))
            }

            state.motionDetect?.let {
                add(SensorAttribute.Motion(it))
            }

            state.gasDetect?.let {
                add(SensorAttribute.Gas(it))
            }
        }
    }

    fun updateDetectTime(detectTime: String?) {
        // A blank string counts the same as null and reaches the ifNull branch; detectTimeField is
        // not cleared there.
        detectTime?.takeUnless {
            it.isBlank()
        }?.let {
            alertField.set(true)
            detectTimeField.set(formatTime(it))
        }.ifNull { alertField.set(false) }
    }
}
