/*
 * Exposes the repository's stream of things as a parameterless action use case, with no further
 * processing.
 */
package home

import app.fetch.ActionUseCase
import app.home.HomeRepository
import com.kakao.i.home.data.entity.Thing
import io.reactivex.Observable

class GetThingsUseCase(private val homeRepository: HomeRepository) : ActionUseCase<Unit, List<Thing>>() {

    override fun createObservable(params: Unit): Observable<List<Thing>> {
        return homeRepository.things()
    }

}
