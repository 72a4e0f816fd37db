package app.invitation

import app.fetch.SingleUseCase
import app.home.store.ThingRepository
import com.kakao.i.home.data.valueobject.OwnerShip
import io.reactivex.Single
import invitation.InvitationRepository

class CreateInvitationUseCase(
    private val invitationRepository: InvitationRepository,
    private val localCacheStorage: ThingRepository
) : SingleUseCase<OwnerShip, String>() {

    override fun execute(params: OwnerShip): Single<String> {
        // recentHomeId is read when execute is called, not when the Single is subscribed.
        return invitationRepository.create(
            localCacheStorage.recentHomeId,
            params
        )
    }
}
