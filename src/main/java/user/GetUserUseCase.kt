/*
 * Exposes the repository's current-user stream through the action use-case base, ignoring the Unit
 * parameter.
 */
package user

import com.kakao.i.home.data.entity.User
import app.fetch.ActionUseCase
import io.reactivex.Observable
import app.user.UserRepositoryImpl

class GetUserUseCase(private val userRepository: UserRepositoryImpl) : ActionUseCase<Unit, User>() {
    override fun createObservable(params: Unit): Observable<User> = userRepository.me()
}
