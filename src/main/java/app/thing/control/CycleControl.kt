/*
 * Shows a cycling appliance's current cycle code and its completion time. updateCycleUi copies the
 * thing's support flags into observable fields, pushes the state's current cycle into
 * cycleProcessor and formats the completion time. The processor debounces, asks cycleService for
 * the matching Code and sets it through applyCode. switchMap drops a pending lookup when a newer
 * cycle arrives, and a failed lookup yields an empty Code instead of ending the stream.
 */
package app.thing.control

import androidx.databinding.ObservableField
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.util.TimeUtil
import com.kakao.i.home.data.valueobject.Code
import com.kakao.i.home.data.valueobject.State
import app.device.base.ThingCardObservable
import app.home3.StateService
import io.reactivex.processors.PublishProcessor
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit

interface CycleControl : ThingCardObservable {
    val thing: Thing
    val cycleService: StateService
    fun observeCode(): ObservableField<Code>
    fun observeCycleSupported(): ObservableField<Boolean>
    fun observeCompletionTimeSupported(): ObservableField<Boolean>
    fun observeCompletionTime(): ObservableField<String>
    fun applyCode(code: Code?) {
        // A null code leaves the previously shown code in place.
        code?.let { observeCode().set(it) }
    }

    val cycleProcessor: PublishProcessor<String>

    /**
     * Only cycles emitted after bind is subscribed are looked up; a PublishProcessor does not
     * replay earlier values.
     */
    override fun bind(): Disposable = cycleProcessor
        .debounce(debounceTime, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .switchMap { cycle ->
            cycleService.requestCycle(cycle)
                .toFlowable(BackpressureStrategy.LATEST)
                .onErrorReturnItem(Code())
        }
        .subscribe {
            onCodeSelected(it)
        }

    private fun onCodeSelected(code: Code) {
        applyCode(code)
    }

    /**
     * Returns local wall-clock time as "HH:mm", or null for null, empty or unparsable input, which
     * clears the shown time.
     */
    private fun formatIsoTime(isoString: String?): String? {
        if (isoString.isNullOrEmpty()) return null
        val localTime = TimeUtil.parseIsoString(isoString) ?: return null
        val zonedDateTime = TimeUtil.run { localTime.toZonedDateTime() }
        return DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()).format(zonedDateTime)
    }

    override fun updateCycleUi(operatingState: State.OperatingState?) {
        observeCycleSupported().set(thing.isOperatingCycleSupported)
        observeCompletionTimeSupported().set(thing.isCompleteTimeSupported)

        // Reads back the field just set, so a cycle is looked up only when the thing supports
        // operating cycles.
        if (observeCycleSupported().get() == true) {
            operatingState?.currentCycle?.let { cycleProcessor.onNext(it) }
        }

        if (observeCompletionTimeSupported().get() == true) {
            // A completion time is shown only while the state is operating; otherwise null is set
            // and any previous time is cleared.
            val completionTime = operatingState?.takeIf { it.isOperate }?.completionTime
            observeCompletionTime().set(formatIsoTime(completionTime))
        }
    }
}
