/*
 * Feeds water figures into the shared usage bindings. Each TalneZo emission passes waterUsage's
 * reported state to setUsage, and a missing one hides the view.
 */
package usage

import com.kakao.i.home.data.entity.TalneZo
import app.extension2.getAppComponent
import javax.inject.Inject
import app.home.thing.ObserveTalneZoUseCase

class WaterUsageViewModel : UsageViewModel() {
    @Inject
    lateinit var getTalneZoUseCase: ObserveTalneZoUseCase

    init {
        getAppComponent().inject(this)
        getTalneZoUseCase(Unit)
            .subscribe(::applyFacility, ::ignoreError)
            .autoDispose()
    }

    private fun applyFacility(
        facility: TalneZo
    ) {
        setUsage(facility.waterUsage?.reportedState)
    }

    /**
     * Errors are ignored, so the screen keeps its previously bound values.
     */
    private fun ignoreError(throwable: Throwable) = Unit
}
