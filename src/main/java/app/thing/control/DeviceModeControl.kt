/*
 * Manages a row of device mode buttons. A click goes through onModeClick into modeSubject, and
 * bind drops clicks on the mode already shown. For each remaining click, bind updates modeDisplay
 * immediately and, after the debounce, hands the mode to setModeDisplay. modeDisplay is the shared
 * state: it drives each button's enabled state and is what both stream filters compare against.
 * The companion renderModes builds the buttons inside a FlexboxLayout and binds each one to its
 * mode and this control.
 */
package app.thing.control

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.android.flexbox.FlexboxLayout
import com.kakao.i.home.R
import com.kakao.i.home.data.valueobject.attribute.DeviceMode
import app.device.base.ThingCardObservable
import app.state.deviceModeIconRes
import app.state.deviceModeLabelRes
import delegate.StateDelegate
import io.reactivex.subjects.PublishSubject
import logging.Logger
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

interface DeviceModeControl : ThingCardObservable {
    val modeSubject: PublishSubject<DeviceMode>
    val disposables2: StateDelegate
    val modes: List<DeviceMode>?

    fun observeModeChecked(
        mode: DeviceMode
    ): LiveData<Boolean>

    fun observeModeEnabled(
        mode: DeviceMode
    ): LiveData<Boolean> {
        // True only for the button whose mode equals the displayed mode; every button's value
        // changes whenever modeDisplay does.
        return modeDisplay.map { isSameMode(mode, it) }
    }

    fun observeModeVisible(
        mode: DeviceMode
    ): LiveData<Boolean>

    val modeDisplay: MutableLiveData<DeviceMode>

    fun updateModeUi(mode: DeviceMode) {
        // Setting LiveData.value is allowed only on the main thread, so the update is posted to
        // the main dispatcher; it lands asynchronously, after this call returns.
        CoroutineScope(Dispatchers.Main).launch {
            modeDisplay.value = mode
        }
    }

    fun onModeClick(mode: DeviceMode) {
        Logger.log("onModeClick: $mode")
        modeSubject.onNext(mode)
    }

    fun setModeDisplay(deviceMode: DeviceMode)

    companion object DeviceModeRenderer {

        fun renderModes(
            flexbox: FlexboxLayout,
            modes: List<DeviceMode>?,
            avc: DeviceModeControl?
        ) {
            // Clearing first keeps repeated renders from stacking buttons; with null or empty
            // modes the layout stays empty.
            flexbox.removeAllViews()

            if (modes.isNullOrEmpty()) return

            val context = flexbox.context
            val layoutInflater = LayoutInflater.from(context)

            // Each button is inflated and attached directly to flexbox, then given the mode's icon
            // drawable, its label text, the mode and the control. The lifecycle owner is set only
            // when the context is one.
            modes.forEach {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    layoutInflater,
                    R.layout.item_device_mode_button,
                    flexbox,
                    true
                )

                binding.setVariable(
                    16,
                    ContextCompat.getDrawable(context, it.deviceModeIconRes())
                )
                binding.setVariable(
                    34,
                    context.getString(it.deviceModeLabelRes())
                )
                binding.setVariable(20, it)
                binding.setVariable(38, avc)
                binding.lifecycleOwner = context as? LifecycleOwner
            }

            // Three invisible zero-sized views appended after the buttons
            for (i in 0 until 3) flexbox.addView(View(context).apply {
                visibility = View.INVISIBLE
                // Each spacer asks for 24% of the line as flex basis while staying invisible, so
                // it takes room in the layout without drawing anything.
                layoutParams = FlexboxLayout.LayoutParams(0, 0).apply { setFlexBasisPercent(0.24f) }
            })
        }
    }

    /**
     * The filter drops a click on the mode already displayed. The distinctUntilChanged comparator
     * ignores prev and treats an item as a repeat whenever it equals modeDisplay at that moment.
     */
    override fun bind(): Disposable = modeSubject
        .filter { !isSameMode(it, modeDisplay.value) }
        .distinctUntilChanged { prev, current -> isCurrentMode(prev, current) }
        .doOnNext {
            onModeSelected(it)
        }
        .debounce(debounceTime, TimeUnit.MILLISECONDS)
        .subscribe {
            onModeUpdated(it)
        }

    /**
     * Runs for every accepted click, before the debounce, so the buttons reflect the choice
     * immediately even if a later click supersedes it.
     */
    private fun onModeSelected(deviceMode: DeviceMode) {
        disposables2.clear()
        updateModeUi(deviceMode)
    }

    /**
     * Runs only for the last mode of a burst of clicks arriving within debounceTime.
     */
    private fun onModeUpdated(deviceMode: DeviceMode) {
        Logger.log("onModeUpdated: $deviceMode")
        setModeDisplay(deviceMode)
    }

    private fun isSameMode(capturedDeviceMode: DeviceMode, current: DeviceMode?): Boolean {
        return current == capturedDeviceMode
    }

    private fun isCurrentMode(
        prev: DeviceMode,
        current: DeviceMode
    ): Boolean = current == modeDisplay.value
}
