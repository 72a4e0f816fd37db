/*
 * Works on rooms within a home. Checking a name yields a ValidationResponse and creating one
 * yields an ApiResult2, while deleting rooms or assigning things take id lists and only complete
 * or fail.
 */
package homeapi

import com.kakao.i.home.shared.domain.dto.response.ValidationResponse

import app.api.model.ApiResult2

import io.reactivex.Completable
import io.reactivex.Single

import kotlin.collections.List

interface RoomService {
    
    fun validateRoomName(homeId: Long, roomId: Long, name: String): Single<ValidationResponse>
    
    fun createRoom(homeId: Long, name: String): Single<ApiResult2>
    
    fun delete(homeId: Long, roomIds: List<Long>): Completable
    
    fun assignThings(homeId: Long, roomId: Long, thingIds: List<Long>): Completable
}
