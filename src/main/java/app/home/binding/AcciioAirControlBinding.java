/*
 * Binds an AcciioAirViewModel to an air-unit control panel. The panel has power buttons, three
 * tabs (status, temperature, humidity) with their panels, two range seek bars and six nested
 * bindings. When one of the model's observable fields changes, onFieldChange sets that field's bit
 * in mDirtyFlags, and the library schedules executeBindings. executeBindings snapshots and clears
 * the bits, rereads only the fields whose bits are set, writes the results into the views and then
 * runs the nested bindings. Clicks on the power buttons and tabs reach onClick through
 * ClickListener ids and are passed on to the view model. After construction, mDirtyFlags is read
 * and written only under the instance lock.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding.BindingAdapters;
import app.ui.binding.RangeSeekBarBindings;
import app.ui.binding.TextViewBindings;
import callback.ClickListener;
import com.jaygoo.widget.RangeSeekBar;
import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State;
import com.kakao.i.home.data.valueobject.attribute.acciioair.AcciioAirPower;
import com.kakao.i.home.ui.widget.TelraVikModeButton;
import ui.thing.AcciioAirViewModel;

import java.math.BigDecimal;

/**
 * Extends AbstractAirItemBinding, which receives the title and description text views, the header
 * block and three nested bindings from the private constructor. Implements ClickHandler so the six
 * ClickListener objects can call back into onClick.
 */
@SuppressWarnings("unchecked")
public class AcciioAirControlBinding extends AbstractAirItemBinding implements ClickListener.ClickHandler {

    /**
     * Says which layouts are included at which positions of the mapped view array. It is built
     * once in the static block and shared by every instance.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each view sits at a fixed position of the mapped array, and the number in its name is that
     * position: for example, mboundView19 is cast from objectArray[19] in the constructor.
     */
    private final ConstraintLayout mboundView0;
    private final View mboundView1;
    private final TextView mboundView10;
    private final LinearLayout mboundView11;
    private final ImageView mboundView12;
    private final TextView mboundView13;
    private final TextView mboundView14;
    private final LinearLayout mboundView17;
    private final TextView mboundView18;
    private final RangeSeekBar mboundView19;
    /**
     * Nested binding at position 26, included under the header block at position 2. It receives
     * the view model three times, as badge, chip and tag item.
     */
    private final ExtraInformationBinding extraInformation;
    private final LinearLayout mboundView20;
    private final TextView mboundView21;
    private final RangeSeekBar mboundView22;
    private final TelraVikModeButton mboundView3;
    private final TelraVikModeButton mboundView4;
    private final TelraVikModeButton mboundView5;
    private final LinearLayout mboundView6;
    /**
     * Nested binding at position 24, included under mboundView6. That layout is visible only while
     * the power isn't Auto, so this control disappears in Auto mode.
     */
    private final ItemTemperatureBinding temperatureControl;
    /**
     * Nested binding at position 25, also under mboundView6, so it shares the temperature
     * control's visibility.
     */
    private final PowerStateBinding fanSpeedControl;
    private final LinearLayout mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    /**
     * Each callback carries a fixed id that onClick switches on: 1 off, 2 on, 3 auto, 4
     * status tab, 5 temperature tab, 6 humidity tab.
     */
    private final View.OnClickListener autoPowerCallback;
    private final View.OnClickListener statusTabCallback;
    private final View.OnClickListener temperatureTabCallback;
    private final View.OnClickListener humidityTabCallback;
    private final View.OnClickListener onPowerCallback;
    private final View.OnClickListener offPowerCallback;
    // Bits 0-13 mark changed observed fields, 0x4000 the view model and 0x8000 a full rebind.
    private long mDirtyFlags;

    static {
        // 29 matches the count passed to mapBindings, and 28 is the highest position used.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // Arguments: the parent position, the include tags, the positions the included bindings
        // fill, and their layouts. The root at position 0 holds the header, the reachable mask and
        // the reachable information.
        sIncludes.setIncludes(0, new String[]{"layout_thing_header_non_power", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[]{23, 27, 28}, new int[]{R.layout.layout_thing_header_non_power, R.layout.mask_thing_reachable, R.layout.layout_thing_reachable_information});
        sIncludes.setIncludes(2, new String[]{"layout_thing_extra_information"}, new int[]{26}, new int[]{R.layout.layout_thing_extra_information});
        // The temperature and fan-speed controls both hang under position 6, the layout that
        // executeBindings toggles with the power state.
        sIncludes.setIncludes(6, new String[]{"layout_temperature_control", "layout_fan_speed_control"}, new int[]{24, 25}, new int[]{R.layout.layout_temperature_control, R.layout.layout_fan_speed_control});
        sViewsWithIds = null;
    }

    public AcciioAirControlBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree once and returns 29 entries of views and included
        // bindings. The private constructor casts each entry to its type.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 29, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 13 maps to bit 1<<13 = 0x2000. Like every handler below, it counts only a change
     * reported with field id 0; any other id returns false and leaves the flags alone. This bit is
     * outside the 0xcffe mask in executeBindings, so on its own it recomputes no value here, and
     * only the nested bindings run.
     */
    private boolean onChangeReachableInformation(IconPairBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2000L;
            return true;
        }
    }

    /**
     * Local field 12 maps to bit 0x1000, which is also outside the recomputation mask.
     */
    private boolean onChangeReachableMask(TelraVikBinding4 binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
            return true;
        }
    }

    /**
     * Local field 11 maps to 1<<11 = 0x800. The next pass rereads the field and writes it into
     * mTitleText.
     */
    private boolean onChangeViewModelHumidityRangeText2(ObservableField<CharSequence> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
            return true;
        }
    }

    /**
     * Local field 6 maps to 0x40, which refreshes the drawable in mboundView12.
     */
    private boolean onChangeViewModelAutoIcon(ObservableField<Drawable> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
            return true;
        }
    }

    /**
     * Local field 8 maps to 0x100, which refreshes the text of mboundView14.
     */
    private boolean onChangeViewModelAutoOperationText(ObservableField<CharSequence> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
            return true;
        }
    }

    /**
     * Local field 9 maps to 0x200, which refreshes the text of mboundView13.
     */
    private boolean onChangeViewModelAutoStatusText(ObservableField<CharSequence> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
            return true;
        }
    }

    /**
     * Local field 3 maps to 8, which refreshes mDescriptionText.
     */
    private boolean onChangeViewModelTemperatureRangeText2(ObservableField<CharSequence> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
            return true;
        }
    }

    /**
     * Local field 2 maps to 4, which re-renders the three tabs and their panels.
     */
    private boolean onChangeViewModelPanelMode(ObservableField<AcciioAirViewModel.PanelMode> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
        }
    }

    /**
     * Local field 4 maps to 0x10, which refreshes the text of mboundView21.
     */
    private boolean onChangeViewModelHumidityRangeText(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
        }
    }

    /**
     * Local field 10 maps to 0x400, which recomputes the header block's visibility.
     */
    private boolean onChangeViewModelReachable(ObservableField<Reachable> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
            return true;
        }
    }

    /**
     * Local field 7 maps to 0x80, which recomputes the visibility of mboundView1.
     */
    private boolean onChangeViewModelNeedsAttention(ObservableField<Boolean> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
            return true;
        }
    }

    /**
     * Local field 1 maps to 2. This drives the power buttons, the two power-dependent layouts and
     * the state given to the nested bindings.
     */
    private boolean onChangeViewModelState(ObservableField<State.AcciioAir> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
        }
    }

    /**
     * Local field 5 maps to 0x20, which refreshes the text of mboundView18.
     */
    private boolean onChangeViewModelTemperatureRangeText(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
            return true;
        }
    }

    /**
     * Local field 0 maps to 1, which is outside the recomputation mask, like 0x1000 and 0x2000.
     */
    private boolean onChangeHeader(StateBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock first. The nested bindings are then
        // asked outside it, and the first one with work pending ends the check.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mStatusBlock.hasPendingBindings()) {
            return true;
        }
        if (this.temperatureControl.hasPendingBindings()) {
            return true;
        }
        if (this.fanSpeedControl.hasPendingBindings()) {
            return true;
        }
        if (this.extraInformation.hasPendingBindings()) {
            return true;
        }
        if (this.mFooterBlock.hasPendingBindings()) {
            return true;
        }
        if (this.mControlBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores the model before marking 0x4000. That bit is in every value mask, so the next pass
     * rereads every field of the new model and moves each observer onto it. The click listeners
     * hang off 0x8000 alone and are not reattached; they read mViewModel at click time anyway.
     */
    public void setViewModel(AcciioAirViewModel acciioAirViewModel) {
        this.mViewModel = acciioAirViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4000L;
        }
        // Reports the change under id 38, the same id setVariable accepts.
        this.notifyPropertyChanged(38);
        // Schedules a pass instead of binding right away, so several changes in a row collapse
        // into one executeBindings call.
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8000 is part of every mask tested in executeBindings, so
            // any partial bits already pending are covered.
            this.mDirtyFlags = 0x8000L;
        }
        // The nested bindings are invalidated too, so each of them also redoes all of its own work
        // on the next pass.
        this.mStatusBlock.invalidateAll();
        this.temperatureControl.invalidateAll();
        this.fanSpeedControl.invalidateAll();
        this.extraInformation.invalidateAll();
        this.mFooterBlock.invalidateAll();
        this.mControlBlock.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id. Ids 1 to 11 are the same ids that executeBindings passes to
        // updateRegistration. An unknown id returns false, so nothing is marked dirty.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 13: {
                return this.onChangeReachableInformation((IconPairBinding) object, fieldId);
            }
            case 12: {
                return this.onChangeReachableMask((TelraVikBinding4) object, fieldId);
            }
            case 11: {
                return this.onChangeViewModelHumidityRangeText2((ObservableField) object, fieldId);
            }
            case 10: {
                return this.onChangeViewModelReachable((ObservableField) object, fieldId);
            }
            case 9: {
                return this.onChangeViewModelAutoStatusText((ObservableField) object, fieldId);
            }
            case 8: {
                return this.onChangeViewModelAutoOperationText((ObservableField) object, fieldId);
            }
            case 7: {
                return this.onChangeViewModelNeedsAttention((ObservableField) object, fieldId);
            }
            case 6: {
                return this.onChangeViewModelAutoIcon((ObservableField) object, fieldId);
            }
            case 5: {
                return this.onChangeViewModelTemperatureRangeText((ObservableField) object, fieldId);
            }
            case 4: {
                return this.onChangeViewModelHumidityRangeText((ObservableField) object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelTemperatureRangeText2((ObservableField) object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelPanelMode((ObservableField) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelState((ObservableField) object, fieldId);
            }
            // Id 0 falls out of the switch to the header handler below.
            case 0:
        }
        return this.onChangeHeader((StateBinding) object, fieldId);
    }

    @Override
    public final void onClick(int n, View view) {
        // Every id maps to one view-model call, and with no view model set the click is dropped.
        // Example: mboundView9 carries temperatureTabCallback (id 5), so a tap calls
        // selectPanelMode(Temperature). If the model then updates its panel-mode field,
        // onFieldChange sets bit 4 and the tabs re-render.
        switch (n) {
            default: {
                return;
            }
            case 6: {
                AcciioAirViewModel acciioAirViewModel = this.mViewModel;
                boolean hasViewModel = acciioAirViewModel != null;
                if (!hasViewModel) return;
                acciioAirViewModel.selectPanelMode(AcciioAirViewModel.PanelMode.Humidity);
                return;
            }
            case 5: {
                AcciioAirViewModel acciioAirViewModel = this.mViewModel;
                boolean hasViewModel = acciioAirViewModel != null;
                if (!hasViewModel) return;
                acciioAirViewModel.selectPanelMode(AcciioAirViewModel.PanelMode.Temperature);
                return;
            }
            case 4: {
                AcciioAirViewModel acciioAirViewModel = this.mViewModel;
                boolean hasViewModel = acciioAirViewModel != null;
                if (!hasViewModel) return;
                acciioAirViewModel.selectPanelMode(AcciioAirViewModel.PanelMode.Status);
                return;
            }
            case 3: {
                AcciioAirViewModel acciioAirViewModel = this.mViewModel;
                boolean hasViewModel = acciioAirViewModel != null;
                if (!hasViewModel) return;
                acciioAirViewModel.setPower(AcciioAirPower.Auto);
                return;
            }
            case 2: {
                AcciioAirViewModel acciioAirViewModel = this.mViewModel;
                boolean hasViewModel = acciioAirViewModel != null;
                if (!hasViewModel) return;
                acciioAirViewModel.setPower(AcciioAirPower.On);
                return;
            }
            // Id 1 falls out of the switch to the Off call below. Any id outside 1 to 6 returns
            // through default.
            case 1:
        }
        AcciioAirViewModel acciioAirViewModel = this.mViewModel;
        boolean hasViewModel = acciioAirViewModel != null;
        if (!hasViewModel) return;
        acciioAirViewModel.setPower(AcciioAirPower.Off);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The same owner is handed to all six nested bindings after this one, so they observe
        // under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mStatusBlock.setLifecycleOwner(lifecycleOwner);
        this.temperatureControl.setLifecycleOwner(lifecycleOwner);
        this.fanSpeedControl.setLifecycleOwner(lifecycleOwner);
        this.extraInformation.setLifecycleOwner(lifecycleOwner);
        this.mFooterBlock.setLifecycleOwner(lifecycleOwner);
        this.mControlBlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock. A field change that arrives during the
        // pass sets fresh bits and requests another pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AcciioAirViewModel viewModel = this.mViewModel;
        // Initialized here because the humidity block below assigns it only when its bit is set
        // and the field exists.
        CharSequence humidityRangeText2 = null;
        boolean locked;
        State.AcciioAir state;
        boolean notAuto;
        boolean auto;
        boolean off;
        boolean withoutAttention;
        String humidityRangeText;
        boolean on;
        BigDecimal currentMaxTemperature;
        BigDecimal currentMaxHumidity;
        BigDecimal maxHumidity;
        BigDecimal minHumidity;
        boolean unreachable;
        String temperatureRangeText;
        Drawable autoIcon;
        CharSequence autoOperationText;
        CharSequence autoStatusText;
        BigDecimal currentMinHumidity;
        BigDecimal maxTemperature;
        BigDecimal minTemperature;
        Drawable background;
        CharSequence temperatureRangeText2;
        BigDecimal currentMinTemperature;
        boolean humidityMode;
        boolean statusMode;
        boolean temperatureMode;
        // 0xcffe covers bits 1 to 11 plus 0x4000 and 0x8000. If only bits 0, 0x1000 or 0x2000 are
        // set, the else branch leaves every value at its default, and the guarded writes below all
        // skip.
        if ((0xcffeL & dirtyFlags) != 0L) {
            // None of these getter values is observed through updateRegistration, so they are
            // reread only when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xc000L) != 0L) {
                boolean isLocked;
                if (viewModel != null) {
                    minTemperature = viewModel.getMinTemperatureBound();
                    currentMinHumidity = viewModel.getCurrentMinHumidity();
                    maxTemperature = viewModel.getMaxTemperatureBound();
                    currentMaxTemperature = viewModel.getCurrentMaxTemperature();
                    currentMaxHumidity = viewModel.getCurrentMaxHumidity();
                    isLocked = viewModel.isLocked();
                    maxHumidity = viewModel.getMaxHumidityBound();
                    minHumidity = viewModel.getMinHumidityBound();
                    currentMinTemperature = viewModel.getCurrentMinTemperature();
                    background = viewModel.getBackground();
                } else {
                    minTemperature = null;
                    currentMinHumidity = null;
                    maxTemperature = null;
                    currentMaxTemperature = null;
                    currentMaxHumidity = null;
                    maxHumidity = null;
                    minHumidity = null;
                    currentMinTemperature = null;
                    background = null;
                    isLocked = false;
                }
                locked = ViewDataBinding.safeUnbox(isLocked);
            } else {
                minTemperature = null;
                currentMinHumidity = null;
                maxTemperature = null;
                currentMaxTemperature = null;
                currentMaxHumidity = null;
                maxHumidity = null;
                minHumidity = null;
                currentMinTemperature = null;
                background = null;
                locked = false;
            }
            if ((dirtyFlags & 0xc002L) != 0L) {
                ObservableField<State.AcciioAir> stateField;
                if (viewModel != null) {
                    stateField = viewModel.getStateRef();
                } else {
                    stateField = null;
                }
                // Points local field 1's observer at the current field object, or drops it when
                // that object is null, so later changes arrive as id 1.
                this.updateRegistration(1, stateField);
                if (stateField != null) {
                    state = stateField.get();
                } else {
                    state = null;
                }
                AcciioAirPower acciioAirPower;
                if (state != null) {
                    acciioAirPower = state.getAcciioAirPower();
                } else {
                    acciioAirPower = null;
                }
                // A null power (no model, no state, or no power value) gives notAuto true and on,
                // auto and off false. Example: a null state shows mboundView6, hides mboundView7
                // and activates no power button.
                AcciioAirPower autoPower = AcciioAirPower.Auto;
                notAuto = acciioAirPower != autoPower;
                on = acciioAirPower == AcciioAirPower.On;
                auto = acciioAirPower == autoPower;
                off = acciioAirPower == AcciioAirPower.Off;
            } else {
                state = null;
                on = false;
                off = false;
                auto = false;
                notAuto = false;
            }
            if ((dirtyFlags & 0xc004L) != 0L) {
                ObservableField<AcciioAirViewModel.PanelMode> panelModeField;
                if (viewModel != null) {
                    panelModeField = viewModel.getPanelMode();
                } else {
                    panelModeField = null;
                }
                this.updateRegistration(2, panelModeField);
                AcciioAirViewModel.PanelMode panelMode;
                if (panelModeField != null) {
                    panelMode = panelModeField.get();
                } else {
                    panelMode = null;
                }
                // At most one of these is true. A null mode hides all three panels and deactivates
                // every tab.
                temperatureMode = panelMode == AcciioAirViewModel.PanelMode.Temperature;
                statusMode = panelMode == AcciioAirViewModel.PanelMode.Status;
                humidityMode = panelMode == AcciioAirViewModel.PanelMode.Humidity;
            } else {
                humidityMode = false;
                temperatureMode = false;
                statusMode = false;
            }
            if ((dirtyFlags & 0xc008L) != 0L) {
                ObservableField<CharSequence> temperatureRangeText2Field;
                if (viewModel != null) {
                    temperatureRangeText2Field = viewModel.getTemperatureRangeText2();
                } else {
                    temperatureRangeText2Field = null;
                }
                this.updateRegistration(3, temperatureRangeText2Field);
                if (temperatureRangeText2Field != null) {
                    temperatureRangeText2 = temperatureRangeText2Field.get();
                } else {
                    temperatureRangeText2 = null;
                }
            } else {
                temperatureRangeText2 = null;
            }
            if ((dirtyFlags & 0xc010L) != 0L) {
                ObservableField<String> humidityRangeTextField;
                if (viewModel != null) {
                    humidityRangeTextField = viewModel.getHumidityRangeText();
                } else {
                    humidityRangeTextField = null;
                }
                this.updateRegistration(4, humidityRangeTextField);
                if (humidityRangeTextField != null) {
                    humidityRangeText = humidityRangeTextField.get();
                } else {
                    humidityRangeText = null;
                }
            } else {
                humidityRangeText = null;
            }
            if ((dirtyFlags & 0xc020L) != 0L) {
                ObservableField<String> temperatureRangeTextField;
                if (viewModel != null) {
                    temperatureRangeTextField = viewModel.getTemperatureRangeText();
                } else {
                    temperatureRangeTextField = null;
                }
                this.updateRegistration(5, temperatureRangeTextField);
                if (temperatureRangeTextField != null) {
                    temperatureRangeText = temperatureRangeTextField.get();
                } else {
                    temperatureRangeText = null;
                }
            } else {
                temperatureRangeText = null;
            }
            if ((dirtyFlags & 0xc040L) != 0L) {
                ObservableField<Drawable> autoIconField;
                if (viewModel != null) {
                    autoIconField = viewModel.getAutoIcon();
                } else {
                    autoIconField = null;
                }
                this.updateRegistration(6, autoIconField);
                if (autoIconField != null) {
                    autoIcon = autoIconField.get();
                } else {
                    autoIcon = null;
                }
            } else {
                autoIcon = null;
            }
            if ((dirtyFlags & 0xc080L) != 0L) {
                ObservableField<Boolean> needsAttentionField;
                if (viewModel != null) {
                    needsAttentionField = viewModel.getNeedsAttention();
                } else {
                    needsAttentionField = null;
                }
                this.updateRegistration(7, needsAttentionField);
                // A null field or a null value unboxes to false, so withoutAttention becomes true
                // and mboundView1 is shown.
                withoutAttention = !ViewDataBinding.safeUnbox(needsAttentionField != null ? needsAttentionField.get() : null);
            } else {
                withoutAttention = false;
            }
            if ((dirtyFlags & 0xc100L) != 0L) {
                ObservableField<CharSequence> autoOperationTextField;
                if (viewModel != null) {
                    autoOperationTextField = viewModel.getAutoOperationText();
                } else {
                    autoOperationTextField = null;
                }
                this.updateRegistration(8, autoOperationTextField);
                if (autoOperationTextField != null) {
                    autoOperationText = autoOperationTextField.get();
                } else {
                    autoOperationText = null;
                }
            } else {
                autoOperationText = null;
            }
            if ((dirtyFlags & 0xc200L) != 0L) {
                ObservableField<CharSequence> autoStatusTextField;
                if (viewModel != null) {
                    autoStatusTextField = viewModel.getAutoStatusText();
                } else {
                    autoStatusTextField = null;
                }
                this.updateRegistration(9, autoStatusTextField);
                if (autoStatusTextField != null) {
                    autoStatusText = autoStatusTextField.get();
                } else {
                    autoStatusText = null;
                }
            } else {
                autoStatusText = null;
            }
            if ((dirtyFlags & 0xc400L) != 0L) {
                ObservableField<Reachable> reachableField;
                if (viewModel != null) {
                    reachableField = viewModel.observeReachable();
                } else {
                    reachableField = null;
                }
                this.updateRegistration(10, reachableField);
                Reachable reachable;
                if (reachableField != null) {
                    reachable = reachableField.get();
                } else {
                    reachable = null;
                }
                // Reachability counts as normal only when a value exists and isNormal() returns
                // true. A null reachable gives unreachable true, which hides mHeaderBlock.
                unreachable = !ViewDataBinding.safeUnbox(reachable != null ? reachable.isNormal() : false);
            } else {
                unreachable = false;
            }
            if ((dirtyFlags & 0xc800L) != 0L) {
                ObservableField<CharSequence> humidityRangeText2Field;
                if (viewModel != null) {
                    humidityRangeText2Field = viewModel.getHumidityRangeText2();
                } else {
                    humidityRangeText2Field = null;
                }
                this.updateRegistration(11, humidityRangeText2Field);
                if (humidityRangeText2Field != null) {
                    humidityRangeText2 = humidityRangeText2Field.get();
                }
            }
        } else {
            humidityRangeText2 = null;
            temperatureRangeText2 = null;
            minTemperature = null;
            state = null;
            currentMinTemperature = null;
            maxTemperature = null;
            background = null;
            currentMaxTemperature = null;
            currentMinHumidity = null;
            minHumidity = null;
            currentMaxHumidity = null;
            maxHumidity = null;
            autoIcon = null;
            autoStatusText = null;
            autoOperationText = null;
            temperatureRangeText = null;
            humidityRangeText = null;
            on = false;
            unreachable = false;
            off = false;
            auto = false;
            temperatureMode = false;
            statusMode = false;
            humidityMode = false;
            locked = false;
            notAuto = false;
            withoutAttention = false;
        }
        // Each write is guarded by the same mask that computed its value, so a default left over
        // from a skipped block never overwrites a view.
        if ((dirtyFlags & 0xc800L) != 0L) {
            TextViewBindingAdapter.setText(this.mTitleText, humidityRangeText2);
        }
        if ((dirtyFlags & 0xc008L) != 0L) {
            TextViewBindingAdapter.setText(this.mDescriptionText, temperatureRangeText2);
        }
        if ((dirtyFlags & 0xc400L) != 0L) {
            BindingAdapters.setViewVisible(this.mHeaderBlock, !unreachable);
        }
        if ((dirtyFlags & 0xc002L) != 0L) {
            // Within this block auto and notAuto are exact opposites, so exactly one of
            // mboundView6 and mboundView7 is visible.
            this.mStatusBlock.setState(state);
            BindingAdapters.setLayoutVisible(this.mboundView6, notAuto);
            this.temperatureControl.setPower(state);
            this.temperatureControl.setTemperature(state);
            this.fanSpeedControl.setPower(state);
            BindingAdapters.setLayoutVisible(this.mboundView7, auto);
            // setActivated exists only from API 11, so older builds skip only the activation
            // highlight of the buttons.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView3.setActivated(off);
                this.mboundView4.setActivated(on);
                this.mboundView5.setActivated(auto);
            }
        }
        // Runs only on a model change or a full rebind. Every nested binding gets the model, and
        // each seek bar is bound to the model, then given its bounds, then its selected range.
        if ((dirtyFlags & 0xc000L) != 0L) {
            this.mStatusBlock.setViewModel(viewModel);
            this.mControlBlock.setItem(viewModel);
            this.mFooterBlock.setChildModel(viewModel);
            ViewBindingAdapter.setBackground(this.mboundView0, background);
            RangeSeekBarBindings.bindTemperatureRange(this.mboundView19, viewModel);
            RangeSeekBarBindings.setRangeBounds(this.mboundView19, minTemperature, maxTemperature);
            RangeSeekBarBindings.setSelectedRange(this.mboundView19, currentMinTemperature, currentMaxTemperature);
            this.extraInformation.setBadgeItem(viewModel);
            this.extraInformation.setChipItem(viewModel);
            this.extraInformation.setTagItem(viewModel);
            RangeSeekBarBindings.bindHumidityRange(this.mboundView22, viewModel);
            RangeSeekBarBindings.setRangeBounds(this.mboundView22, minHumidity, maxHumidity);
            RangeSeekBarBindings.setSelectedRange(this.mboundView22, currentMinHumidity, currentMaxHumidity);
            // The Auto button carries the lock state as its selected flag. This is separate from
            // its activated flag, which follows the power.
            BindingAdapters.setButtonSelected(this.mboundView5, locked);
            this.temperatureControl.setSchedule(viewModel);
            this.fanSpeedControl.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc080L) != 0L) {
            BindingAdapters.setViewVisible(this.mboundView1, withoutAttention);
        }
        if ((0x8000L & dirtyFlags) != 0L) {
            // Listeners are attached only on a full rebind, which the constructor triggers through
            // invalidateAll.
            this.mboundView10.setOnClickListener(this.humidityTabCallback);
            this.mboundView3.setOnClickListener(this.offPowerCallback);
            this.mboundView4.setOnClickListener(this.onPowerCallback);
            this.mboundView5.setOnClickListener(this.autoPowerCallback);
            this.mboundView8.setOnClickListener(this.statusTabCallback);
            this.mboundView9.setOnClickListener(this.temperatureTabCallback);
        }
        if ((dirtyFlags & 0xc004L) != 0L) {
            // Tabs 10, 8 and 9 and panels 20, 11 and 17 each follow one flag: humidity, status and
            // temperature, in that order.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView10.setActivated(humidityMode);
                this.mboundView8.setActivated(statusMode);
                this.mboundView9.setActivated(temperatureMode);
            }
            TextViewBindings.setBold(this.mboundView10, humidityMode);
            BindingAdapters.setLayoutVisible(this.mboundView11, statusMode);
            BindingAdapters.setLayoutVisible(this.mboundView17, temperatureMode);
            BindingAdapters.setLayoutVisible(this.mboundView20, humidityMode);
            TextViewBindings.setBold(this.mboundView8, statusMode);
            TextViewBindings.setBold(this.mboundView9, temperatureMode);
        }
        if ((0xc040L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView12, autoIcon);
        }
        if ((0xc200L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView13, autoStatusText);
        }
        if ((0xc100L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView14, autoOperationText);
        }
        if ((0xc020L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView18, temperatureRangeText);
        }
        if ((dirtyFlags & 0xc010L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView21, humidityRangeText);
        }
        // The nested bindings run last, after receiving their variables above, so they render with
        // the values set in this pass.
        ViewDataBinding.executeBindingsOn(this.mStatusBlock);
        ViewDataBinding.executeBindingsOn(this.temperatureControl);
        ViewDataBinding.executeBindingsOn(this.fanSpeedControl);
        ViewDataBinding.executeBindingsOn(this.extraInformation);
        ViewDataBinding.executeBindingsOn(this.mFooterBlock);
        ViewDataBinding.executeBindingsOn(this.mControlBlock);
    }

    private AcciioAirControlBinding(DataBindingComponent bindingComponent, View view, Object[] objectArray) {
        // 14 is the number of local observed fields the base class tracks, ids 0 to 13, which
        // matches the cases in onFieldChange.
        super(bindingComponent, view, 14, (TextView) objectArray[16], (TextView) objectArray[15], (LinearLayout) objectArray[2], (StateBinding) objectArray[23], (IconPairBinding) objectArray[28], (TelraVikBinding4) objectArray[27]);
        // All bits start set until invalidateAll at the end narrows them to 0x8000.
        this.mDirtyFlags = -1L;
        // mapBindings found each view through its tag, and the tag is cleared once the view is
        // held in a field.
        this.mTitleText.setTag(null);
        this.mDescriptionText.setTag(null);
        this.mHeaderBlock.setTag(null);
        // Marks these nested bindings as contained, so their rebind requests are routed through
        // this binding.
        this.setContainedBinding(this.mStatusBlock);
        this.setContainedBinding(this.mControlBlock);
        this.setContainedBinding(this.mFooterBlock);
        this.mboundView0 = (ConstraintLayout) objectArray[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) objectArray[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) objectArray[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) objectArray[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ImageView) objectArray[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) objectArray[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) objectArray[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (LinearLayout) objectArray[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) objectArray[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (RangeSeekBar) objectArray[19];
        this.mboundView19.setTag(null);
        this.extraInformation = (ExtraInformationBinding) objectArray[26];
        this.setContainedBinding(this.extraInformation);
        this.mboundView20 = (LinearLayout) objectArray[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) objectArray[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (RangeSeekBar) objectArray[22];
        this.mboundView22.setTag(null);
        this.mboundView3 = (TelraVikModeButton) objectArray[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TelraVikModeButton) objectArray[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TelraVikModeButton) objectArray[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) objectArray[6];
        this.mboundView6.setTag(null);
        this.temperatureControl = (ItemTemperatureBinding) objectArray[24];
        this.setContainedBinding(this.temperatureControl);
        this.fanSpeedControl = (PowerStateBinding) objectArray[25];
        this.setContainedBinding(this.fanSpeedControl);
        this.mboundView7 = (LinearLayout) objectArray[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) objectArray[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) objectArray[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        this.setRootTag(view);
        // The ids passed here are the ones onClick switches on.
        this.autoPowerCallback = new ClickListener(this, 3);
        this.statusTabCallback = new ClickListener(this, 4);
        this.temperatureTabCallback = new ClickListener(this, 5);
        this.humidityTabCallback = new ClickListener(this, 6);
        this.onPowerCallback = new ClickListener(this, 2);
        this.offPowerCallback = new ClickListener(this, 1);
        // Called last, once every field and callback exists, because it touches the nested
        // bindings and schedules the first pass, which attaches the listeners.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int n, Object object) {
        // Accepts only variable id 38, the id setViewModel reports. Any other id returns false and
        // nothing is applied. A value of the wrong type fails the cast with ClassCastException.
        if (38 == n) {
            this.setViewModel((AcciioAirViewModel) object);
            return true;
        }
        return false;
    }
}
