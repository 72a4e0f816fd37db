/*
 * Exposes an observable loading flag and a guide text list for binding, and accepts the Thing to
 * describe.
 */
package app.melroro

import androidx.databinding.ObservableField
import com.kakao.i.home.data.entity.Thing

interface MelroRoContract {
    val loading: ObservableField<Boolean>
    val guides: ObservableField<List<String>>
    fun submitThing(thing: Thing)
}
