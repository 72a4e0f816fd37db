/*
 * Checks and changes one room. validate and name both answer with a ValidationResponse, validate's
 * thingId may be null, and delete only completes or fails.
 */
package homeapi

import com.kakao.i.home.shared.domain.dto.response.ValidationResponse

import io.reactivex.Completable
import io.reactivex.Single

interface RoomManagementService {
    
    fun validate(name: String, homeId: Long, roomId: Long, thingId: Long?): Single<ValidationResponse>
    
    fun name(id: Long, name: String): Single<ValidationResponse>
    
    fun delete(homeId: Long, id: Long): Completable
}
