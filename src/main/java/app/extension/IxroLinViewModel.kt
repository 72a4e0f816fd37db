/*
 * Declares the observable state a data-bound extension screen reads, such as loading, visibility
 * and the two thing lists, plus a click handler, and inherits the thing event callbacks of
 * ThingEventListener.
 */
package app.extension

import android.view.View
import androidx.databinding.ObservableField
import com.kakao.i.home.data.entity.DetailExtension
import com.kakao.i.home.data.entity.Thing
import device.DeviceResult
import device.ThingEventListener

interface IxroLinViewModel : ThingEventListener {
    val displayState: ObservableField<DeviceResult>

    val isEditable: ObservableField<Boolean>

    val isConnectEnabled: ObservableField<Boolean>

    val isLinkLoading: ObservableField<Boolean>

    val isDiscoverVisible: ObservableField<Boolean>

    val connectedThings: ObservableField<List<Thing>>

    val discoveredThings: ObservableField<List<Thing>>

    val isShopVisible: ObservableField<Boolean>

    val ixroLin: ObservableField<DetailExtension>

    fun onLinkClicked(view: View)
}
