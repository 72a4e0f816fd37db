/*
 * Binds a boiler control card to a BoilerControlViewModel. It watches the view model's observable
 * fields and pushes power state, selected mode, supported modes, reachability and three
 * temperature pickers into its views and into four included child bindings. setViewModel,
 * invalidateAll and onFieldChange record changes as bits in mDirtyFlags. executeBindings then
 * snapshots and clears those bits, reads only the fields whose bits are set, and updates the
 * matching views. Taps travel the other way: six ClickListener objects call onClick with a numeric
 * id, and onClick calls setMode on whichever view model is current at that moment.
 */
package app.home.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.ui.binding.BindingAdapters;
import callback.ClickListener;
import com.google.android.flexbox.FlexboxLayout;
import com.kakao.i.home.R;
import com.kakao.i.home.data.entity.Thing;
import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State;
import com.kakao.i.home.data.valueobject.attribute.BoilerMode;
import com.kakao.i.home.ui.widget.TelraVikModeButton;
import com.kakao.i.home.ui.widget.horizontaltextpicker.HorizontalBigDecimalPicker;
import ui.thing.BoilerControlViewModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * Implements ClickListener.Listener so the ClickListener instances built in the constructor can
 * route taps back to onClick. The views and the included bindings stateControl, extraInfoBinding,
 * telraVik and iconPair are resolved once in the constructor. The final view fields are never
 * reassigned after that.
 */
public class ThingBoilerControlBinding extends ItemHomeBoilerBinding implements ClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_VIEW_IDS;

    static {
        // Declares 31 binding slots. Slot 0 hosts the header, mask and reachable-information
        // layouts in slots 26, 28 and 29, and slot 2 hosts the extra-information layout in slot
        // 27.
        INCLUDES = new ViewDataBinding.IncludedLayouts(31);
        INCLUDES.setIncludes(0, new String[]{"layout_thing_header", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[]{26, 28, 29}, new int[]{R.layout.layout_thing_header, R.layout.mask_thing_reachable, R.layout.layout_thing_reachable_information});
        INCLUDES.setIncludes(2, new String[]{"layout_thing_extra_information"}, new int[]{27}, new int[]{R.layout.layout_thing_extra_information});
        // Lists views that are located by resource id rather than by binding slot; here only the
        // guideline, which lands in slot 30.
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.guideline, 30);
    }

    private final ConstraintLayout rootLayout;
    private final View maskReachableView;
    private final View modeContainerView;
    private final View extraInfoView;
    private final FlexboxLayout modeFlexbox;
    private final RootViewBinding headerBinding;
    private final RootViewBinding reachableInfoBinding;
    private final RootViewBinding reachableMaskBinding;
    private final TelraVikModeButton roomModeButton;
    private final TextView roomLabel;
    private final TextView floorLabel;
    private final TextView waterLabel;
    private final TextView bathLabel;
    private final TextView outdoorLabel;
    private final TextView powerLabel;
    private final ExtraInformationBinding extraInfoBinding;
    private final HorizontalBigDecimalPicker roomPicker;
    private final HorizontalBigDecimalPicker floorPicker;
    private final HorizontalBigDecimalPicker waterPicker;
    private final FlexboxLayout modeButtonsFlexbox;
    private final TelraVikModeButton floorModeButton;
    private final TelraVikModeButton waterModeButton;
    private final TelraVikModeButton bathModeButton;
    private final TelraVikModeButton outdoorModeButton;
    private final TelraVikModeButton reservationModeButton;
    private final View reservationView;
    private final View.OnClickListener roomClickListener;
    private final View.OnClickListener outdoorClickListener;
    private final View.OnClickListener reservationClickListener;
    private final View.OnClickListener floorClickListener;
    private final View.OnClickListener bathClickListener;
    private final View.OnClickListener waterClickListener;
    /**
     * Bits 1 to 512 follow local field ids 0 to 9 in onFieldChange, 1024 marks a new view model
     * and 2048 a full invalidation. The initial -1 marks everything dirty until the constructor's
     * invalidateAll replaces it with 2048. Every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ThingBoilerControlBinding(DataBindingComponent bindingComponent, View root) {
        // Looks up all 31 slots in the inflated tree once, then hands the array to the private
        // constructor, which casts each slot to its view or binding type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, INCLUDES, SPARSE_VIEW_IDS));
    }

    /**
     * Stores the model and sets bit 1024, which every 0xc00-based mask below includes, so the next
     * pass rereads every field from the new model. It then notifies property 38, the same id
     * setVariable accepts, and requests a rebind. A null model is accepted: executeBindings then
     * treats every field as absent and onClick ignores taps.
     */
    public void setViewModel(BoilerControlViewModel boilerControlViewModel) {
        this.viewModel = boilerControlViewModel;
        // The bit is set under the same lock executeBindings holds while it copies and zeroes the
        // flags, so it cannot fall between that read and that clear.
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock; the children are then asked in turn, and any one
        // with pending work makes this binding report pending as well.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.stateControl.hasPendingBindings()) {
            return true;
        }
        if (extraInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (this.telraVik.hasPendingBindings()) {
            return true;
        }
        if (this.iconPair.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which drops any pending field bits. That is enough because
            // 2048 is part of every mask in executeBindings and forces a full recompute. It is
            // also the only bit that attaches the click listeners.
            this.mDirtyFlags = 2048;
        }
        // Children are invalidated too, so the next pass rebinds them fully rather than only the
        // variables this binding pushes into them.
        this.stateControl.invalidateAll();
        extraInfoBinding.invalidateAll();
        this.telraVik.invalidateAll();
        this.iconPair.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 to 7 are the slots executeBindings passes to updateRegistration; 0, 8 and 9 stand
        // for the included bindings given to the super constructor. Any other id returns false,
        // meaning no rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((StateControlBinding) object, fieldId);
            case 1:
                return onChangeRoomValue((ObservableField<BigDecimal>) object, fieldId);
            case 2:
                return onChangeBoilerState((ObservableField<State.Boiler>) object, fieldId);
            case 3:
                return onChangeFloorValue((ObservableField<BigDecimal>) object, fieldId);
            case 4:
                return onChangeBoilerThing((ObservableField<Thing.Boiler>) object, fieldId);
            case 5:
                return onChangePowerSwitch((ObservableField<Boolean>) object, fieldId);
            case 6:
                return onChangeWaterValue((ObservableField<BigDecimal>) object, fieldId);
            case 7:
                return onChangeReachable((ObservableField<Reachable>) object, fieldId);
            case 8:
                return onChangeReachableMask((TelraVikBinding4) object, fieldId);
            case 9:
                return onChangeReachableInfo((IconPairBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler reacts only to fieldId 0, the change of the whole object; any other property id
     * returns false and leaves the flags untouched. Bits 1, 256 and 512 appear in no mask inside
     * executeBindings, so setting them makes hasPendingBindings report true without selecting any
     * block.
     */
    private boolean onChangeHeader(StateControlBinding Header, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Sets bit 2. Registration slot 1 holds the field from getTemperatureField, whose value and
     * list end up in floorPicker.
     */
    private boolean onChangeRoomValue(ObservableField<BigDecimal> RoomValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Sets bit 4, which reruns the state block: power, selected mode and everything derived from
     * them.
     */
    private boolean onChangeBoilerState(ObservableField<State.Boiler> BoilerState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Sets bit 8. Registration slot 3 holds getRoomTemperatureField, whose value and list end up
     * in roomPicker.
     */
    private boolean onChangeFloorValue(ObservableField<BigDecimal> FloorValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Sets bit 16, which reruns the supported-mode and mode-count block.
     */
    private boolean onChangeBoilerThing(ObservableField<Thing.Boiler> BoilerThing, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Sets bit 32. Registration slot 5 holds getNeedsAttention, which drives maskReachableView.
     */
    private boolean onChangePowerSwitch(ObservableField<Boolean> PowerSwitch, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Sets bit 64, which resubmits the water range and value to waterPicker.
     */
    private boolean onChangeWaterValue(ObservableField<BigDecimal> WaterValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Sets bit 128, which recomputes container visibility from the reachable state.
     */
    private boolean onChangeReachable(ObservableField<Reachable> Reachable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeReachableMask(TelraVikBinding4 ReachableMask, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeReachableInfo(IconPairBinding ReachableInfo, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Runs in three phases. It reads the values selected by the dirty bits, derives the picker and
     * mode flags, then applies each group of view updates under the same mask that produced its
     * values. Values whose mask is clear stay at defaults, and their view updates are skipped too.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a change arriving during the pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // A local copy keeps one view model for the whole pass even if setViewModel runs at the
        // same time.
        BoilerControlViewModel viewModel = this.viewModel;
        BoilerMode boilerMode;
        boolean powerOn;
        boolean roomSelected;
        boolean waterSelected;
        boolean waterSupported;
        boolean noControllableMode;
        boolean atMostFourModes;
        boolean atMostThreeModes;
        boolean outdoorSupported;
        boolean floorSupported;
        boolean roomSupported;
        boolean atMostOneMode;
        boolean bathSupported;
        boolean attentionCleared;
        boolean roomPickerAllowed;
        BigDecimal waterTemperature;
        List<BigDecimal> temperatureList;
        boolean floorSelected;
        boolean powerEnabled;
        List<BigDecimal> roomTemperatureList;
        BigDecimal roomTemperature;
        BigDecimal temperature;
        List<BigDecimal> waterRange;
        boolean unreachable;
        boolean atMostTwoModes;
        State.Boiler state;
        boolean outdoorSelected;
        ColorStateList orangeColor;
        boolean bathSelected;
        boolean reservationSelected;
        Drawable background;
        boolean power;
        // 0xcfe covers bits 2 to 128 plus 1024 and 2048. When none of them is set, the final else
        // block gives every value a default and only the children's bindings run.
        if ((dirtyFlags & 0xcfeL) != 0L) {
            if ((dirtyFlags & 0xc02L) != 0L) {
                ObservableField<BigDecimal> temperatureField;
                if (viewModel != null) {
                    temperatureField = viewModel.getTemperatureField();
                    temperatureList = viewModel.getTemperatureList();
                } else {
                    temperatureField = null;
                    temperatureList = null;
                }
                // updateRegistration moves the observer from the previously registered field to
                // this one, and passing null drops it. After a view model swap, changes to the old
                // model's field stop marking this binding dirty.
                updateRegistration(1, temperatureField);
                if (temperatureField != null) {
                    temperature = temperatureField.get();
                } else {
                    temperature = null;
                }
            } else {
                temperature = null;
                temperatureList = null;
            }
            long stateDirty = dirtyFlags & 0xc04L;
            if (stateDirty != 0L) {
                ObservableField<State.Boiler> stateField;
                if (viewModel != null) {
                    stateField = viewModel.getStateRef();
                } else {
                    stateField = null;
                }
                updateRegistration(2, stateField);
                if (stateField != null) {
                    state = stateField.get();
                } else {
                    state = null;
                }
                Boolean powerValue;
                if (state != null) {
                    // power() feeds powerOn and the labels and pickers. getPower() can be null;
                    // safeUnbox turns null into false, and the result, powerEnabled, enables the
                    // mode buttons.
                    power = state.power();
                    powerValue = state.getPower();
                    boilerMode = state.getBoilerMode();
                } else {
                    power = false;
                    boilerMode = null;
                    powerValue = null;
                }
                powerOn = ViewDataBinding.safeUnbox(power);
                powerEnabled = ViewDataBinding.safeUnbox(powerValue);
                // Each flag matches one mode. A missing state leaves boilerMode null, so all six
                // flags are false.
                floorSelected = boilerMode == BoilerMode.Floor;
                reservationSelected = boilerMode == BoilerMode.Reservation;
                roomSelected = boilerMode == BoilerMode.Room;
                waterSelected = boilerMode == BoilerMode.Water;
                bathSelected = boilerMode == BoilerMode.Bath;
                outdoorSelected = boilerMode == BoilerMode.Outdoor;
                // 0x20000 and 0x80000 mark a powered-on boiler for the picker checks below
                if (stateDirty != 0L) {
                    // These derived bits exist only in the local dirtyFlags copy and are never
                    // written back to mDirtyFlags, so they last for this pass only. Power off gets
                    // 0x10000 and 0x40000 instead.
                    if (powerOn) {
                        dirtyFlags = dirtyFlags | 0x20000L | 0x80000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10000L | 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xc04L) != 0L) {
                    // Records the room-selection outcome as bit 2097152 or 1048576 in the local
                    // flags; the next statement does the same for water with 32768 or 16384.
                    dirtyFlags |= roomSelected ? 2097152L : 1048576L;
                }
                if ((dirtyFlags & 0xc04L) != 0L) {
                    dirtyFlags |= waterSelected ? 32768L : 16384L;
                }
            } else {
                // Defaults for the case where neither the state nor the view model changed. The
                // state-driven view updates below are gated on the same mask, so these defaults
                // never reach a view.
                bathSelected = false;
                outdoorSelected = false;
                state = null;
                power = false;
                boilerMode = null;
                powerOn = false;
                waterSelected = false;
                roomSelected = false;
                floorSelected = false;
                reservationSelected = false;
                powerEnabled = false;
            }
            if ((dirtyFlags & 0xc08L) != 0L) {
                ObservableField<BigDecimal> roomTemperatureField;
                if (viewModel != null) {
                    roomTemperatureField = viewModel.getRoomTemperatureField();
                    roomTemperatureList = viewModel.getRoomTemperatureList();
                } else {
                    roomTemperatureField = null;
                    roomTemperatureList = null;
                }
                // Registration slot 3: the value read here and the list from
                // getRoomTemperatureList are submitted to roomPicker at the end of the pass.
                updateRegistration(3, roomTemperatureField);
                if (roomTemperatureField != null) {
                    roomTemperature = roomTemperatureField.get();
                } else {
                    roomTemperature = null;
                }
            } else {
                roomTemperature = null;
                roomTemperatureList = null;
            }
            long thingDirty = dirtyFlags & 0xc10L;
            if (thingDirty != 0L) {
                ObservableField<Thing.Boiler> boilerThingField;
                if (viewModel != null) {
                    boilerThingField = viewModel.getThingState();
                } else {
                    boilerThingField = null;
                }
                updateRegistration(4, boilerThingField);
                Thing.Boiler boilerThing;
                if (boilerThingField != null) {
                    boilerThing = boilerThingField.get();
                } else {
                    boilerThing = null;
                }
                boolean roomModeSupported;
                boolean outdoorModeSupported;
                boolean floorModeSupported;
                boolean bathModeSupported;
                boolean waterModeSupported;
                int controllableModeSize;
                // A null thing counts as zero controllable modes with every mode unsupported,
                // which makes noControllableMode true and shows modeButtonsFlexbox.
                if (boilerThing != null) {
                    waterModeSupported = boilerThing.isSupportedBoilerMode(BoilerMode.Water);
                    controllableModeSize = boilerThing.getControllableModeSize();
                    roomModeSupported = boilerThing.isSupportedBoilerMode(BoilerMode.Room);
                    outdoorModeSupported = boilerThing.isSupportedBoilerMode(BoilerMode.Outdoor);
                    floorModeSupported = boilerThing.isSupportedBoilerMode(BoilerMode.Floor);
                    bathModeSupported = boilerThing.isSupportedBoilerMode(BoilerMode.Bath);
                } else {
                    bathModeSupported = false;
                    waterModeSupported = false;
                    controllableModeSize = 0;
                    roomModeSupported = false;
                    outdoorModeSupported = false;
                    floorModeSupported = false;
                }
                waterSupported = ViewDataBinding.safeUnbox(waterModeSupported);
                // Example with 3 controllable modes: atMostOneMode false, atMostTwoModes false,
                // atMostThreeModes true, atMostFourModes true, noControllableMode false. That
                // leaves modeContainerView inactive, extraInfoView active, modeFlexbox shown and
                // modeButtonsFlexbox hidden.
                atMostOneMode = controllableModeSize <= 1;
                noControllableMode = controllableModeSize == 0;
                atMostFourModes = controllableModeSize <= 4;
                atMostThreeModes = controllableModeSize <= 3;
                atMostTwoModes = controllableModeSize <= 2;
                roomSupported = ViewDataBinding.safeUnbox(roomModeSupported);
                outdoorSupported = ViewDataBinding.safeUnbox(outdoorModeSupported);
                floorSupported = ViewDataBinding.safeUnbox(floorModeSupported);
                bathSupported = ViewDataBinding.safeUnbox(bathModeSupported);
                if (thingDirty != 0L) {
                    // Records outdoor support as bit 8192 or 4096 in the local flags for this
                    // pass.
                    dirtyFlags |= outdoorSupported ? 8192L : 4096L;
                }
            } else {
                bathSupported = false;
                atMostOneMode = false;
                atMostTwoModes = false;
                atMostThreeModes = false;
                atMostFourModes = false;
                roomSupported = false;
                noControllableMode = false;
                waterSupported = false;
                outdoorSupported = false;
                floorSupported = false;
            }
            if ((dirtyFlags & 0xc20L) != 0L) {
                ObservableField<Boolean> needsAttentionField;
                if (viewModel != null) {
                    needsAttentionField = viewModel.getNeedsAttention();
                } else {
                    needsAttentionField = null;
                }
                updateRegistration(5, needsAttentionField);
                // safeUnbox maps a null Boolean to false, so a missing field or a null value
                // yields attentionCleared true and shows maskReachableView.
                attentionCleared = !ViewDataBinding.safeUnbox(needsAttentionField != null ? needsAttentionField.get() : null);
            } else {
                attentionCleared = false;
            }
            if ((dirtyFlags & 0xc40L) != 0L) {
                ObservableField<BigDecimal> waterTemperatureField;
                if (viewModel != null) {
                    waterTemperatureField = viewModel.getWaterTemperatureField();
                    waterRange = viewModel.getWaterRange();
                } else {
                    waterTemperatureField = null;
                    waterRange = null;
                }
                updateRegistration(6, waterTemperatureField);
                if (waterTemperatureField != null) {
                    waterTemperature = waterTemperatureField.get();
                } else {
                    waterTemperature = null;
                }
            } else {
                waterTemperature = null;
                waterRange = null;
            }
            // Color and background come from plain getters with no registration, so they refresh
            // only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xc00L) != 0L && viewModel != null) {
                orangeColor = viewModel.getOrangeColor();
                background = viewModel.getBackground();
            } else {
                orangeColor = null;
                background = null;
            }
            if ((dirtyFlags & 0xc80L) != 0L) {
                ObservableField<Reachable> reachableField;
                if (viewModel != null) {
                    reachableField = viewModel.observeReachable();
                } else {
                    reachableField = null;
                }
                updateRegistration(7, reachableField);
                Reachable reachable;
                if (reachableField != null) {
                    reachable = reachableField.get();
                } else {
                    reachable = null;
                }
                // A null Reachable counts as not normal, so unreachable becomes true and the
                // container is hidden.
                boolean reachableNormal = ViewDataBinding.safeUnbox(reachable != null ? reachable.isNormal() : false);
                // Each branch starts roomPickerAllowed at true; the check after this whole block
                // clears it when the power-on bit is absent or the mode is Outdoor.
                roomPickerAllowed = true;
                unreachable = !reachableNormal;
            } else {
                roomPickerAllowed = true;
                unreachable = false;
            }
        } else {
            // Reached when no observed field, view model or invalidation bit is set; every value
            // gets a default, and the gated view updates below do not run.
            roomPickerAllowed = true;
            unreachable = false;
            bathSelected = false;
            outdoorSelected = false;
            powerEnabled = false;
            orangeColor = null;
            power = false;
            boilerMode = null;
            powerOn = false;
            waterSelected = false;
            roomSelected = false;
            state = null;
            background = null;
            floorSelected = false;
            reservationSelected = false;
            atMostTwoModes = false;
            atMostThreeModes = false;
            atMostFourModes = false;
            roomSupported = false;
            noControllableMode = false;
            waterSupported = false;
            outdoorSupported = false;
            floorSupported = false;
            bathSupported = false;
            atMostOneMode = false;
            attentionCleared = false;
            roomTemperatureList = null;
            roomTemperature = null;
            temperatureList = null;
            temperature = null;
            waterRange = null;
            waterTemperature = null;
        }
        long thingDirty = dirtyFlags & 0xc10L;
        // Parsed as (thingDirty and outdoorSupported) ? atMostFourModes : false. Outdoor supported
        // with 5 modes gives false, and with 4 modes gives true.
        boolean outdoorButtonVisible = thingDirty != 0L && outdoorSupported ? atMostFourModes : false;
        long stateDirty = dirtyFlags & 0xc04L;
        boolean waterPickerVisible;
        boolean roomPickerVisible;
        if (stateDirty != 0L) {
            // waterPicker is activated for Water or Bath, roomPicker for Room or Outdoor; with no
            // state both are false.
            waterPickerVisible = waterSelected ? true : bathSelected;
            roomPickerVisible = roomSelected ? true : outdoorSelected;
        } else {
            waterPickerVisible = false;
            roomPickerVisible = false;
        }
        // Worked cases: power on with mode Water sets 0x80000 and the mode is not Bath, so the
        // result is true. Power on with mode Bath gives false, leaving waterPicker activated but
        // disabled. Power off sets 0x40000 instead, so the result is false.
        boolean waterPickerAllowed = (dirtyFlags & 0x80000L) != 0L && boilerMode != BoilerMode.Bath;
        // 0x20000 is set only when the state was reread with power on. Without it, or in Outdoor
        // mode, the room picker is not allowed. In Outdoor mode the picker is therefore activated
        // but disabled.
        if ((dirtyFlags & 0x20000L) == 0L || boilerMode == BoilerMode.Outdoor) {
            roomPickerAllowed = false;
        }
        boolean roomPickerEnabled;
        boolean waterPickerEnabled;
        if (stateDirty != 0L) {
            // Both pickers need powerOn and their allowed flag. Example: power on, mode Room gives
            // roomPickerEnabled true and waterPickerEnabled true, since Room is neither Bath nor
            // Outdoor.
            waterPickerEnabled = powerOn ? waterPickerAllowed : false;
            roomPickerEnabled = !powerOn ? false : roomPickerAllowed;
        } else {
            roomPickerEnabled = false;
            waterPickerEnabled = false;
        }
        if ((dirtyFlags & 0xc80L) != 0L) {
            // The container is shown only while the reachable state reports normal.
            BindingAdapters.setVisible(this.container, !unreachable);
        }
        if ((dirtyFlags & 0xc00L) != 0L) {
            // The same view model is handed to each child under its variable names and to the
            // three pickers as their callback target. This runs only on a new view model or
            // invalidation.
            this.stateControl.setStateViewModel(viewModel);
            this.stateControl.setControlItem(viewModel);
            this.stateControl.setDeviceItem(viewModel);
            this.iconPair.setItem(viewModel);
            this.telraVik.setChildModel(viewModel);
            ViewBindingAdapter.setBackground(this.rootLayout, background);
            extraInfoBinding.setBadgeItem(viewModel);
            extraInfoBinding.setChipItem(viewModel);
            extraInfoBinding.setTagItem(viewModel);
            HorizontalBigDecimalPicker.setTextColors(this.roomPicker, orangeColor);
            HorizontalBigDecimalPicker.bindValueCallback(this.roomPicker, viewModel);
            HorizontalBigDecimalPicker.setTextColors(this.floorPicker, orangeColor);
            HorizontalBigDecimalPicker.bindSelectCallback(this.floorPicker, viewModel);
            HorizontalBigDecimalPicker.setTextColors(this.waterPicker, orangeColor);
            HorizontalBigDecimalPicker.bindStateCallback(this.waterPicker, viewModel);
        }
        if (stateDirty != 0L) {
            // Labels and pickers are enabled from powerOn, powerLabel from the raw power value,
            // and the six mode buttons from powerEnabled.
            this.stateControl.setState(state);
            this.roomModeButton.setEnabled(powerEnabled);
            this.roomLabel.setEnabled(powerOn);
            BindingAdapters.setActivated(this.roomLabel, roomSelected);
            this.floorLabel.setEnabled(powerOn);
            BindingAdapters.setActivated(this.floorLabel, floorSelected);
            this.waterLabel.setEnabled(powerOn);
            BindingAdapters.setActivated(this.waterLabel, waterSelected);
            BindingAdapters.setActivated(this.bathLabel, bathSelected);
            BindingAdapters.setActivated(this.outdoorLabel, outdoorSelected);
            this.powerLabel.setEnabled(power);
            BindingAdapters.setActivated(this.powerLabel, reservationSelected);
            // Enabled and activated are separate: roomPicker can be activated for Outdoor mode
            // while roomPickerEnabled keeps it disabled.
            this.roomPicker.setEnabled(roomPickerEnabled);
            BindingAdapters.setPickerActivated(this.roomPicker, roomPickerVisible);
            this.floorPicker.setEnabled(powerOn);
            BindingAdapters.setPickerActivated(this.floorPicker, floorSelected);
            this.waterPicker.setEnabled(waterPickerEnabled);
            BindingAdapters.setPickerActivated(this.waterPicker, waterPickerVisible);
            this.floorModeButton.setEnabled(powerEnabled);
            this.waterModeButton.setEnabled(powerEnabled);
            this.bathModeButton.setEnabled(powerEnabled);
            this.outdoorModeButton.setEnabled(powerEnabled);
            this.reservationModeButton.setEnabled(powerEnabled);
            // View.setActivated exists only from API level 11, so older builds skip these calls.
            // Activation follows one mode flag per button: room button Outdoor, floor button Room,
            // water button Floor, bath button Water, outdoor button Bath, reservation button
            // Outdoor.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.roomModeButton.setActivated(outdoorSelected);
                this.floorModeButton.setActivated(roomSelected);
                this.waterModeButton.setActivated(floorSelected);
                this.bathModeButton.setActivated(waterSelected);
                this.outdoorModeButton.setActivated(bathSelected);
                this.reservationModeButton.setActivated(outdoorSelected);
            }
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            // Uses attentionCleared as computed above, so the mask is shown when needsAttention is
            // false, null or unregistered.
            BindingAdapters.setVisible(this.maskReachableView, attentionCleared);
        }
        if (thingDirty != 0L) {
            // Layout for the mode count: two or fewer activates modeContainerView, three or fewer
            // activates extraInfoView, four or fewer shows modeFlexbox, and exactly zero shows
            // modeButtonsFlexbox.
            BindingAdapters.setActivated(this.modeContainerView, atMostTwoModes);
            BindingAdapters.setActivated(this.extraInfoView, atMostThreeModes);
            BindingAdapters.setVisible(this.modeFlexbox, atMostFourModes);
            // The mode buttons also receive setActivated from the state block above. When the
            // thing and the state are both dirty in one pass, these support-flag calls run last.
            BindingAdapters.setActivated(this.roomModeButton, outdoorSupported);
            BindingAdapters.setVisible(this.modeButtonsFlexbox, noControllableMode);
            BindingAdapters.setActivated(this.floorModeButton, roomSupported);
            BindingAdapters.setActivated(this.waterModeButton, floorSupported);
            BindingAdapters.setActivated(this.bathModeButton, waterSupported);
            BindingAdapters.setActivated(this.outdoorModeButton, bathSupported);
            BindingAdapters.setActivated(this.reservationModeButton, outdoorButtonVisible);
            BindingAdapters.setActivated(this.reservationView, atMostOneMode);
        }
        // Listeners are attached only on invalidateAll. onClick reads this.viewModel when the
        // click arrives, so swapping the view model needs no reattachment.
        if ((dirtyFlags & 0x800L) != 0L) {
            // Tap routing through onClick: room button id 6 sets Outdoor, floor button id 1 sets
            // Room, water button id 2 sets Floor, bath button id 3 sets Water, outdoor button id 4
            // sets Bath, and reservation button id 5 sets Outdoor.
            this.roomModeButton.setOnClickListener(this.bathClickListener);
            this.floorModeButton.setOnClickListener(this.floorClickListener);
            this.waterModeButton.setOnClickListener(this.waterClickListener);
            this.bathModeButton.setOnClickListener(this.roomClickListener);
            this.outdoorModeButton.setOnClickListener(this.outdoorClickListener);
            this.reservationModeButton.setOnClickListener(this.reservationClickListener);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            // When the view model is null, a null list and a null value are submitted, because
            // both were defaulted in the read phase.
            HorizontalBigDecimalPicker.submitValues(this.roomPicker, roomTemperatureList, roomTemperature, Boolean.TRUE);
        }
        if ((dirtyFlags & 0xc02L) != 0L) {
            HorizontalBigDecimalPicker.submitValues(this.floorPicker, temperatureList, temperature, Boolean.TRUE);
        }
        if ((dirtyFlags & 0xc40L) != 0L) {
            HorizontalBigDecimalPicker.submitValues(this.waterPicker, waterRange, waterTemperature, Boolean.TRUE);
        }
        // Runs after this binding has pushed new variables into each child, so each child flushes
        // its own pending changes in the same frame, on every pass.
        ViewDataBinding.executeBindingsOn(this.stateControl);
        ViewDataBinding.executeBindingsOn(extraInfoBinding);
        ViewDataBinding.executeBindingsOn(this.telraVik);
        ViewDataBinding.executeBindingsOn(this.iconPair);
    }

    private ThingBoilerControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor gets 10 local field slots, matching onFieldChange cases 0 to 9. It
        // also gets the container from slot 2, the guideline from slot 30, and the included
        // bindings from slots 26, 29 and 28.
        super(bindingComponent, root, 10, (LinearLayout) bindings[2], (Guideline) bindings[30], (StateControlBinding) bindings[26], (IconPairBinding) bindings[29], (TelraVikBinding4) bindings[28]);
        // Each view's tag is cleared once its slot has been read, so the view no longer carries
        // the lookup tag.
        this.container.setTag(null);
        modeFlexbox = (FlexboxLayout) bindings[12];
        modeFlexbox.setTag(null);
        modeContainerView = (View) bindings[10];
        modeContainerView.setTag(null);
        extraInfoView = (View) bindings[11];
        extraInfoView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        maskReachableView = (View) bindings[1];
        maskReachableView.setTag(null);
        reservationModeButton = (TelraVikModeButton) bindings[8];
        reservationModeButton.setTag(null);
        outdoorModeButton = (TelraVikModeButton) bindings[7];
        outdoorModeButton.setTag(null);
        bathModeButton = (TelraVikModeButton) bindings[6];
        bathModeButton.setTag(null);
        waterModeButton = (TelraVikModeButton) bindings[5];
        waterModeButton.setTag(null);
        powerLabel = (TextView) bindings[19];
        powerLabel.setTag(null);
        outdoorLabel = (TextView) bindings[18];
        outdoorLabel.setTag(null);
        bathLabel = (TextView) bindings[17];
        bathLabel.setTag(null);
        waterLabel = (TextView) bindings[16];
        waterLabel.setTag(null);
        floorLabel = (TextView) bindings[15];
        floorLabel.setTag(null);
        roomLabel = (TextView) bindings[14];
        roomLabel.setTag(null);
        roomModeButton = (TelraVikModeButton) bindings[13];
        roomModeButton.setTag(null);
        waterPicker = (HorizontalBigDecimalPicker) bindings[22];
        waterPicker.setTag(null);
        floorPicker = (HorizontalBigDecimalPicker) bindings[21];
        floorPicker.setTag(null);
        roomPicker = (HorizontalBigDecimalPicker) bindings[20];
        roomPicker.setTag(null);
        modeButtonsFlexbox = (FlexboxLayout) bindings[3];
        modeButtonsFlexbox.setTag(null);
        reservationView = (View) bindings[9];
        reservationView.setTag(null);
        // Slot 27 is the extra-information layout included under slot 2; registering it as
        // contained makes it follow this binding's rebinds and lifecycle owner.
        extraInfoBinding = (ExtraInformationBinding) bindings[27];
        setContainedBinding(this.extraInfoBinding);
        // Slots 23 to 25 are bound only when the view exists in the inflated layout; otherwise the
        // field stays null.
        headerBinding = bindings[23] != null ? RootViewBinding.bind((View) bindings[23]) : null;
        reachableInfoBinding = bindings[24] != null ? RootViewBinding.bind((View) bindings[24]) : null;
        reachableMaskBinding = bindings[25] != null ? RootViewBinding.bind((View) bindings[25]) : null;
        floorModeButton = (TelraVikModeButton) bindings[4];
        floorModeButton.setTag(null);
        // Registers the three children passed to the super constructor as contained bindings,
        // alongside extraInfoBinding.
        setContainedBinding(this.stateControl);
        setContainedBinding(this.iconPair);
        setContainedBinding(this.telraVik);
        setRootTag(root);
        // The ids passed here must match the cases in onClick.
        roomClickListener = new ClickListener(this, 3);
        outdoorClickListener = new ClickListener(this, 4);
        reservationClickListener = new ClickListener(this, 5);
        floorClickListener = new ClickListener(this, 1);
        bathClickListener = new ClickListener(this, 6);
        waterClickListener = new ClickListener(this, 2);
        // Must stay last: invalidateAll and the first pass use the listeners and child bindings
        // assigned above, and flag 2048 makes that pass attach the listeners.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean hasViewModel = false;
        switch (sourceId) {
            case 1: {
                BoilerControlViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    viewModel.setMode(BoilerMode.Room);
                }
                return;
            }
            case 2: {
                BoilerControlViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    viewModel.setMode(BoilerMode.Floor);
                }
                return;
            }
            case 3: {
                BoilerControlViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    viewModel.setMode(BoilerMode.Water);
                }
                return;
            }
            case 4: {
                BoilerControlViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    viewModel.setMode(BoilerMode.Bath);
                }
                return;
            }
            case 5: {
                BoilerControlViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    viewModel.setMode(BoilerMode.Outdoor);
                }
                return;
            }
            case 6: {
                BoilerControlViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    viewModel.setMode(BoilerMode.Outdoor);
                }
                return;
            }
        }
        return;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id but 38, telling the caller this binding does not hold that
        // variable.
        if (38 != variableId) return false;
        setViewModel((BoilerControlViewModel) variable);
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed to each child so their observation follows the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.stateControl.setLifecycleOwner(lifecycleOwner);
        extraInfoBinding.setLifecycleOwner(lifecycleOwner);
        this.telraVik.setLifecycleOwner(lifecycleOwner);
        this.iconPair.setLifecycleOwner(lifecycleOwner);
    }
}
