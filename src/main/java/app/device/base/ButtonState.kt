package app.device.base

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableField
import app.state.iconRes
import app.state.titleRes
import com.kakao.i.home.data.valueobject.Reachable
import resources.ResourceProvider

/**
 * Reachability of a card as its layouts show it: the mask icon and label, and the tap that opens
 * the detail.
 */
interface ButtonState {

    fun observeReachable(): ObservableField<Reachable>

    val resources: ResourceProvider

    fun onReachableChanged(reachable: Reachable) {
        observeReachable().set(reachable)
    }

    fun onOpenDetail(v: View) {
    }

    fun getReachableIcon(reachable: Reachable?): Drawable? = reachable?.iconRes()?.let { resources.getDrawable(it) }

    fun getReachableLabel(reachable: Reachable?): CharSequence? = reachable?.titleRes()?.let { resources.getString(it) }
}
