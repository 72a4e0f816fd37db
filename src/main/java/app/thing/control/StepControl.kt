/*
 * Maps a step slider onto a power level presenter: user moves emit the step straight into
 * powerLevelSubject, and updateStepEnabled enables the slider only when the open/close state
 * allows steps.
 */
package app.thing.control

import androidx.databinding.ObservableField
import com.kakao.i.home.data.valueobject.State
import power.PowerLevelPresenter

interface StepControl : PowerLevelPresenter {
    val currentStep: Int
    val maxStep: Int

    fun setStep(step: Int, fromUser: Boolean) {
        if (!fromUser) return
        powerLevelSubject.onNext(step)
    }
    fun isStepEnabled(): ObservableField<Boolean>

    val stepText: String
    val stepLabel: String

    companion object StepRange {
        private val RANGE = 0..100
        val STEP_RANGE get() = RANGE
    }

    override fun updateStepEnabled(openClose: State.OpenClose?) {
        // A null open/close state disables the slider.
        isStepEnabled().set(openClose?.isStepEnabled == true)
    }
}
