/*
 * Exposes facility data to bindings: on creation it is injected, subscribes to the observe use
 * case on the main thread, and copies each emission into observable fields. An empty emission or
 * any error shows the same facility-not-found toast, and the subscription is handed to autoDispose
 * for cleanup.
 */
package app.talnezo

import androidx.databinding.ObservableField
import app.common.ui.ErrorToaster
import app.extension2.getAppComponent
import app.home.thing.ObserveTalneZoUseCase
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.talnezo.ParcelLocation
import com.kakao.i.home.data.valueobject.talnezo.ParkingLocation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import ui.base.BaseViewModel

class TalneZoViewModel : BaseViewModel() {
    @Inject
    lateinit var getTalneZoUseCase: ObserveTalneZoUseCase

    private val createdAt = System.currentTimeMillis()
    val hasUsage = ObservableField<Boolean>()
    val parcels = ObservableField<List<ParcelLocation>>()
    val parkings = ObservableField<List<ParkingLocation>>()

    /**
     * This must run before the next init block, which reads the injected use case; Kotlin runs
     * init blocks in source order.
     */
    init {
        getAppComponent().inject(this)
    }

    init {
        val talneZoObservable =
            getTalneZoUseCase(Unit).observeOn(AndroidSchedulers.mainThread())
        val talneZoSubscription =
            talneZoObservable.subscribeBy(onError = {
                ErrorToaster.instance.showStringResource(R.string.toast_error_common_facility_not_found)
            }, onNext = {
                if (it.isEmpty)
                    ErrorToaster.instance.showStringResource(R.string.toast_error_common_facility_not_found)

                hasUsage.set(
                    it.electricityUsage != null
                            || it.gasUsage != null
                            || it.waterUsage != null
                            || it.heaterUsage != null
                            || it.hotWaterUsage != null
                            || it.coolingUsage != null
                )
                parcels.set(it.parcels)
                parkings.set(it.parkings)
            })

        autoDispose(talneZoSubscription)
    }
}
