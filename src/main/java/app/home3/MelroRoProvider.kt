package app.home3

import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.MelroRo
import io.reactivex.Single
import homeapi.MelroRoService

/**
 * Passes each call straight to MelroRoService without caching.
 */
class MelroRoProvider(
    private val guideRepository: MelroRoService
) {

    fun getMelroRo(displayType: DisplayType): Single<MelroRo> =
        guideRepository.getMelroRo(displayType)
}
