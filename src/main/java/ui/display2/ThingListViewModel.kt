/*
 * Loads things through GetThingsUseCase when constructed and keeps only those whose representative
 * display type equals the requested DisplayType. It publishes the result in an observable field
 * read through getThings. Errors are only logged, which leaves the field unchanged.
 */
package ui.display2

import timber.log.Timber
import androidx.databinding.ObservableField
import ui.base.BaseViewModel
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.DisplayType
import home.GetThingsUseCase
import app.extension2.getAppComponent
import javax.inject.Inject
import app.home3.HomeManager
import app.state.toRepresentativeType

class ThingListViewModel(
    displayType: DisplayType
) : BaseViewModel(), ThingListSource {

    @Inject
    lateinit var thingService: HomeManager

    @Inject
    lateinit var getThingListUseCase: GetThingsUseCase

    private val things = ObservableField<List<Thing>>()

    init {
        // Injection must come before the subscription below, since reading the lateinit
        // getThingListUseCase earlier would throw.
        getAppComponent().inject(this)
        addDisposable(
            getThingListUseCase.execute(Unit)
                .map { filterThings(displayType, it) }
                .subscribe(
                    {
                        things.set(it)
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    override fun getThings() = things

    private fun filterThings(displayType: DisplayType, list: List<Thing>): List<Thing> {
        return list.filter {
            // Compares after toRepresentativeType, so a thing matches only when its mapped type
            // equals displayType.
            val type = it.displayType.toRepresentativeType()
            type == displayType
        }
    }


}
