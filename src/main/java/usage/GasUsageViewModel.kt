/*
 * Feeds gas figures into the shared usage bindings. Each TalneZo emission passes gasUsage's
 * reported state to setUsage, and a null one hides the view.
 */
package usage

import com.kakao.i.home.data.entity.TalneZo
import app.extension2.getAppComponent
import javax.inject.Inject
import app.home.thing.ObserveTalneZoUseCase

class GasUsageViewModel : UsageViewModel() {
    @Inject
    lateinit var getTalneZoUseCase: ObserveTalneZoUseCase

    init {
        // Injection comes first because the following line reads the lateinit field.
        getAppComponent().inject(this)
        getTalneZoUseCase(Unit)
            .subscribe(::applyFacility, ::ignoreError)
            .autoDispose()
    }

    private fun applyFacility(
        facility: TalneZo
    ) {
        setUsage(facility.gasUsage?.reportedState)
    }

    private fun ignoreError(throwable: Throwable) = Unit
}
