/*
 * Publishes a thing's reachability, replacing a normal status with ERROR_REMOTE_CONTROL when the
 * remote control state has remote use disabled.
 */
package app.thing.control

import androidx.databinding.ObservableField
import com.kakao.i.home.data.valueobject.Reachable
import com.kakao.i.home.data.valueobject.State
import app.device.base.ThingCardObservable

interface ReachableControl : ThingCardObservable {
    val reachable2: Reachable

    fun observeReachable(): ObservableField<Reachable>
    fun setReachable(reachable: Reachable)

    override fun updateReachable(
        r: Reachable,
        remoteControlState: State.RemoteControlState?
    ) {
        setReachable(r)

        // The check uses reachable2, not r; a null remote control state or isRemoteEnable true
        // leaves the status as it is.
        if (reachable2.isNormal && remoteControlState?.isRemoteEnable == false) {
            observeReachable().set(Reachable.ERROR_REMOTE_CONTROL)
        } else {
            observeReachable().set(reachable2)
        }
    }
}
