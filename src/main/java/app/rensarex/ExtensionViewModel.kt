/*
 * Loads extensions when created and splits them into linked, device, apartment and upcoming lists
 * stored in observable fields. It also records selected extension ids, which the fragment
 * observes. A failure on the list call or on the use case's separate error stream turns loading
 * off and shows the error through ErrorToaster.
 */
package app.rensarex

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import com.kakao.i.home.data.entity.SimpleExtension
import com.kakao.i.home.data.valueobject.ExtensionServiceType
import com.kakao.i.home.data.valueobject.ServiceStatus
import extension.SimpleExtensionsListUseCase
import javax.inject.Inject
import ui.base.BaseViewModel

class ExtensionViewModel : BaseViewModel(), ExtensionStateSource,
    ExtensionSelectListener {
    @Inject
    lateinit var useCase: SimpleExtensionsListUseCase

    override val loading: ObservableField<Boolean> = ObservableField(true)

    override val linkedExtensions: ObservableField<List<SimpleExtension>> = ObservableField()
    override val deviceExtensions: ObservableField<List<SimpleExtension>> = ObservableField()
    override val apartmentExtensions: ObservableField<List<SimpleExtension>> = ObservableField()
    override val upcomingExtensions: ObservableField<List<SimpleExtension>> = ObservableField()

    private val selectedExtensionId = MutableLiveData<Long>()

    init {
        // Must run first: useCase is lateinit and stays unset until this injection.
        getAppComponent().inject(this)

        loading.set(true)

        // Both subscriptions go to BaseViewModel's addDisposables.
        addDisposables(
            useCase.execute(Unit).subscribe(::onListLoaded, ::onListLoadFailed),
            useCase.errors().subscribe { onSelectionFailed(it) }
        )
    }

    private fun onListLoaded(list: List<SimpleExtension>) {
        distributeExtensions(list)
        loading.set(false)
    }

    private fun onListLoadFailed(e: Throwable) {
        loading.set(false)
        ErrorToaster.instance.showError(e)
    }

    private fun onSelectionFailed(e: Throwable) {
        loading.set(false)
        ErrorToaster.instance.showError(e)
    }

    /**
     * An item can land in several lists or none. A linked Upcoming item appears in linked and
     * upcoming. An unlinked non-Upcoming Device goes only to device. An unlinked non-Upcoming item
     * whose service type is neither Device nor Apartment goes to no list.
     */
    private fun distributeExtensions(list: List<SimpleExtension>) {
        linkedExtensions.set(list.filter { it.linked })

        val nonLinkedNonUpcomingExtensions =
            list.filterNot { it.serviceStatus == ServiceStatus.Upcoming || it.linked }
        deviceExtensions.set(nonLinkedNonUpcomingExtensions.filter { it.serviceType == ExtensionServiceType.Device })

        val notLinkedNotUpcomingExtensions =
            list.filterNot { it.serviceStatus == ServiceStatus.Upcoming || it.linked }
        apartmentExtensions.set(notLinkedNotUpcomingExtensions.filter { it.serviceType == ExtensionServiceType.Apartment })

        upcomingExtensions.set(list.filter { it.serviceStatus == ServiceStatus.Upcoming })
    }

    override fun onExtensionSelected(id: Long) {
        // setValue must be called on the main thread, and each call notifies observers, so picking
        // the same id twice opens it twice.
        selectedExtensionId.setValue(id)
    }

    /**
     * Exposed as read-only LiveData so only onExtensionSelected can change it.
     */
    fun getSelectedExtensionId(): LiveData<Long> = selectedExtensionId
}
