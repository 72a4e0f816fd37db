/*
 * Exposes TalneZoHolder.getChanges as a Unit-parameter ActionUseCase, so callers observe TalneZo
 * updates through the use-case interface.
 */
package app.home.thing

import app.fetch.ActionUseCase
import com.kakao.i.home.data.entity.TalneZo
import talnezo.TalneZoHolder
import io.reactivex.Observable

class ObserveTalneZoUseCase(private val talneZoThingRepository: TalneZoHolder) : ActionUseCase<Unit, TalneZo>() {
    override fun createObservable(params: Unit): Observable<TalneZo> = talneZoThingRepository.getChanges()
}
