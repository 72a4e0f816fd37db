/*
 * Base view model for a thing card whose state carries a run state and a cycle. It wires both the
 * run-state and cycle controls to the card. subscribe lets the base class start first, then keeps
 * one combined disposable from both controls' bind calls. Incoming states pass through
 * onStateChanged, which picks the run state to show and refreshes the cycle UI. A user's run-state
 * pick goes through applyRunState, which sends the request together with the state expected once
 * it succeeds.
 */
package app.device.base

import android.widget.TextView
import androidx.databinding.ObservableField
import delegate.StateDelegate
import app.thing.control.CycleControl
import app.thing.control.RunStateControl
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Code
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.StateName
import com.kakao.i.home.data.valueobject.attribute.RunState
import io.reactivex.processors.PublishProcessor
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ui.thing.BaseThingCardViewModel
import java.util.Locale

abstract class OperatingThingViewModel<T : Thing, S>(
    t: T,
    stateDelegate: StateDelegate
) : BaseThingCardViewModel<T, S>(t, stateDelegate),
    RunStateControl,
    CycleControl where S : State, S : State.OperatingState {

    override val stateChangeSubject: PublishSubject<RunState> = PublishSubject.create()
    private val runStateField: ObservableField<RunState> = ObservableField(RunState.Stop)

    private val powerState: ObservableField<Boolean> = ObservableField(false)
    private val enabledToggle: ObservableField<Boolean> = ObservableField(false)
    private val statusText : ObservableField<Code> = ObservableField()
    private val statusSubject: ObservableField<String> = ObservableField()
    override val cycleProcessor : PublishProcessor<String> = PublishProcessor.create()

    override fun subscribe() {
        super.subscribe()

        addDisposables(bind())
    }

    /**
     * Both controls supply their own bind, so each is reached through an explicit super call.
     * Wrapping them in one CompositeDisposable lets subscribe register a single disposable.
     */
    override fun bind(): Disposable = CompositeDisposable(super<RunStateControl>.bind(), super<CycleControl>.bind())
    /**
     * Whether a run state is valid is left entirely to the thing's isSupportedRunState.
     */
    override fun isValidState(value: RunState): Boolean = thing.isSupportedRunState(value)

    /**
     * The when has no else branch, so a new RunState value will not compile until it gets a label
     * here.
     */
    override fun getLabel(value: RunState): String = when (value) {
        RunState.Run -> resources.getString(R.string.button_run_start)
        RunState.Stop -> resources.getString(R.string.button_run_cancel)
        RunState.Pause -> resources.getString(R.string.button_run_pause)
    }

    override fun observeCode(): ObservableField<Code> = statusText
    override fun observeRunState(): ObservableField<RunState> = runStateField
    override fun observeCycleSupported(): ObservableField<Boolean> = powerState
    override fun observeCompletionTimeSupported(): ObservableField<Boolean> = enabledToggle
    override fun observeCompletionTime(): ObservableField<String> = statusSubject

    // A finished job always reads as stopped
    override val runState: RunState get() =
        desired.get()
            ?.let {
                (it as State.OperatingState).takeIf {
                    !it.isJobFinish
                }?.state
            } ?: RunState.Stop

    override fun applyRunState(value: RunState) {
        // No request is sent until a desired state exists. The copy from copyWithRunState is the
        // state expected once the request succeeds.
        desired.get()?.let { before ->
            val me = copyWithRunState(before, value)
            submitState(
                stateService.setRunState(thing, value),
                me,
                StateName.State
            )
        }
    }

    override fun onStateChanged(s: S?) {
        super.onStateChanged(s)
        // Uses the same rule as runState. For example, a state with Run but isJobFinish set yields
        // Stop, and a null state also yields Stop.
        val state =
            (s as? State.OperatingState)?.takeIf { !it.isJobFinish }
                ?.state ?: RunState.Stop
        onRunStateSelected(state)
        updateCycleUi(s)
    }

    /**
     * Expected to return before with only its run state replaced, because applyRunState submits it
     * as the expected state.
     */
    abstract fun copyWithRunState(
        before: S,
        value: RunState
    ): S

    companion object {
        // Shows the Korean text on Korean devices, falling back to English
        @JvmStatic
        fun bindCodeText(view : TextView,code: Code?){
            // A null code leaves the view's current text untouched.
            code?.let {
                val text = when(Locale.getDefault().language){
                    "ko" -> it.ko
                    else -> it.en
                } ?: it.en

                view.text = text
            }
        }
    }
}
