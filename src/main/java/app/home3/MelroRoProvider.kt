package app.home3

import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.MelroRo
import hf.x_2
import homeapi.MelroRoService

/**
 * Passes each call straight to MelroRoService without caching.
 */
class MelroRoProvider(
    private val guideRepository: MelroRoService
) {

    fun getMelroRo(displayType: DisplayType): x_2<MelroRo> =
        guideRepository.getMelroRo(displayType)
}
