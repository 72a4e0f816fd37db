/*
 * Feeds cooling figures into the shared usage bindings. Each TalneZo emission passes
 * coolingUsage's reported state to setUsage, and a missing one hides the view.
 */
package usage

import com.kakao.i.home.data.entity.TalneZo
import app.extension2.getAppComponent
import javax.inject.Inject
import app.home.thing.ObserveTalneZoUseCase

class CoolingUsageViewModel : UsageViewModel() {
    @Inject
    lateinit var getTalneZoUseCase: ObserveTalneZoUseCase

    init {
        // Must run before the next line reads the lateinit use case.
        getAppComponent().inject(this)
        getTalneZoUseCase(Unit)
            .subscribe(::applyFacility, ::ignoreError)
            .autoDispose()
    }

    private fun applyFacility(
        facility: TalneZo
    ) {
        setUsage(facility.coolingUsage?.reportedState)
    }

    private fun ignoreError(throwable: Throwable) = Unit
}
