/*
 * Feeds electricity figures into the shared usage bindings. Each TalneZo emission passes
 * electricityUsage's reported state to setUsage, and a missing one hides the view.
 */
package usage

import com.kakao.i.home.data.entity.TalneZo
import app.extension2.getAppComponent
import javax.inject.Inject
import app.home.thing.ObserveTalneZoUseCase

class ElectricityUsageViewModel : UsageViewModel() {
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
        setUsage(facility.electricityUsage?.reportedState)
    }

    /**
     * Errors are dropped, so the fields keep whatever was bound last.
     */
    private fun ignoreError(throwable: Throwable) = Unit
}
