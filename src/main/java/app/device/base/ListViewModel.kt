package app.device.base

import androidx.databinding.ObservableField
import sensor.status.SensorAttribute

/**
 * The sensor chips a card lists.
 */
interface ListViewModel {

    fun getChipsRef(): ObservableField<List<SensorAttribute>>
}
