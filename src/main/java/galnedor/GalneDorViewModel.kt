/*
 * Turns the stream from the injected use case into data-binding fields for an electricity-usage
 * card and a maintenance-fee card, and turns two click handlers into navigation signals. Each
 * emission runs bindElectricityUsage, which fills the neighbor-comparison icon and text and then
 * the month label and usage value. It then runs bindMaintenanceFee, which builds a styled fee
 * string. Clicks push a Dest into one PublishSubject, and aptCommonSignal and maintenanceFeeSignal
 * each filter that subject down to their own value. The subscription is held in the base class's
 * disposables, which onCleared clears.
 */
package galnedor

import android.app.Application
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import app.common.ui.NumberFormatter
import app.extension2.getAppComponent
import app.home.store.GroupStore
import app.home.thing.ObserveTalneZoUseCase
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.TalneZoThing
import com.kakao.i.home.data.util.TimeUtil
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.data.valueobject.talnezo.NeighborUsageCompared
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import java.text.DateFormatSymbols
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import resources.ResourceProvider
import ui.base.BaseAndroidViewModel

class GalneDorViewModel(app: Application) : BaseAndroidViewModel(app), GalneDorContract {
    /**
     * Filled by inject() in init; none of the three lateinit fields may be read before that call.
     */
    @Inject lateinit var persistenceStorage: GroupStore

    @Inject lateinit var getTalneZoUseCase: ObserveTalneZoUseCase

    @Inject lateinit var resourceProvider: ResourceProvider

    override val icon = ObservableField<Drawable>()
    override val neighborUsageCompared = ObservableField<String>()

    private val usageText = ObservableField<String>()
    override val billingCycle = ObservableField<String>()

    override val unit = ObservableField<String>()
    override val currentUsage = ObservableField<String>()

    override val maintenanceFeeText = ObservableField<CharSequence>()

    private val destinationSubject = PublishSubject.create<Dest>()

    /**
     * Built on first use, which only happens when a non-negative fee is formatted.
     */
    private val decimalFormat: DecimalFormat by lazy {
        DecimalFormat("  #,### ")
    }

    init {
        // Injection has to come first, since the next statement reads getTalneZoUseCase.
        getAppComponent().inject(this)
        // Stored in the base class's disposables so onCleared can drop it; after an error nothing
        // is rebound, so the fields keep their last values.
        addDisposable(getTalneZoUseCase.execute(Unit)
                .subscribe({ talneZo ->
                    bindElectricityUsage(talneZo.electricityUsage)
                    bindMaintenanceFee(talneZo.maintenanceFee)
                }, {
                    // errors are ignored
                })
        )
    }

    private fun bindNeighborUsage(energyUsage: State.CommonElectricityUsage?) {
        // These defaults give the empty icon and the error text. They stay when the input is null,
        // reports ERROR, or matches none of MORE, SIMILAR and LESS.
        var icon = R.drawable.img_home_energyuse_empty
        var text = R.string.label_home_dashboard_energy_error

        if (energyUsage?.neighborUsageCompared != null &&
                energyUsage.neighborUsageCompared != NeighborUsageCompared.ERROR
        ) {
            if (energyUsage.neighborUsageCompared == NeighborUsageCompared.MORE) {
                icon = R.drawable.img_home_energyuse_high
                text = R.string.label_home_dashboard_energy_more
            } else if (energyUsage.neighborUsageCompared == NeighborUsageCompared.SIMILAR) {
                icon = R.drawable.img_home_energyuse_middle
                text = R.string.label_home_dashboard_energy_similar
            } else if (energyUsage.neighborUsageCompared == NeighborUsageCompared.LESS) {
                icon = R.drawable.img_home_energyuse_low
                text = R.string.label_home_dashboard_energy_less
            }
        }
        // Both fields are set on every call, so a later missing value overwrites an earlier
        // comparison.
        this.icon.set(resourceProvider.getDrawable(icon))
        neighborUsageCompared.set(resourceProvider.getString(text))
    }

    private fun bindCurrentUsage(commonElectricityUsage: State.CommonElectricityUsage?) {
        val any = commonElectricityUsage
        val electricityCurrentUsage = any?.electricityCurrentUsage
        val billingCycle: String? = electricityCurrentUsage?.billingCycle
        // the last two characters of the billing cycle are the month number
        val monthNum: String? = billingCycle?.takeLast(2)
        // With no billing cycle, the device calendar's current month is used; Calendar.MONTH is
        // zero-based, so it indexes shortMonths directly. With one, a value ending in "07" gives 7
        // - 1 = 6, which is the seventh short month name.
        val monthWord: String =
                if (monthNum == null) {
                    val mFmt: DateFormatSymbols = DateFormatSymbols(Locale.KOREA)
                    val calendar: Calendar =
                        Calendar.getInstance(Locale.KOREA)
                    mFmt.shortMonths[(calendar[Calendar.MONTH])]
                } else {
                    val mFmt: DateFormatSymbols = DateFormatSymbols(Locale.KOREA)
                    mFmt.shortMonths[((monthNum).toInt() - 1)]
                }

        // Set before the usage check, so the month label appears even when usage is missing.
        this.billingCycle.set(resourceProvider.getFormattedString(R.string.format_label_home_dashboard_my_usage, monthWord))

        // A negative usage counts as missing: -1 leads to the error text and an empty unit, while
        // 0 is formatted normally.
        val usage = electricityCurrentUsage?.usage?.takeIf { it.toDouble() >= 0 }
        if (commonElectricityUsage == null || usage == null) {
            currentUsage.set(resourceProvider.getString(R.string.label_home_dashboard_energy_error))
            unit.set("")
            return
        }

        currentUsage.set(NumberFormatter.formatNumber(usage.toDouble()))
        unit.set(commonElectricityUsage.unit)
    }

    private fun bindElectricityUsage(electricityUsage: TalneZoThing.CommonElectricityUsage?) {
        val state = electricityUsage?.reportedState
        bindNeighborUsage(state)
        bindCurrentUsage(state)
    }

    private fun bindMaintenanceFee(maintenanceFee: TalneZoThing.MaintenanceFee?) {
        if (maintenanceFee == null) {
            maintenanceFeeText.set(null)
            return
        }

        // A bill from latestValidBill() wins; the current fee is used only when that returns null.
        val bill = (maintenanceFee.reportedState.latestValidBill()
                ?: maintenanceFee.reportedState.maintenanceCurrentFee)
        val usageDate = bill?.billingCycle?.let(TimeUtil::convertBillingCycle)

        val text = SpannableStringBuilder()
        text.append(
            usageDate?.let {
                appContext.getString(
                    R.string.maintenance_fee_of_n_month,
                    it.minusMonths(1).monthValue,
                    it.monthValue
                )
            } ?: appContext.getString(R.string.maintenance_fee_of_home)
        )
        // A negative or missing fee leaves only the label in the text.
        val fee = bill?.fee?.takeIf { it >= BigDecimal.ZERO }
        if (fee != null) {
            // Both start indexes equal the label's length. The color span covers only the
            // formatted number, while the bold span, set after the currency is appended, covers
            // both the number and the currency.
            val textStartIndex = text.length
            val priceSpan = StyleSpan(Typeface.BOLD)
            val priceColor = ContextCompat.getColor(appContext, R.color.textAccentNavy)
            val priceStartIndex = text.length
            val priceColorSpan = ForegroundColorSpan(priceColor)
            text.append(decimalFormat.format(fee))
            text.setSpan(
                priceColorSpan,
                priceStartIndex,
                text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            text.append(appContext.getString(R.string.currency_krw))
            text.setSpan(priceSpan, textStartIndex, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Copied into an immutable SpannedString before it reaches the binding.
        maintenanceFeeText.set(SpannedString(text))
    }

    override fun onCleared() {
        // Clears the use-case subscription before the base class tears down.
        getDisposables().clear()
        super.onCleared()
    }

    override fun onMaintenanceFeeClick(v: View) {
        destinationSubject.onNext(Dest.MAINTENANCE_FEE)
    }

    override fun onAptCommonClick() {
        destinationSubject.onNext(Dest.APT_COMMON)
    }

    private enum class Dest {
        APT_COMMON, MAINTENANCE_FEE;

        /**
         * Filters the shared stream down to this one destination and drops the value, so
         * subscribers see a Unit for each matching click.
         */
        fun of(dest: Observable<Dest>): Observable<Unit> = dest.filter { it == this }.map { Unit }
    }

    /**
     * Each read builds a fresh filtered Observable over the same subject. A PublishSubject does
     * not replay, so clicks made before subscribing are not delivered.
     */
    val aptCommonSignal: Observable<Unit>
        get() = Dest.APT_COMMON.of(destinationSubject)
    val maintenanceFeeSignal: Observable<Unit>
        get() = Dest.MAINTENANCE_FEE.of(destinationSubject)
}
