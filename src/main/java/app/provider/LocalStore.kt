package app.provider

import app.auth.ApiService
import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.MelroRo
import homeapi.MelroRoService
import io.reactivex.Single

/**
 * Implements MelroRoService: the voice guide of a display type, asked by its constant name.
 */
class LocalStore(
    private val apiService: ApiService
) : MelroRoService {

    override fun getMelroRo(displayType: DisplayType): Single<MelroRo> =
        apiService.getMelroRo(displayType.name).map { MelroRo(it.usage, it.hints) }
}
