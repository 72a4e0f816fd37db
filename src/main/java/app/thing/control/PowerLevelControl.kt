/*
 * Adds up and down buttons to a power level presenter. Clicks read the current level from
 * powerLevelField and push the thing's next level into powerLevelSubject. Each level update also
 * refreshes whether lower and higher levels exist.
 */
package app.thing.control

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import com.kakao.i.home.data.entity.Thing
import power.PowerLevelPresenter

interface PowerLevelControl : PowerLevelPresenter {

    val thing: Thing
    fun observeHasLower(): ObservableField<Boolean>
    fun observeHasHigher(): ObservableField<Boolean>
    fun getPowerIcon(): Drawable

    fun onPowerUpClick() {
        // With no level shown yet, or no level beyond it, the click emits nothing.
        val powerLevel = powerLevelField.get() ?: return
        thing.higherPowerLevel(powerLevel)?.let {
            powerLevelSubject.onNext(it)
        }
    }

    fun onPowerDownClick() {
        val powerLevel = powerLevelField.get() ?: return
        thing.lowerPowerLevel(powerLevel)?.let {
            powerLevelSubject.onNext(it)
        }
    }

    override fun onPowerLevelUpdated(powerLevel: Int?) {
        super.onPowerLevelUpdated(powerLevel)
        observeHasLower().set(thing.hasLowerPowerLevel(powerLevel))
        observeHasHigher().set(thing.hasHigherPowerLevel(powerLevel))
    }
}
