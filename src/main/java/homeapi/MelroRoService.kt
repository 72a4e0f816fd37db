package homeapi

import com.kakao.i.home.data.valueobject.DisplayType
import com.kakao.i.home.data.valueobject.MelroRo

import io.reactivex.Single

interface MelroRoService {
    
    /**
     * Emits one MelroRo for the given displayType, or fails.
     */
    fun getMelroRo(displayType: DisplayType): Single<MelroRo>
}
