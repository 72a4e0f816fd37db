package home

import app.fetch.ActionUseCase
import app.home.HomeRepository
import com.kakao.i.home.data.entity.Thing
import hf.p_2

class GetThingsUseCase(private val homeRepository: HomeRepository) : ActionUseCase<Unit, List<Thing>>() {

    /**
     * Takes no input and returns the repository stream unchanged.
     */
    override fun getThings(params: Unit): p_2<List<Thing>> {
        return homeRepository.things()
    }

}
