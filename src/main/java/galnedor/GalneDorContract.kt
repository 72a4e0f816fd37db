/*
 * Declares the bindable fields and click handlers that a layout reads for the usage and
 * maintenance-fee cards; GalneDorViewModel implements every member.
 */
package galnedor

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableField

interface GalneDorContract {
    val maintenanceFeeText: ObservableField<CharSequence>

    fun onMaintenanceFeeClick(v: View)

    fun onAptCommonClick()

    val currentUsage: ObservableField<String>
    val unit: ObservableField<String>
    val billingCycle: ObservableField<String>
    val icon: ObservableField<Drawable>
    val neighborUsageCompared: ObservableField<String>
}
