/*
 * Backs the extension screen by subscribing, right after injection, to the things use case and the
 * current-home stream, and writing their results into observable fields that data binding reads.
 * Each list emission sets isEmpty before things. Each home emission sets loading from its
 * membership type's ownership, so loading stays at its initial true until the first home arrives.
 * Errors on either stream are only logged and leave the fields at their last values. Both
 * subscriptions go to addDisposables.
 */
package app.home.extension

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extension2.getAppComponent
import app.home3.HomeManager
import app.state.toOwnership
import com.kakao.i.home.data.entity.Thing
import home.GetThingsUseCase
import timber.log.Timber
import javax.inject.Inject
import ui.base.BaseViewModel

class ExtensionViewModel : BaseViewModel(), ExtensionBindings {

    @Inject
    lateinit var homeService: HomeManager

    @Inject
    lateinit var getThingListUseCase: GetThingsUseCase

    private val _homeDeleted = MutableLiveData<Boolean>()
    val homeDeleted: LiveData<Boolean> get() = _homeDeleted

    override val things: ObservableField<List<Thing>> = ObservableField<List<Thing>>()
    override val isEmpty: ObservableField<Boolean> = ObservableField<Boolean>()
    override val loading: ObservableField<Boolean> = ObservableField<Boolean>(true)

    init {
        // Injection has to come before the subscriptions below, because they read the lateinit use
        // case and home manager.
        getAppComponent().inject(this)

        addDisposables(
            getThingListUseCase.execute(Unit)
                .subscribe(
                    { list ->
                        isEmpty.set(list.isEmpty())
                        things.set(list)
                    },
                    { Timber.e(it) }
                ),
            homeService.currentHomeAllowEmpty()
                .subscribe(
                    {
                        loading.set(it.homeMembershipType.toOwnership().isLoading())
                    },
                    { Timber.e(it) }
                )
        )
    }

    override fun onClick(v: View) {
        // True opens ExtensionActivity in the observing fragment; it is set back to false at once,
        // so a view created later (after rotation or a back stack) is not handed the old click.
        _homeDeleted.value = true
        _homeDeleted.value = false
    }

}
