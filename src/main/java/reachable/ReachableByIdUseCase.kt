/*
 * Looks up the Reachable value for a single id synchronously from TelraVikService and passes a
 * null result straight through to the caller.
 */
package reachable

import com.kakao.i.home.data.valueobject.Reachable
import app.fetch.UseCase
import homeapi.TelraVikService
import javax.inject.Inject

class ReachableByIdUseCase @Inject constructor(private val stateRepository: TelraVikService) : UseCase<Long, Reachable?> {

    override fun execute(params: Long): Reachable? {
        return stateRepository.getReachable(params)
    }
}
