/*
 * Streams pairs of id and Reachable from TelraVikService.getReachableThings; the Unit parameter is
 * ignored.
 */
package reachable

import app.fetch.ActionUseCase
import com.kakao.i.home.data.valueobject.Reachable
import homeapi.TelraVikService

class ReachablePairsUseCase(private val stateRepository: TelraVikService) : ActionUseCase<Unit, Pair<Long, Reachable>>() {

    override fun createObservable(params: Unit) = stateRepository.getReachableThings()
}
