/*
 * Binds a light's color controls to four variables: thingModel, settingsModel, lightColorMode and
 * power. The views are a color-mode row, the row held in powerLayout, two ColorSliders and two
 * dividers. Setters and observable change callbacks OR bits into the shared dirtyFlags under a
 * lock and request a rebind. executeBindings then takes a snapshot of those bits and clears them,
 * computes view values only for the bit groups that are set, and writes them to the views. Clicks
 * on the two rows reach onClick through ClickListener and call into whichever model is set.
 */
package app.home.binding;

import callback.ClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.common.ui.ColorConverter;
import app.ui.binding.BindingAdapters;
import com.kakao.i.home.data.valueobject.State;
import com.kakao.i.home.data.valueobject.attribute.ColorModeValue;
import com.kakao.i.home.ui.widget.ColorSlider;
import app.thing.control.LightColorControl;
import app.thing.control.LightColorTemperatureControl;

public class LightColorControlBinding extends ControlPanelBinding implements ClickListener.ClickHandler {

    /**
     * Both are null, so mapBindings collects views only by their data-binding tags; the
     * constructor clears each tag with setTag(null) after casting it.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final LinearLayout rootLayout;
    private final LinearLayout colorModeLayout;
    private final View brightnessDivider;
    private final TextView colorModeLabel;
    private final ImageView colorModeIcon;
    private final View powerDivider;
    private final LinearLayout powerLayout;
    private final TextView powerLabel;
    private final ImageView powerIcon;
    private final ColorSlider colorTemperatureSlider;
    private final ColorSlider colorSlider;
    /**
     * Each ClickListener wrapper carries a source id, 1 for the color-mode row and 2 for
     * powerLayout, and onClick switches on that id.
     */
    private final View.OnClickListener colorClickListener;
    private final View.OnClickListener powerClickListener;
    // runtime properties
    private long dirtyFlags = -1;

    public LightColorControlBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the bindings array, holding views at indices 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LightColorControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable registration slots, which matches onFieldChange cases 0 to
        // 3.
        super(bindingComponent, root, 4);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.colorModeLayout = (LinearLayout) bindings[1];
        this.colorModeLayout.setTag(null);
        this.brightnessDivider = (View) bindings[10];
        this.brightnessDivider.setTag(null);
        this.colorModeLabel = (TextView) bindings[2];
        this.colorModeLabel.setTag(null);
        this.colorModeIcon = (ImageView) bindings[3];
        this.colorModeIcon.setTag(null);
        this.powerDivider = (View) bindings[4];
        this.powerDivider.setTag(null);
        this.powerLayout = (LinearLayout) bindings[5];
        this.powerLayout.setTag(null);
        this.powerLabel = (TextView) bindings[6];
        this.powerLabel.setTag(null);
        this.powerIcon = (ImageView) bindings[7];
        this.powerIcon.setTag(null);
        this.colorTemperatureSlider = (ColorSlider) bindings[8];
        this.colorTemperatureSlider.setTag(null);
        this.colorSlider = (ColorSlider) bindings[9];
        this.colorSlider.setTag(null);
        // The listeners are built and invalidateAll is called only after every view field is
        // assigned, because the rebind it schedules reads all of these fields.
        setRootTag(root);
        // listeners
        this.colorClickListener = new ClickListener(this, 1);
        this.powerClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 to 0x8 are the observed fields in slots 0 to 3, 0x10 to 0x80 are
                // the four variables, and 0x100 forces a full pass. Every primary mask in
                // executeBindings includes 0x100, so assigning it alone redraws everything. The
                // field starts at -1, but this call replaces that value during construction.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still pending; this layout has no child bindings to ask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type fails the cast.
        if (18 == variableId) {
            setThingModel((LightColorControl) variable);
        }
        else if (36 == variableId) {
            setSettingsModel((LightColorTemperatureControl) variable);
        }
        else if (31 == variableId) {
            setLightColorMode((State.LightColorMode) variable);
        }
        else if (23 == variableId) {
            setPower((State.Power) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThingModel(LightColorControl thingModel) {
        // The model is only stored here; its colorVisibility observable is registered later in
        // executeBindings through slot 3.
        this.mThingModel = thingModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setSettingsModel(LightColorTemperatureControl settingsModel) {
        this.mSettingsModel = settingsModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setLightColorMode(State.LightColorMode lightColorMode) {
        this.mLightColorMode = lightColorMode;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setPower(State.Power power) {
        this.mPower = power;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is colorTemperatureValue, 1 is
        // colorTemperatureDisplay, 2 is colorTemperatureVisible and 3 is thingModel's
        // colorVisibility, which set bits 0x1, 0x2, 0x4 and 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeColorTemperature((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeColor((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeColorEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangePowerEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColorTemperature(ObservableField<Integer> ColorTemperature, int fieldId) {
        // Only fieldId 0, the whole-value change that an observable reports when it is set, marks
        // the bit; returning true asks for a rebind, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColor(ObservableField<Integer> Color, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColorEnabled(ObservableBoolean ColorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePowerEnabled(ObservableBoolean PowerEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits under the lock means a change that arrives mid-pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are read once so the whole pass uses one consistent set of models even if a
        // setter runs concurrently.
        LightColorControl thingModel = mThingModel;
        LightColorTemperatureControl settingsModel = mSettingsModel;
        State.LightColorMode lightColorMode = mLightColorMode;
        State.Power power = mPower;
        // 0x13c covers a full pass, both models and both visibility observables, which are the
        // inputs to the colorModeLayout and powerDivider visibility.
        long colorModeFlags = dirtyFlags & 0x13cL;
        boolean notThingModelColorEnabled;
        if (colorModeFlags != 0) {
            ObservableBoolean thingModelColorEnabled;
            if (thingModel != null) {
                // read thingModel.colorEnabled
                thingModelColorEnabled = thingModel.getColorVisibility();
            } else {
                thingModelColorEnabled = null;
            }
            // updateRegistration moves slot 3 onto the current observable, or clears it for null,
            // so a replaced thingModel stops triggering rebinds.
            updateRegistration(3, thingModelColorEnabled);
            // read !thingModel.colorEnabled.get()
            notThingModelColorEnabled = !ViewDataBinding.safeUnbox(thingModelColorEnabled != null ? thingModelColorEnabled.get() : false);
            // When the color row is enabled, the divider depends on the temperature visibility, so
            // bit 0x8000 makes the block at 414 fetch that value even if bits 0x124 were not set.
            if (colorModeFlags != 0) {
                if (notThingModelColorEnabled) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            notThingModelColorEnabled = false;
        }
        ObservableBoolean settingsModelColorTemperatureVisible;
        boolean settingsModelColorTemperatureVisibleGet;
        boolean notSettingsModelColorTemperatureVisible;
        int settingsModelColorTemperatureValueGet;
        int settingsModelColorTemperatureDisplayGet;
        // 0x167 joins the inputs of the temperature slider (0x163) and of powerLayout visibility
        // (0x124); each inner block reads only its own part.
        if ((dirtyFlags & 0x167L) != 0) {
            if ((dirtyFlags & 0x163L) != 0) {
                ObservableField<Integer> settingsModelColorTemperatureValue;
                ObservableField<Integer> settingsModelColorTemperatureDisplay;
                if (settingsModel != null) {
                    // read settingsModel.colorTemperatureValue
                    settingsModelColorTemperatureValue = settingsModel.getColorTemperatureValue();
                    // read settingsModel.colorTemperatureDisplay
                    settingsModelColorTemperatureDisplay = settingsModel.getColorTemperatureDisplay();
                } else {
                    settingsModelColorTemperatureValue = null;
                    settingsModelColorTemperatureDisplay = null;
                }
                updateRegistration(0, settingsModelColorTemperatureValue);
                updateRegistration(1, settingsModelColorTemperatureDisplay);
                Integer valueGet = settingsModelColorTemperatureValue != null ? settingsModelColorTemperatureValue.get() : null;
                Integer displayGet = settingsModelColorTemperatureDisplay != null ? settingsModelColorTemperatureDisplay.get() : null;
                // A null model, observable or value unboxes to 0, so
                // setTemperatureRangeAndPosition receives 0 instead of throwing.
                settingsModelColorTemperatureValueGet = ViewDataBinding.safeUnbox(valueGet);
                settingsModelColorTemperatureDisplayGet = ViewDataBinding.safeUnbox(displayGet);
            } else {
                settingsModelColorTemperatureValueGet = 0;
                settingsModelColorTemperatureDisplayGet = 0;
            }
            if ((dirtyFlags & 0x124L) != 0) {
                if (settingsModel != null) {
                    // read settingsModel.colorTemperatureVisible
                    settingsModelColorTemperatureVisible = settingsModel.getColorTemperatureVisible();
                } else {
                    settingsModelColorTemperatureVisible = null;
                }
                updateRegistration(2, settingsModelColorTemperatureVisible);
                if (settingsModelColorTemperatureVisible != null) {
                    // read settingsModel.colorTemperatureVisible.get()
                    settingsModelColorTemperatureVisibleGet = settingsModelColorTemperatureVisible.get();
                } else {
                    settingsModelColorTemperatureVisibleGet = false;
                }
                // read !settingsModel.colorTemperatureVisible.get()
                notSettingsModelColorTemperatureVisible = !ViewDataBinding.safeUnbox(settingsModelColorTemperatureVisibleGet);
            } else {
                settingsModelColorTemperatureVisible = null;
                settingsModelColorTemperatureVisibleGet = false;
                notSettingsModelColorTemperatureVisible = false;
            }
        } else {
            settingsModelColorTemperatureValueGet = 0;
            settingsModelColorTemperatureDisplayGet = 0;
            settingsModelColorTemperatureVisible = null;
            settingsModelColorTemperatureVisibleGet = false;
            notSettingsModelColorTemperatureVisible = false;
        }
        boolean isColorTemperatureMode;
        float colorTemperatureIconAlpha;
        float colorIconAlpha;
        int lightColorModeColorTemperatureGet;
        ColorModeValue lightColorModeColorMode;
        Integer lightColorModeColor;
        Integer lightColorModeColorTemperature;
        boolean isColorMode;
        int lightColorModeColorGet;
        // Example: lightColorMode changes (bit 0x40) to ColorTemperature mode, so isColorMode is
        // false and isColorTemperatureMode is true, which gives colorIconAlpha 0.5 and
        // colorTemperatureIconAlpha 1.0.
        if ((dirtyFlags & 0x163L) != 0) {
            long lightColorModeFlags = dirtyFlags & 0x140L;
            if (lightColorModeFlags != 0) {
                if (lightColorMode != null) {
                    // read lightColorMode.color
                    lightColorModeColor = lightColorMode.getColor();
                    // read lightColorMode.colorMode
                    lightColorModeColorMode = lightColorMode.getColorMode();
                } else {
                    lightColorModeColorMode = null;
                    lightColorModeColor = null;
                }
                lightColorModeColorGet = ViewDataBinding.safeUnbox(lightColorModeColor);
                // read lightColorMode.colorMode == ColorModeValue.Color
                if (lightColorModeColorMode == ColorModeValue.Color) {
                    isColorMode = true;
                } else {
                    isColorMode = false;
                }
                // read lightColorMode.colorMode == ColorModeValue.ColorTemperature
                if (lightColorModeColorMode == ColorModeValue.ColorTemperature) {
                    isColorTemperatureMode = true;
                } else {
                    isColorTemperatureMode = false;
                }
                boolean isColorModeGet = ViewDataBinding.safeUnbox(isColorMode);
                boolean isColorTemperatureModeGet = ViewDataBinding.safeUnbox(isColorTemperatureMode);
                if (lightColorModeFlags != 0) {
                    dirtyFlags |= isColorModeGet ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x140L) != 0) {
                    dirtyFlags |= isColorTemperatureModeGet ? 4194304L : 2097152L;
                }
                colorTemperatureIconAlpha = 1.0F;
                colorIconAlpha = isColorModeGet ? 1.0F : 0.5F;
                if (!isColorTemperatureModeGet) {
                    colorTemperatureIconAlpha = 0.5F;
                }
            } else {
                lightColorModeColorMode = null;
                isColorTemperatureMode = false;
                isColorMode = false;
                lightColorModeColor = null;
                lightColorModeColorGet = 0;
                // These zeros occur only when settings changed and lightColorMode did not; the
                // alphas are then left unused, because they are applied only under 0x140.
                colorTemperatureIconAlpha = 0.0F;
                colorIconAlpha = 0.0F;
            }
            // Read whenever 0x163 is set, even if lightColorMode did not change, because
            // setTemperatureRangeAndPosition always needs it.
            if (lightColorMode != null) {
                // read lightColorMode.colorTemperature
                lightColorModeColorTemperature = lightColorMode.getColorTemperature();
            } else {
                lightColorModeColorTemperature = null;
            }
            lightColorModeColorTemperatureGet = ViewDataBinding.safeUnbox(lightColorModeColorTemperature);
        } else {
            isColorMode = false;
            isColorTemperatureMode = false;
            lightColorModeColor = null;
            lightColorModeColorMode = null;
            lightColorModeColorTemperature = null;
            lightColorModeColorGet = 0;
            colorTemperatureIconAlpha = 0.0F;
            colorIconAlpha = 0.0F;
            lightColorModeColorTemperatureGet = 0;
        }
        // 0x1c0 includes lightColorMode because the icon tints and label states combine the power
        // value with the mode.
        long powerFlags = dirtyFlags & 0x1c0L;
        boolean powerGetPower;
        boolean notPowered;
        boolean powered;
        if (powerFlags != 0) {
            if (power != null) {
                // read power.power()
                powerGetPower = power.power();
            } else {
                powerGetPower = false;
            }
            if (powerFlags != 0) {
                if (powerGetPower) {
                    // When power is on, bits 0x400 and 0x100000 make the block at 426 recompute
                    // both mode booleans. If only power changed (0x80), the block at 311 was
                    // skipped and left them false.
                    dirtyFlags = dirtyFlags | 0x400L | 0x100000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200L | 0x80000L;
                }
            }
            powered = ViewDataBinding.safeUnbox(powerGetPower);
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (powered) {
                    // When powered, bit 0x1000 asks for the kelvin tint and bit 0x40000 re-reads
                    // the color for the colorModeIcon tint.
                    dirtyFlags = dirtyFlags | 0x1000L | 0x40000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x800L | 0x20000L;
                }
            }
            // notPowered feeds only brightnessDivider, which is updated under 0x180.
            if ((dirtyFlags & 0x180L) != 0) {
                notPowered = !powered;
            } else {
                notPowered = false;
            }
        } else {
            powerGetPower = false;
            powered = false;
            notPowered = false;
        }
        // This refreshes the temperature visibility and re-registers slot 2 so the divider value
        // is current. If the model is null, it falls back to the value read earlier.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (settingsModel != null) {
                settingsModelColorTemperatureVisible = settingsModel.getColorTemperatureVisible();
            }
            updateRegistration(2, settingsModelColorTemperatureVisible);
            notSettingsModelColorTemperatureVisible = !ViewDataBinding.safeUnbox(settingsModelColorTemperatureVisible != null ? settingsModelColorTemperatureVisible.get() : settingsModelColorTemperatureVisibleGet);
        }
        int colorTemperatureIconTint;
        if ((dirtyFlags & 0x141400L) != 0) {
            if ((dirtyFlags & 0x40000L) != 0) {
                lightColorModeColorGet = ViewDataBinding.safeUnbox(lightColorMode != null ? lightColorMode.getColor() : lightColorModeColor);
            }
            if ((0x100400L & dirtyFlags) != 0) {
                ColorModeValue colorModeValue = lightColorMode != null ? lightColorMode.getColorMode() : lightColorModeColorMode;
                if ((dirtyFlags & 0x400L) != 0) {
                    isColorMode = colorModeValue == ColorModeValue.Color;
                }
                if ((dirtyFlags & 0x100000L) != 0) {
                    if (colorModeValue == ColorModeValue.ColorTemperature) {
                        isColorTemperatureMode = true;
                    } else {
                        isColorTemperatureMode = false;
                    }
                }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                // The icon tint is converted from lightColorMode's kelvin value.
                colorTemperatureIconTint = ColorConverter.kelvinToRgb(lightColorMode != null ? lightColorMode.getColorTemperature() : lightColorModeColorTemperature);
            } else {
                colorTemperatureIconTint = 0;
            }
        } else {
            colorTemperatureIconTint = 0;
        }
        long enabledFlags = dirtyFlags & 0x1c0L;
        int colorModeIconTint;
        boolean colorModeLabelEnabled;
        boolean colorTemperatureLabelEnabled;
        if (enabledFlags != 0) {
            // A label is enabled only when power is on and the light is in the matching mode;
            // powerLabel uses the color-temperature result.
            boolean poweredColorMode = powerGetPower ? isColorMode : false;
            // Example: with power off, both icon tints become the thingLightColorDisabled resource
            // color and both labels are disabled, whatever the mode is.
            if (!powered) {
                colorTemperatureIconTint = ViewDataBinding.getColorFromResource(this.powerIcon, com.kakao.i.home.R.color.thingLightColorDisabled);
            }
            colorModeIconTint = powered ? lightColorModeColorGet : ViewDataBinding.getColorFromResource(this.colorModeIcon, com.kakao.i.home.R.color.thingLightColorDisabled);
            boolean poweredColorTemperatureMode = powerGetPower ? isColorTemperatureMode : false;
            colorModeLabelEnabled = ViewDataBinding.safeUnbox(poweredColorMode);
            colorTemperatureLabelEnabled = ViewDataBinding.safeUnbox(poweredColorTemperatureMode);
        } else {
            colorTemperatureIconTint = 0;
            colorModeIconTint = 0;
            colorTemperatureLabelEnabled = false;
            colorModeLabelEnabled = false;
        }
        long dividerFlags = dirtyFlags & 0x13cL;
        // the divider shows when either row is hidden
        boolean powerDividerVisible = dividerFlags != 0L ? notThingModelColorEnabled ? true : notSettingsModelColorTemperatureVisible : false;
        // Bit 0x180 means power changed or a full pass; the row, the sliders and brightnessDivider
        // follow the power state.
        if ((dirtyFlags & 0x180L) != 0) {

                this.colorModeLayout.setEnabled(powered);
                BindingAdapters.setVisibleKeepSpace(this.brightnessDivider, notPowered);
                this.powerLayout.setEnabled(powered);
                this.colorTemperatureSlider.setEnabled(powered);
                this.colorSlider.setEnabled(powered);
        }
        // The click listeners never change, so they are attached only on a full pass.
        if ((0x100L & dirtyFlags) != 0) {

                this.colorModeLayout.setOnClickListener(this.colorClickListener);
                this.powerLayout.setOnClickListener(this.powerClickListener);
        }
        if ((0x118L & dirtyFlags) != 0) {

                BindingAdapters.setVisible(this.colorModeLayout, notThingModelColorEnabled);
        }
        if (enabledFlags != 0) {

                this.colorModeLabel.setEnabled(colorModeLabelEnabled);
                BindingAdapters.setTint(this.colorModeIcon, colorModeIconTint);
                this.powerLabel.setEnabled(colorTemperatureLabelEnabled);
                BindingAdapters.setTint(this.powerIcon, colorTemperatureIconTint);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // View.setAlpha exists only from API level 11.
            if (getBuildSdkInt() >= 11) {

                this.colorModeIcon.setAlpha(colorIconAlpha);
                this.powerIcon.setAlpha(colorTemperatureIconAlpha);
            }
            // colorTemperatureSlider receives the hue from lightColorMode's color and is selected
            // in Color mode; colorSlider is selected in ColorTemperature mode.
            ColorSlider.setHue(this.colorTemperatureSlider, lightColorModeColorGet);
            BindingAdapters.setSelected(this.colorTemperatureSlider, isColorMode);
            BindingAdapters.setSelected(this.colorSlider, isColorTemperatureMode);
        }
        if (dividerFlags != 0) {

                BindingAdapters.setVisible(this.powerDivider, powerDividerVisible);
        }
        if ((dirtyFlags & 0x124L) != 0) {

                BindingAdapters.setVisible(this.powerLayout, notSettingsModelColorTemperatureVisible);
        }
        // The slider-to-model bindings are renewed only when their model is replaced or a full
        // pass runs.
        if ((0x110L & dirtyFlags) != 0) {

                ColorSlider.bindHueControl(this.colorTemperatureSlider, thingModel);
        }
        if ((0x120L & dirtyFlags) != 0) {

                ColorSlider.bindTemperatureControl(this.colorSlider, settingsModel);
        }
        if ((dirtyFlags & 0x163L) != 0) {

                // The current kelvin value, display and value are passed in that order, and any
                // missing input arrives as 0.
                ColorSlider.setTemperatureRangeAndPosition(this.colorSlider, lightColorModeColorTemperatureGet, settingsModelColorTemperatureDisplayGet, settingsModelColorTemperatureValueGet);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // settingsModel
        LightColorTemperatureControl settingsModel = mSettingsModel;
        // thingModel
        LightColorControl thingModel = mThingModel;
        // thingModel != null
        boolean thingModelJavaLangObjectNull = false;
        // settingsModel != null
        boolean settingsModelJavaLangObjectNull = false;



        // The models were copied to locals first, so a concurrent setter cannot null them between
        // the check and the call. Clicks made while the matching model is null do nothing.
        switch(sourceId) {
            case 2: {
                // settingsModel != null
                settingsModelJavaLangObjectNull = (settingsModel) != (null);
                if (settingsModelJavaLangObjectNull) {

                    settingsModel.refreshLightColorTemperature();
                }
                break;
            }
            case 1: {
                // thingModel != null
                thingModelJavaLangObjectNull = (thingModel) != (null);
                if (thingModelJavaLangObjectNull) {

                    thingModel.resetLightColor();
                }
                break;
            }
        }
    }
    //end
}
