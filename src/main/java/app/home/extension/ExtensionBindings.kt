/*
 * Contract a data-bound screen reads for its thing list, empty and loading flags, and click
 * handling.
 */
package app.home.extension

import android.view.View
import androidx.databinding.ObservableField
import com.kakao.i.home.data.entity.Thing

interface ExtensionBindings {

    val things: ObservableField<List<Thing>>
    val isEmpty: ObservableField<Boolean>
    val loading: ObservableField<Boolean>

    fun onClick(v: View)

}
