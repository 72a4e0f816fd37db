/*
 * Observable state for a mode list screen: the modes, an emptiness flag, and whether the home has
 * things.
 */
package app.mode2

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.kakao.i.home.data.entity.Mode

interface ModeListSource {
    val modes: ObservableField<List<Mode>>
    val isEmpty: MutableLiveData<Boolean>
    val hasThing: MutableLiveData<Boolean>
}
