/*
 * Turns a facility's reported maintenance fee into bindable fields for a bill screen. Injection in
 * init comes before the subscription, and each emission flows through onFacilityLoaded into
 * applyFee. applyFee rebuilds the newest-first bills list, picks a default bill and calls
 * selectBill. selectBill fills name, feeDetails, feeText and hasFee from the shared bills and
 * currentBill state. getBillNames exposes the same list as labels.
 */
package maintenance

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.format.DateFormat
import android.text.style.RelativeSizeSpan
import androidx.databinding.ObservableField
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.TalneZo
import com.kakao.i.home.data.util.TimeUtil
import com.kakao.i.home.data.valueobject.State
import app.extension2.getAppComponent
import app.extension2.orElse
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import app.home.thing.ObserveTalneZoUseCase
import ui.base.BaseAndroidViewModel
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale
import javax.inject.Inject

class MaintenanceFeeViewModel(app: Application): BaseAndroidViewModel(app) {
    companion object {
        /**
         * Year plus full month name in the Korean best pattern, used only for nextMonthLabel.
         */
        private val HUMAN_READABLE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Locale.KOREAN, "yMMMM"), Locale.KOREAN)
        /**
         * Groups thousands and prints no fraction digits, so 125000 formats as "125,000".
         */
        private val AMOUNT_FORMAT: DecimalFormat = DecimalFormat("#,###")

    }

    val feeDetails = ObservableField<List<State.MaintenanceFee.Cost>>()
    val name = ObservableField<String>()
    val feeText = ObservableField<CharSequence>()
    val hasFee = ObservableField(false)

    @Inject
    lateinit var talneZoUseCase: ObserveTalneZoUseCase
    /**
     * Newest first after applyFee, and empty until the first fee arrives.
     */
    private var bills = listOf<BillInfo>()
    private var currentBill: BillInfo? = null

    init {
        // Must run first: talneZoUseCase is lateinit, and reading it earlier throws.
        getAppComponent().inject(this)
        addDisposable(talneZoUseCase.createObservable(Unit).subscribe(::onFacilityLoaded))
    }

    private fun onFacilityLoaded(facility: TalneZo) {
        val maintenanceFee = facility.maintenanceFee
        applyFee(maintenanceFee?.reportedState)
    }

    private fun applyFee(fee: State.MaintenanceFee?) {
        // A facility without a reported fee leaves the previous bills and fields untouched.
        fee ?: return
        val currentBill = fee.maintenanceCurrentFee?.run {
            val date = TimeUtil.convertBillingCycle(billingCycle)
            BillInfo(date, this.fee ?: BigDecimal.ZERO, fee.maintenanceCurrentFeeDetail ?: emptyList())
        }
        val firstBillMonth = TimeUtil.convertBillingCycle(fee.maintenanceFirstMonthInFeeHistory)
        // The declared count wins even when it exceeds the history, and missing months get a zero
        // total and no details.
        val monthCount = fee.maintenanceNumMonthsInFeeHistory ?: fee.maintenanceFeeHistory?.size ?: 0
        // Newest bill first
        this.bills = (0 until monthCount).map {
            // Index i maps to the first listed month plus i, so three months give first, first+1
            // and first+2.
            val date = firstBillMonth.plusMonths(it.toLong())
            BillInfo(date, fee.maintenanceFeeHistory?.getOrNull(it) ?: BigDecimal.ZERO, fee.detailFeeHistory?.getOrNull(it) ?: emptyList())
        }.plus(currentBill).filterNotNull().sortedWith(BillDateComparator())
        // Picks the newest bill with a non-negative total. If every bill is negative, it keeps the
        // separately reported current bill.
        this.currentBill = bills.firstOrNull { it.total >= BigDecimal.ZERO } ?: currentBill
        selectBill(this.currentBill?.monthLabel)

    }

    /**
     * Uses the same newest-first order as bills, and selectBill accepts these labels as well as
     * monthLabel.
     */
    fun getBillNames(): List<String> = bills.map { it.nextMonthLabel }

    fun selectBill(selected: String?) {
        // An unmatched or null selection falls back to currentBill, which may itself be null.
        val bill = bills.find { selected == it.monthLabel || selected == it.nextMonthLabel } ?: currentBill

        hasFee.set(bill != null && bill.total >= BigDecimal.ZERO)

        // The string receives the billing month plus one before the billing month itself.
        name.set(bill?.run {
            val bm = date
            val nm = bm.plusMonths(1L)
            appContext.getString(R.string.charged_amount_of_n_month, nm.monthValue, bm.monthValue)
        })

        feeDetails.set(bill?.detail)

        val text = SpannableStringBuilder()
        // Shows the amount when it is not negative, otherwise the "none" label
        bill?.takeIf { it.total >= BigDecimal.ZERO }?.let { shown ->
            text.append(AMOUNT_FORMAT.format(shown.total))
            // The currency label is drawn at 60% of the amount's size, and the span covers only
            // the appended label.
            RelativeSizeSpan(0.6f).let {
                val start = text.length
                text.append(appContext.getString(R.string.currency_krw))
                text.setSpan(it, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            text
        }.orElse {
            RelativeSizeSpan(0.6f).let {
                val start = text.length
                text.append(appContext.getString(R.string.maintenance_fee_none))
                text.setSpan(it, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            text
        }
        feeText.set(SpannedString(text))
    }

    private data class BillInfo(val date: LocalDate, val total: BigDecimal, val detail: List<State.MaintenanceFee.Cost>) {
        val monthLabel: String = TimeUtil.monthString(date)
        /**
         * Billing month plus one, the same month that name shows first.
         */
        val nextMonthLabel: String = HUMAN_READABLE_FORMAT.format(date.plusMonths(1L))
    }

    private class BillDateComparator : Comparator<BillInfo> {
        /**
         * The arguments are swapped, so later dates sort first.
         */
        override fun compare(a: BillInfo, b: BillInfo): Int =
            compareValues(b.date, a.date)
    }
}
