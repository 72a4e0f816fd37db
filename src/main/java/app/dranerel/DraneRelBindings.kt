/*
 * Declares the data-binding contract for the detail screen of one thing. It covers observable
 * display fields such as status, icons, names and flags, the loaded thing as LiveData, and the
 * click and reachability callbacks the layout can invoke.
 */
package app.dranerel

import android.graphics.drawable.Drawable
import android.view.View

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.Reachable

interface DraneRelBindings {
    val thing: MutableLiveData<Thing>
    val statusText: ObservableField<String>
    val isRemoteAvailable: ObservableField<Boolean>
    val isKakaoMiniEnabled: ObservableField<Boolean>
    val isReportSupported: ObservableField<Boolean>
    fun onRemoveClicked(view: View)
    fun onReachableChanged(reachable: Reachable)
    val homeMembership: ObservableField<Boolean>
    val icon: ObservableField<Drawable>
    val roomName: ObservableField<String>
    val reachable: ObservableField<Reachable>
    val reachableIcon: ObservableField<Drawable>
    val isPasscodeSet: ObservableField<Boolean>
    val extensionName: ObservableField<String>
    val relayerName: ObservableField<String>
    fun onPasscodeClicked()
}
