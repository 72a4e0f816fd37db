/*
 * Declares an abstract data-binding base with four protected model fields (light color mode, color
 * control, color-temperature control and power) that concrete subclasses fill through the abstract
 * setters.
 */
package app.home.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.thing.control.LightColorControl;
import app.thing.control.LightColorTemperatureControl;

import com.kakao.i.home.data.valueobject.State;

public abstract class ControlPanelBinding extends ViewDataBinding {
    protected State.LightColorMode mLightColorMode;
    protected LightColorControl mThingModel;
    protected LightColorTemperatureControl mSettingsModel;
    protected State.Power mPower;

    /**
     * Hands the local observable slot count straight to ViewDataBinding.
     */
    protected ControlPanelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setLightColorMode(@Nullable State.LightColorMode lightColorMode);

    public abstract void setThingModel(@Nullable LightColorControl thingModel);

    public abstract void setSettingsModel(@Nullable LightColorTemperatureControl settingsModel);

    public abstract void setPower(@Nullable State.Power power);
}
