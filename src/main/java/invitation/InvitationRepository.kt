/*
 * Wraps the HomeApi invitation endpoints as Singles. create posts an invitation for a home with
 * the given ownership and returns its code, accept redeems a code and returns the home id from the
 * response, and get fetches the invitation.
 */
package invitation

import app.home.remote.HomeApi
import com.kakao.i.home.data.valueobject.Invitation
import com.kakao.i.home.data.valueobject.OwnerShip
import com.kakao.i.home.shared.domain.dto.request.PostInvitationRequest
import io.reactivex.Single

class InvitationRepository(private val dataSource: HomeApi) {

    fun create(homeId: Long, ownerShip: OwnerShip) =
        dataSource.postInvitations(homeId, PostInvitationRequest(ownerShip)).map { it.code }

    fun accept(code: String): Single<Long> = dataSource.putInvitation(code).map { it.homeId }

    fun get(code: String): Single<Invitation> = dataSource.getInvitation(code)
}
