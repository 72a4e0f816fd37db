/*
 * Shows an apartment screen with two swipeable pagers, one listing parcel deliveries and one
 * listing cars, plus a dialog summarizing usage date ranges. onCreate binds seven view models to
 * the layout, installs the two pager adapters and feeds each pager's page changes into a
 * "current/total" indicator. The static setters push new lists into those adapters, so they need
 * onCreate to have installed them first. An observable flag on the apartment view model drives the
 * menu: its callback invalidates the menu, onCreateOptionsMenu shows the info item only while the
 * flag is true, and tapping that item builds the dialog from the six usage view models.
 */
package com.kakao.i.home.ui.aptcommon

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.color
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ui.base.BaseActivity
import com.kakao.i.home.R
import com.kakao.i.home.data.util.TimeUtil
import com.kakao.i.home.data.valueobject.talnezo.ParcelLocation
import com.kakao.i.home.data.valueobject.talnezo.ParkingLocation
import com.kakao.i.home.data.valueobject.talnezo.UsageDateRange
import app.talnezo.TalneZoViewModel
import app.home.binding.BaseUsageGuideBinding
import app.common.ui.ProfileDialogs
import app.extension2.addOnPageChangedListener
import app.extension2.setInvisibleIf
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import usage.CoolingUsageViewModel
import usage.ElectricityUsageViewModel
import usage.GasUsageViewModel
import usage.HeaterUsageViewModel
import usage.HotWaterUsageViewModel
import usage.WaterUsageViewModel
import java.util.Locale

class AptCommonActivity : BaseActivity() {

    private val aptViewModel by viewModels<TalneZoViewModel>()
    private val electricityViewModel by viewModels<ElectricityUsageViewModel>()
    private val gasViewModel by viewModels<GasUsageViewModel>()
    private val waterViewModel by viewModels<WaterUsageViewModel>()
    private val heatViewModel by viewModels<HeaterUsageViewModel>()
    private val hotWaterViewModel by viewModels<HotWaterUsageViewModel>()
    private val coolingViewModel by viewModels<CoolingUsageViewModel>()

    companion object {
        // Absolute delivery time for parcels not delivered earlier today: month and day in Korean
        // form, then 24-hour time.
        private val timeFormatter = DateTimeFormatter.ofPattern("M월 d일 HH:mm", Locale.KOREAN)
        // Formats each end of a usage range, so a full range reads as yyyy.MM.dd ~ yyyy.MM.dd.
        private val dateFormatter = DateTimeFormatter.ofPattern("yyyy.MM.dd")

        fun createIntent(context: Context) = Intent(context, AptCommonActivity::class.java)

        @JvmStatic
        fun setParcelLocations(viewPager: ViewPager, list: List<ParcelLocation>?) {
            // A null list leaves the pager and its current page untouched.
            if (list == null) return

            // Jumps back to the first page before the data is swapped, so the position is not left
            // past the end of a shorter list; the cast expects the ParcelListAdapter installed in
            // onCreate.
            viewPager.currentItem = 0
            (viewPager.adapter as ParcelListAdapter).setParcels(list)

        }

        @JvmStatic
        fun setParkingLocations(viewPager: ViewPager, list: List<ParkingLocation>?) {
            if (list == null) return

            // Same reset and cast as for parcels, but against the ParkingListAdapter from
            // onCreate.
            viewPager.currentItem = 0
            (viewPager.adapter as ParkingListAdapter).setParkings(list)
        }

        // Drops any end that does not parse: both ends give "start ~ end", one end gives a single
        // date, and none gives null, so the caller can skip that label.
        private fun formatDateRange(range: UsageDateRange?): String? =
            listOf(
                TimeUtil.parseNumericDate(range?.startDate),
                TimeUtil.parseNumericDate(range?.endDate)
            )
                .filterNotNull()
                .takeIf { it.isNotEmpty() }
                ?.joinToString(" ~ ") { dateFormatter.format(it) }

    }

    private lateinit var binding: BaseUsageGuideBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each usage view model is bound to its own variable in the layout; the dialog later reads
        // the same instances.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_apt_common)
        binding.setIndicatorViewModel(aptViewModel)
        binding.setDataViewModel(electricityViewModel)
        binding.setPageViewModel(gasViewModel)
        binding.setStateViewModel(waterViewModel)
        binding.setSlideViewModel(hotWaterViewModel)
        binding.setGuideViewModel(heatViewModel)
        binding.setTextViewModel(coolingViewModel)

        binding.parcelPager.adapter = ParcelListAdapter()
        binding.parkingPager.adapter = ParkingListAdapter()

        // The listener gets a zero-based position and the page count, which showPageIndicator
        // turns into text such as "2/5".
        binding.parcelPager.addOnPageChangedListener { position, count ->
            showPageIndicator(binding.parcelIndicator, position, count)
        }

        binding.parkingPager.addOnPageChangedListener { position, count ->
            showPageIndicator(binding.parkingIndicator, position, count)
        }

        // viewPagerListener is a property initializer, so it already exists here even though it is
        // declared below onCreate.
        aptViewModel.hasUsage.addOnPropertyChangedCallback(viewPagerListener)

        setDefaultToolbar()
        setHomeAsUpEnabled(true)
    }

    /**
     * Any change to hasUsage rebuilds the menu, which re-runs onCreateOptionsMenu and updates
     * whether the info item shows.
     */
    private val viewPagerListener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, fieldId: Int) {
            invalidateOptionsMenu()
        }
    }

    override fun finish() {
        super.finish()

        // Detaches the callback as soon as the activity is finishing instead of waiting for
        // onDestroy.
        aptViewModel.hasUsage.removeOnPropertyChangedCallback(viewPagerListener)
    }

    override fun onDestroy() {
        aptViewModel.hasUsage.removeOnPropertyChangedCallback(viewPagerListener)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_info, menu)

        // A null flag counts as false, so the info item stays hidden until usage is reported.
        menu?.findItem(R.id.action_info)?.isVisible = aptViewModel.hasUsage.get() ?: false

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The dialog is shown and the item is still passed on to the base class.
        if (item.itemId == R.id.action_info) {
            showCommonInfoDialog()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Example: position 0 with count 3 gives "1/3", with only "1" in the primary color and bold.
     */
    private fun showPageIndicator(view: TextView, position: Int, count: Int) {
        val current = (position + 1).toString()
        val sequence = SpannableString("$current/$count").apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@AptCommonActivity, R.color.textColorPrimary)),
                0,
                current.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            setSpan(StyleSpan(Typeface.BOLD), 0, current.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = sequence
        // Passes count < 2 to setInvisibleIf, so the indicator is flagged for zero or one page.
        view.setInvisibleIf(count < 2)
    }

    private fun showCommonInfoDialog() {
        // mapOf keeps insertion order, so lines appear as electricity, gas, water, hot water,
        // heat, cooling. Entries whose range formats to null are dropped, and each kept line is
        // the label, two spaces, then the range.
        val dateInfoList: List<String> = mapOf(
            R.string.label_electricity to electricityViewModel.monthlyUsageDate.get(),
            R.string.label_gas to gasViewModel.monthlyUsageDate.get(),
            R.string.label_water to waterViewModel.monthlyUsageDate.get(),
            R.string.label_hot_water to hotWaterViewModel.monthlyUsageDate.get(),
            R.string.label_heat to heatViewModel.monthlyUsageDate.get(),
            R.string.label_cooling to coolingViewModel.monthlyUsageDate.get()
        ).mapNotNull { (label, range) ->
            formatDateRange(range)?.let { getString(label) + "  $it" }
        }

        // If every range is missing this is empty, and the section under the monthly heading is
        // just a blank line.
        val dateInfo = dateInfoList.joinToString("\n")

        ProfileDialogs.createDialog(
            this,
            title = getString(R.string.title_dialog_apt_common_info),
            message = SpannableStringBuilder().apply {
                // Only the heading is bold and colored; the date lines appended after it keep the
                // default style.
                bold {
                    color(ContextCompat.getColor(this@AptCommonActivity, R.color.textPrimaryBlack)) {
                        appendLine(R.string.label_monthly_usage)
                    }
                }
                appendLine(dateInfo)
                appendLine()

                bold {
                    color(ContextCompat.getColor(this@AptCommonActivity, R.color.textPrimaryBlack)) {
                        appendLine(R.string.label_daily_usage)
                    }
                }
                // The daily section always shows fixed text, with no values taken from the view
                // models.
                append(R.string.label_daily_usage_default)
            }
        ).show()
    }

    // Appends the string resource.
    private fun Appendable.append(value: Int): Appendable = append(getString(value))

    // Appends the string resource followed by a line break.
    private fun Appendable.appendLine(value: Int): Appendable = appendLine(getString(value))

    class ParkingListAdapter : PagerAdapter() {

        // Backing list for the pages; the pager reads its size and indexes into it by position.
        private val parkings: MutableList<ParkingLocation> = ArrayList()

        // Notifies once after clearing and again after refilling.
        fun setParkings(values: List<ParkingLocation>) {
            parkings.clear()
            notifyDataSetChanged()

            parkings.addAll(values)
            notifyDataSetChanged()
        }

        override fun getCount(): Int =
            parkings.size

        // POSITION_NONE makes the pager drop every existing page on each notify and rebuild it
        // from the current list.
        override fun getItemPosition(`object`: Any): Int =
            POSITION_NONE

        // instantiateItem returns the page view itself as the key, so a page matches only its own
        // view.
        override fun isViewFromObject(view: View, `object`: Any): Boolean =
            view == `object`

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (obj is View) {
                container.removeView(obj)
            }
        }

        // The view is inflated without attaching to the container, then added by hand, because the
        // pager expects the adapter to add and remove its pages.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val parking = parkings[position]

            val item = LayoutInflater.from(container.context)
                .inflate(R.layout.item_apt_common_parking, container, false)

            item.findViewById<TextView>(R.id.carno).text = parking.carno
            val locationView = item.findViewById<TextView>(R.id.location)
            val imageView = item.findViewById<ImageView>(R.id.icon)

            // A null parked value is handled like false: the page shows the "out" text and the
            // car_on image.
            if (parking.parked == true) {
                locationView.text = parking.name
                imageView.setImageResource(R.drawable.img_device_car)
            } else {
                locationView.setText(R.string.parking_location_out)
                imageView.setImageResource(R.drawable.img_device_car_on)
            }

            container.addView(item)

            return item
        }
    }

    class ParcelListAdapter(
        private val viewedTime: Long = System.currentTimeMillis()
    ) : PagerAdapter() {

        private val parcels: MutableList<ParcelLocation> = ArrayList()

        /**
         * Unlike the parking adapter, this one notifies only once, after the new list is in place.
         */
        fun setParcels(values: List<ParcelLocation>) {
            parcels.clear()

            parcels.addAll(values)
            notifyDataSetChanged()
        }

        override fun getCount(): Int =
            parcels.size

        override fun getItemPosition(`object`: Any): Int =
            POSITION_NONE

        override fun isViewFromObject(view: View, `object`: Any): Boolean =
            view == `object`

        /**
         * Only a delivery earlier today gets a relative text from DateUtils at minute resolution,
         * such as some minutes or hours ago. A time on another day, or a time today that is not
         * before currentMillis, falls back to timeFormatter.
         */
        private fun formatDeliveredTime(time: ZonedDateTime, currentMillis: Long): CharSequence =
            if (TimeUtil.run { time.isToday() } && time.toInstant().toEpochMilli() < currentMillis) {
                DateUtils.getRelativeTimeSpanString(time.toInstant().toEpochMilli(), currentMillis, DateUtils.MINUTE_IN_MILLIS)
            } else {
                timeFormatter.format(time)
            }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (obj is View) {
                container.removeView(obj)
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val parcel = parcels[position]

            val item = LayoutInflater.from(container.context)
                .inflate(R.layout.item_apt_common_parcel, container, false)

            item.findViewById<TextView>(R.id.name).text = parcel.name
            // Every page is formatted against the same viewedTime rather than the time the page is
            // built.
            item.findViewById<TextView>(R.id.time).text =
                formatDeliveredTime(parcel.lastDelivered, viewedTime)

            container.addView(item)

            return item
        }
    }
}
