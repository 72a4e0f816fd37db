/*
 * Reports whether the extension with the given id is linked for the current user. It takes the
 * first user from me() and fails if none arrives, then streams the repository's linking status.
 */
package extension

import repository.ExtensionRepository

import com.kakao.i.home.data.entity.User

import app.user.UserRepositoryImpl

import app.fetch.ActionUseCase

class LinkingStatusUseCase(
    private val extensionRepository: ExtensionRepository,
    private val userRepository: UserRepositoryImpl
) : ActionUseCase<Long, Boolean>() {
    override fun createObservable(params: Long) =
        userRepository.me()
            .firstOrError()
            .flatMapObservable { linkingStatusFor(params, it) }

    private fun linkingStatusFor(params: Long, user: User) =
        extensionRepository.linkingStatus(user.id, params)
}
