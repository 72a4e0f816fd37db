/*
 * Streams Reachable values from TelraVikService.getThingReachable, passing the pair's first and
 * second values as its two arguments in that order.
 */
package reachable

import app.fetch.ActionUseCase
import com.kakao.i.home.data.valueobject.Reachable
import homeapi.TelraVikService
import io.reactivex.Observable

class ReachableRangeUseCase(private val stateRepository: TelraVikService) : ActionUseCase<Pair<Long, Long>, Reachable>() {

    override fun createObservable(params: Pair<Long, Long>): Observable<Reachable> {
        return stateRepository.getThingReachable(params.first, params.second)
    }
}
