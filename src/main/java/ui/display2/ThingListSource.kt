/*
 * Exposes a list of things as an observable field for data binding.
 */
package ui.display2

import androidx.databinding.ObservableField
import com.kakao.i.home.data.entity.Thing

interface ThingListSource {

    fun getThings(): ObservableField<List<Thing>>
}
