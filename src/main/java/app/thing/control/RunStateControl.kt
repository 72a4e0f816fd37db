/*
 * Lets the user pick a run state. Clicks go through stateChangeSubject, and each one is shown at
 * once via onRunStateSelected after disposables2 is cleared. After the debounce, the last pick is
 * passed to applyRunState unless it already equals runState.
 */
package app.thing.control

import android.view.View
import androidx.databinding.ObservableField
import com.kakao.i.home.data.valueobject.attribute.RunState
import app.device.base.ThingCardObservable
import delegate.StateDelegate
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

interface RunStateControl : ThingCardObservable {
    fun observeRunState(): ObservableField<RunState>
    fun onRunStateSelected(value: RunState) {
        observeRunState().set(value)
    }

    fun isValidState(value: RunState): Boolean

    val runState: RunState

    fun applyRunState(runState: RunState)

    fun getLabel(value: RunState): String

    fun onRunStateClick(view: View, value: RunState) {
        stateChangeSubject.onNext(value)
    }

    val stateChangeSubject: PublishSubject<RunState>

    val disposables2: StateDelegate

    override fun bind(): Disposable = stateChangeSubject
        .doOnNext { handleRunStateChanged(it) }
        .debounce(debounceTime, TimeUnit.MILLISECONDS)
        .subscribe { handleRunStateUpdated(it) }

    private fun handleRunStateChanged(runState: RunState) {
        disposables2.clear()
        onRunStateSelected(runState)
    }

    private fun handleRunStateUpdated(runState: RunState) {
        // A pick that matches runState never reaches applyRunState.
        if (this.runState != runState) applyRunState(runState)
    }
}
