package user

import com.kakao.i.home.data.entity.User
import app.fetch.ActionUseCase
import hf.p_2
import app.user.UserRepositoryImpl

/**
 * Takes no parameters; the user comes from the repository's me call.
 */
class GetUserUseCase(private val userRepository: UserRepositoryImpl) : ActionUseCase<Unit, User>() {
    override fun createObservable(params: Unit): p_2<User> = userRepository.me()
}
