package user

import app.fetch.CompletableUseCase
import hf.b_2
import app.user.UserRepositoryImpl

/**
 * The String parameter is the new name passed to updateName.
 */
class UpdateNameUseCase(private val userRepository: UserRepositoryImpl) : CompletableUseCase<String>() {
    override fun createCompletable(params: String): b_2 = userRepository.updateName(params)
}
