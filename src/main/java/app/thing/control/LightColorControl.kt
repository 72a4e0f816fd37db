package app.thing.control

import androidx.databinding.ObservableBoolean
import app.device.base.ThingCardObservable
import app.system.toHexString
import com.kakao.i.home.data.valueobject.attribute.ColorModeValue
import eg.c_2
import kf.b_2
import logging.Logger
import java.util.concurrent.TimeUnit

interface LightColorControl : ThingCardObservable {
    fun getLightColorSubject(): c_2<Int>

    fun getColorVisibility(): ObservableBoolean

    fun getLightColor(): Int?

    fun setLightColor(value: Int)

    fun resetLightColor()

    fun getColorMode2(): ColorModeValue

    fun emitLightColor(value: Int) {
        getLightColorSubject().e(value)
    }

    fun restoreLightColor() {
        // Does nothing when no color is stored.
        getLightColor()?.also { applyLightColor(it) }
    }

    /**
     * Unlike the temperature bindings, there is no per-value step before getDebounceTime().
     */
    fun bindLightColor(): b_2 =
        getLightColorSubject()
            .s(getDebounceTime(), TimeUnit.MILLISECONDS)
            .a0(::onLightColorChanged)

    private fun onLightColorChanged(value: Int) {
        Logger.log("update light color to ${toHexString(value)}")
        getLightColor().let {
            // Sends even an unchanged color while the color mode is not Color.
            if (it != value || getColorMode2() != ColorModeValue.Color) {
                setLightColor(value)
            }
        }
    }

    fun applyLightColor(value: Int)
}
