/*
 * Streams the current home's modes sorted by name: each new home switches to that home's mode
 * stream and drops the previous one, and each emitted list is sorted with case-sensitive
 * String.compareTo, so "Zone" comes before "away".
 */
package app.mode3

import app.mode2.ModeListViewModel
import com.kakao.i.home.data.entity.Home
import com.kakao.i.home.data.entity.Mode
import io.reactivex.Flowable
import java.util.Comparator

class ModeListUseCase : ModeListViewModel() {

    override val source: Flowable<List<Mode>>
        get() = homeService.currentHomeAllowEmpty()
            .switchMap(::fetchModesForHome)

    private fun fetchModesForHome(home: Home) =
        modeService.getModes(home.id)
            .map(::sortModes)

    private fun sortModes(modes: List<Mode>): List<Mode> =
        modes.sortedWith(createComparator())

    companion object {
        private fun createComparator(): Comparator<Mode> =
            Comparator { mode1, mode2 ->
                mode1.name.compareTo(mode2.name)
            }
    }
}
