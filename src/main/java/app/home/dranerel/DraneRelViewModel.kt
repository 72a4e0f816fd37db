/*
 * Loads its dependencies from the app component and follows state updates for one TalneZoThing,
 * passing each emitted State to applyState.
 */
package app.home.dranerel

import app.extension2.getAppComponent
import app.home3.HomeManager
import app.home3.StateService
import com.kakao.i.home.data.entity.TalneZoThing
import com.kakao.i.home.data.valueobject.State
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import ui.base.BaseViewModel

class DraneRelViewModel(private val thing: TalneZoThing) : BaseViewModel() {

    @Inject
    lateinit var stateService: StateService

    @Inject
    lateinit var homeManager: HomeManager

    init {
        // Must run before stateService is read below, since an unset lateinit property throws on
        // access.
        getAppComponent().inject(this)
        stateService.observeState(thing)
            .subscribeBy(
                onNext = { state: State ->
                    applyState(
                        state
                    )
                }
            )
            .also { autoDispose(it) }
    }

    private fun applyState(state: State) {
    }
}
