package app.device.base

import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * A card or one of its controls: bind subscribes the control to its input, and the card passes
 * each reachability and cycle change on.
 */
interface ThingCardObservable {

    /**
     * How long a control waits after the last input before it sends the value.
     */
    val debounceTime: Long

    fun bind(): Disposable = Disposables.disposed()

    fun updateReachable(r: Reachable, remoteControlState: State.RemoteControlState?) {
    }

    fun updateCycleUi(operatingState: State.OperatingState?) {
    }

    fun subscribePowerLevel(): Disposable = Disposables.disposed()

    fun pushPowerLevel(value: Int?) {
    }

    fun onPowerLevelUpdated(powerLevel: Int?) {
        pushPowerLevel(powerLevel)
    }

    fun updateStepEnabled(openClose: State.OpenClose?) {
    }
}
