/*
 * Passes the given string to the repository as the new name and returns its Completable unchanged.
 */
package user

import app.fetch.CompletableUseCase
import io.reactivex.Completable
import app.user.UserRepositoryImpl

class UpdateNameUseCase(private val userRepository: UserRepositoryImpl) : CompletableUseCase<String>() {
    override fun execute(params: String): Completable = userRepository.updateName(params)
}
