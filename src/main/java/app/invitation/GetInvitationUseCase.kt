/*
 * Turns the repository's Single lookup into a Maybe by wrapping each success in Maybe.just, so it
 * emits one invitation or an error and never completes empty.
 */
package app.invitation

import app.fetch.MaybeUseCase
import com.kakao.i.home.data.valueobject.Invitation
import io.reactivex.Maybe
import invitation.InvitationRepository

class GetInvitationUseCase(
    private val invitationRepository: InvitationRepository
) : MaybeUseCase<String, Invitation>() {

    override fun execute(params: String): Maybe<Invitation> {
        return invitationRepository.get(params)
            .flatMapMaybe { invitation ->
                Maybe.just(invitation)
            }
    }
}
