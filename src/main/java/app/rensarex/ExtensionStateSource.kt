/*
 * Read-only state for the extension screen: a loading flag and four extension lists, held in
 * ObservableFields that data binding can observe.
 */
package app.rensarex

import androidx.databinding.ObservableField
import com.kakao.i.home.data.entity.SimpleExtension

interface ExtensionStateSource {
    val loading: ObservableField<Boolean>
    val linkedExtensions: ObservableField<List<SimpleExtension>>
    val deviceExtensions: ObservableField<List<SimpleExtension>>
    val apartmentExtensions: ObservableField<List<SimpleExtension>>
    val upcomingExtensions: ObservableField<List<SimpleExtension>>
}
