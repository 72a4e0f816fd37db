/*
 * Accepts the invitation named by the string parameter; on success the returned Long reaches
 * homeRepository.onNewHomeCreated before subscribers get it, and errors skip that call.
 */
package app.invitation

import app.fetch.SingleUseCase
import app.home.HomeRepository
import io.reactivex.Single
import invitation.InvitationRepository

class AcceptInvitationUseCase(
    private val invitationRepository: InvitationRepository,
    private val homeRepository: HomeRepository
) : SingleUseCase<String, Long>() {

    override fun execute(params: String): Single<Long> {
        return invitationRepository.accept(params)
            .doOnSuccess {
                homeRepository.onNewHomeCreated(it)
            }
    }
}
