/*
 * Binds an air-conditioner view model to a card made of a root ConstraintLayout, a plain mask
 * view, a LinearLayout of controls and eight contained child bindings. Setting the view model, or
 * a change in one of its registered observables (reachability, the state reference,
 * needsAttention), ORs a bit into dirtyFlags and requests a rebind. executeBindings then copies
 * and clears those bits under the lock, recomputes only the sections whose masks match, and pushes
 * the results into views and child variables. It finishes by flushing each child's pending
 * bindings. invalidateAll and setLifecycleOwner fan out to the same children the constructor
 * registers.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.ui.binding.BindingAdapters;
import ui.thing.AirConditionerViewModel;

import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State;
import com.kakao.i.home.data.valueobject.attribute.DeviceMode;

public class AirConditionerThingBinding extends AirConditionerItemBinding  {

    /**
     * Include table for mapBindings: slot 0 (the root) includes the header, mask and
     * reachable-information layouts at binding indices 3, 9 and 10, and slot 2 (the control row)
     * includes the five control and extra-information layouts at indices 4 to 8. The size 11
     * covers the highest index, 10.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(11);
    static {
        INCLUDES.setIncludes(0, new String[]{"layout_thing_header", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[]{3, 9, 10}, new int[]{com.kakao.i.home.R.layout.layout_thing_header, com.kakao.i.home.R.layout.mask_thing_reachable, com.kakao.i.home.R.layout.layout_thing_reachable_information});
        INCLUDES.setIncludes(2, new String[]{"layout_device_mode_control", "layout_temperature_control", "layout_fan_speed_control", "layout_toggle_item_control", "layout_thing_extra_information"}, new int[]{4, 5, 6, 7, 8}, new int[]{com.kakao.i.home.R.layout.layout_device_mode_control, com.kakao.i.home.R.layout.layout_temperature_control, com.kakao.i.home.R.layout.layout_fan_speed_control, com.kakao.i.home.R.layout.layout_toggle_item_control, com.kakao.i.home.R.layout.layout_thing_extra_information});
    }
    /**
     * Null means no extra views are mapped by ID; views are reached only through the indices in
     * the include table and the tagged root children.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private final ConstraintLayout rootLayout;
    private final View reachableMask;
    private final FlexboxControlBinding deviceModeControl;
    private final ItemTemperatureBinding temperatureControl;
    private final PowerStateBinding fanSpeedControl;
    private final ValueTextBinding toggleItemControl;
    private final ExtraInformationBinding thingExtraInformation;

    /**
     * Pending-work bits: 0x2 reachability, 0x4 state reference, 0x8 needsAttention, 0x40 view
     * model, 0x80 full invalidation; 0x1, 0x10 and 0x20 come from the other change handlers.
     * Starts at -1 and is replaced by 0x80 when the constructor calls invalidateAll; every later
     * read and write holds the lock on this.
     */
    private long dirtyFlags = -1L;

    public AirConditionerThingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills an 11-entry array with the tagged views and the
        // inflated include bindings, which the private constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
    }

    private AirConditionerThingBinding(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // Index 2 is the control row, 3 the header include, 10 and 9 the reachable-information and
        // mask includes; the 6 is the number of local observable slots that onFieldChange
        // dispatches on (0 to 5).
        super(bindingComponent, root, 6,
            (LinearLayout) bindings[2],
            (StateControlBinding) bindings[3],
            (ReachableInformationBinding) bindings[10],
            (MaskReachableBinding) bindings[9]
            );
        // Tags are cleared once mapping is done, and each include binding is registered as
        // contained in this one.
        this.layout.setTag(null);
        setContainedBinding(this.actionButtons);
        setContainedBinding(this.iconBinding);
        setContainedBinding(this.footerBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // bindings[1] is the plain mask view whose visibility follows needsAttention, while
        // bindings[0] is the root that receives the background drawable.
        this.reachableMask = (View) bindings[1];
        this.reachableMask.setTag(null);
        this.deviceModeControl = (FlexboxControlBinding) bindings[4];
        setContainedBinding(deviceModeControl);
        this.temperatureControl = (ItemTemperatureBinding) bindings[5];
        setContainedBinding(temperatureControl);
        this.fanSpeedControl = (PowerStateBinding) bindings[6];
        setContainedBinding(fanSpeedControl);
        this.toggleItemControl = (ValueTextBinding) bindings[7];
        setContainedBinding(toggleItemControl);
        this.thingExtraInformation = (ExtraInformationBinding) bindings[8];
        setContainedBinding(thingExtraInformation);
        setRootTag(root);
        // Sets 0x80 and schedules the first pass, so views are filled with defaults even if no
        // view model is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock; the children are asked afterwards, outside it,
        // returning true at the first one with pending work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.actionButtons.hasPendingBindings()) {
            return true;
        }
        if (deviceModeControl.hasPendingBindings()) {
            return true;
        }
        if (temperatureControl.hasPendingBindings()) {
            return true;
        }
        if (fanSpeedControl.hasPendingBindings()) {
            return true;
        }
        if (toggleItemControl.hasPendingBindings()) {
            return true;
        }
        if (thingExtraInformation.hasPendingBindings()) {
            return true;
        }
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.iconBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: pending bits are replaced by 0x80, which every mask in
            // executeBindings contains, so all sections recompute.
            dirtyFlags = 0x80L;
        }
        this.actionButtons.invalidateAll();
        deviceModeControl.invalidateAll();
        temperatureControl.invalidateAll();
        fanSpeedControl.invalidateAll();
        toggleItemControl.invalidateAll();
        thingExtraInformation.invalidateAll();
        this.footerBinding.invalidateAll();
        this.iconBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each contained child gets the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.actionButtons.setLifecycleOwner(lifecycleOwner);
        deviceModeControl.setLifecycleOwner(lifecycleOwner);
        temperatureControl.setLifecycleOwner(lifecycleOwner);
        fanSpeedControl.setLifecycleOwner(lifecycleOwner);
        toggleItemControl.setLifecycleOwner(lifecycleOwner);
        thingExtraInformation.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
        this.iconBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot index passed to updateRegistration: slot 1 is
        // viewModel.observeReachable(), slot 2 the state reference, slot 3 needsAttention. Each
        // handler reacts only to fieldId 0, the whole-value change, and returns true so a rebind
        // is scheduled.
        switch (localFieldId) {
        case 0 :
            return onChangeThingHeader((ThingHeaderBinding) object, fieldId);
        case 1 :
            return onChangeReachable((ObservableField<Reachable>) object, fieldId);
        case 2 :
            return onChangeAirConditioner((ObservableField<State.AirConditioner>) object, fieldId);
        case 3 :
            return onChangePowerState((ObservableField<Boolean>) object, fieldId);
        case 4 :
            return onChangeReachableMask((MaskReachableBinding) object, fieldId);
        case 5 :
            return onChangeReachableInformation((ReachableInformationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThingHeader(ThingHeaderBinding ThingHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 selects the reachability section (mask 0xc2) on the next pass.
     */
    private boolean onChangeReachable(ObservableField<Reachable> Reachable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 selects the state-reference section (mask 0xc4).
     */
    private boolean onChangeAirConditioner(ObservableField<State.AirConditioner> AirConditioner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Receives needsAttention changes from slot 3; bit 0x8 selects the mask-visibility section
     * (mask 0xc8).
     */
    private boolean onChangePowerState(ObservableField<Boolean> PowerState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReachableMask(MaskReachableBinding ReachableMask, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReachableInformation(ReachableInformationBinding ReachableInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean statePowerPowerJavaLangBooleanUnboxed = false;
        boolean reachableJNormal = false;
        com.kakao.i.home.data.valueobject.State.AirConditioner airConditionerViewModelStateRef = null;
        boolean airConditionerViewModelIsModeSpeedControllableStateRefMode = false;
        Boolean statePowerPower = null;
        boolean airConditionerViewModelIsModeAllowedStateRefModeObjectRBool = false;
        boolean airConditionerViewModelIsModeAllowedStateRefMode = false;
        boolean airConditionerViewModelIsModeSpeedControllableStateRefModeObjectRBool = false;
        DeviceMode stateRefMode = null;
        Boolean needsAttention = null;
        androidx.databinding.ObservableField<Boolean> airConditionerViewModelNeedsAttention = null;
        boolean airConditionerViewModelIsModeAllowedStateRefModeObjectRBoolObjectROBool = false;
        Reachable reachable = null;
        androidx.databinding.ObservableField<Reachable> airConditionerViewModelObserveReachable = null;
        Drawable airConditionerViewModelBackground = null;
        androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.State.AirConditioner> stateRef = null;
        boolean airConditionerViewModelObserveReachableJ1 = false;
        // Read once into a local so every section sees the same instance; with a null view model
        // each value keeps the default declared above.
        AirConditionerViewModel airConditionerViewModel = mViewModel;

        // 0xce is the union of the four section masks below. Example: after setViewModel only 0x40
        // is set, and 0x40 is in each of 0xc2, 0xc4, 0xc8 and 0xc0, so all four sections run.
        if ((dirtyFlags & 0xceL) != 0) {


            if ((dirtyFlags & 0xc2L) != 0) {

                    if (airConditionerViewModel != null) {
                        // read viewModel.observeReachable()
                        airConditionerViewModelObserveReachable = airConditionerViewModel.observeReachable();
                    }
                    // Re-registering slot 1 moves the listener to the current observable, so later
                    // set() calls on it reach onChangeReachable; a null observable leaves the slot
                    // unwatched.
                    updateRegistration(1, airConditionerViewModelObserveReachable);


                    if (airConditionerViewModelObserveReachable != null) {
                        // read viewModel.observeReachable().get()
                        reachable = airConditionerViewModelObserveReachable.get();
                    }
                    // With no reachable value, reachableJNormal stays false.
                    if (reachable != null) {
                        // read viewModel.observeReachable().get().isNormal()
                        reachableJNormal = reachable.isNormal();
                    }


                    // read !viewModel.observeReachable().get().isNormal()
                    airConditionerViewModelObserveReachableJ1 = !reachableJNormal;
                }
            // Runs when the state reference changes (0x4), the view model changes (0x40) or
            // everything is invalidated (0x80).
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (airConditionerViewModel != null) {
                        // read viewModel.stateRef
                        stateRef = airConditionerViewModel.getStateRef();
                    }
                    // Slot 2 tracks the state reference; a new State.AirConditioner set into it
                    // raises bit 0x4.
                    updateRegistration(2, stateRef);


                    if (stateRef != null) {
                        // read viewModel.stateRef.get()
                        airConditionerViewModelStateRef = stateRef.get();
                    }


                    // Mode and power stay null without a state. Power is then unboxed with
                    // safeUnbox, null becoming false, and negated, so a missing power value yields
                    // true.
                    if (airConditionerViewModelStateRef != null) {
                        // read viewModel.stateRef.get().getMode()
                        stateRefMode = airConditionerViewModelStateRef.getMode();
                        // read viewModel.stateRef.get().getPower()
                        statePowerPower = airConditionerViewModelStateRef.getPower();
                    }


                    // Both checks receive the mode, which is null when there is no state; with no
                    // view model both stay false and their negations become true.
                    if (airConditionerViewModel != null) {
                        // read viewModel.isModeAllowed(viewModel.stateRef.get().getMode())
                        airConditionerViewModelIsModeAllowedStateRefMode = airConditionerViewModel.isModeAllowed(stateRefMode);
                        // read viewModel.isModeTemperatureControllable(viewModel.stateRef.get().getMode())
                        airConditionerViewModelIsModeSpeedControllableStateRefMode = airConditionerViewModel.isModeTemperatureControllable(stateRefMode);
                    }


                    // read !viewModel.isModeAllowed(viewModel.stateRef.get().getMode())
                    airConditionerViewModelIsModeAllowedStateRefModeObjectRBool = airConditionerViewModelIsModeAllowedStateRefMode ? false : true;
                    // read !viewModel.isModeTemperatureControllable(viewModel.stateRef.get().getMode())
                    airConditionerViewModelIsModeSpeedControllableStateRefModeObjectRBool = airConditionerViewModelIsModeSpeedControllableStateRefMode ? false : true;
                    // read safeUnbox(viewModel.stateRef.get().getPower())
                    statePowerPowerJavaLangBooleanUnboxed = ViewDataBinding.safeUnbox(statePowerPower);


                    // read !safeUnbox(viewModel.stateRef.get().getPower())
                    statePowerPowerJavaLangBooleanUnboxed = !statePowerPowerJavaLangBooleanUnboxed;

                }
            // Runs on needsAttention (0x8), a new view model or full invalidation.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (airConditionerViewModel != null) {
                        // read viewModel.needsAttention
                        airConditionerViewModelNeedsAttention = airConditionerViewModel.getNeedsAttention();
                    }
                    // Slot 3 tracks needsAttention; its value is unboxed with null as false and
                    // negated, so null or false needsAttention yields true for the mask.
                    updateRegistration(3, airConditionerViewModelNeedsAttention);


                    if (airConditionerViewModelNeedsAttention != null) {
                        // read viewModel.needsAttention.get()
                        needsAttention = airConditionerViewModelNeedsAttention.get();
                    }


                    // read !safeUnbox(viewModel.needsAttention.get())
                    airConditionerViewModelIsModeAllowedStateRefModeObjectRBoolObjectROBool = !ViewDataBinding.safeUnbox(needsAttention);
                }
            // The background is read without any registration, so it refreshes only with a new
            // view model or a full invalidation (mask 0xc0).
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (airConditionerViewModel != null) {
                        // read viewModel.background
                        airConditionerViewModelBackground = airConditionerViewModel.getBackground();
                    }
                }
            }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The double negation hands the layout the isNormal result itself; a missing reachable
            // value passes false.
            BindingAdapters.setVisible(this.layout, !airConditionerViewModelObserveReachableJ1);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Every child receives the same view model object under its own variable name; the
            // root takes the background drawable, which is null when no view model is set.
            this.actionButtons.setDeviceItem( airConditionerViewModel);
            this.actionButtons.setStateViewModel( airConditionerViewModel);
            this.actionButtons.setControlItem( airConditionerViewModel);
            this.iconBinding.setItem( airConditionerViewModel);
            this.footerBinding.setChildModel( airConditionerViewModel);
            ViewBindingAdapter.setBackground(this.rootLayout, airConditionerViewModelBackground);
            this.deviceModeControl.setViewModel( airConditionerViewModel);
            this.temperatureControl.setSchedule( airConditionerViewModel);
            this.fanSpeedControl.setViewModel( airConditionerViewModel);
            this.toggleItemControl.setViewModel( airConditionerViewModel);
            this.thingExtraInformation.setBadgeItem( airConditionerViewModel);
            this.thingExtraInformation.setChipItem( airConditionerViewModel);
            this.thingExtraInformation.setTagItem( airConditionerViewModel);
        }
        // Temperature is disabled from the negated isModeTemperatureControllable, and fan speed from the
        // negated isModeAllowed. The toggle item is disabled unless power is true.
        if ((dirtyFlags & 0xc4L) != 0) {

            // Example: a mode for which isModeTemperatureControllable is true and isModeAllowed is
            // false gives temperatureControl enabled false and fanSpeedControl enabled true; both
            // controls also receive the whole state object.
            this.actionButtons.setState( airConditionerViewModelStateRef);
            this.temperatureControl.setEnabled( airConditionerViewModelIsModeSpeedControllableStateRefModeObjectRBool);
            this.temperatureControl.setPower( airConditionerViewModelStateRef);
            this.temperatureControl.setTemperature( airConditionerViewModelStateRef);
            this.fanSpeedControl.setEnabled( airConditionerViewModelIsModeAllowedStateRefModeObjectRBool);
            this.fanSpeedControl.setPower( airConditionerViewModelStateRef);
            // Gets the negated power: true power gives false, and false or missing power gives
            // true.
            this.toggleItemControl.setChecked( statePowerPowerJavaLangBooleanUnboxed);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            BindingAdapters.setVisible(this.reachableMask, airConditionerViewModelIsModeAllowedStateRefModeObjectRBoolObjectROBool);
        }
        // Each child runs its pending bindings now, after its variables were assigned above, so
        // the whole card updates in this one pass.
        ViewDataBinding.executeBindingsOn(this.actionButtons);
        ViewDataBinding.executeBindingsOn(this.deviceModeControl);
        ViewDataBinding.executeBindingsOn(this.temperatureControl);
        ViewDataBinding.executeBindingsOn(this.fanSpeedControl);
        ViewDataBinding.executeBindingsOn(this.toggleItemControl);
        ViewDataBinding.executeBindingsOn(this.thingExtraInformation);
        ViewDataBinding.executeBindingsOn(this.footerBinding);
        ViewDataBinding.executeBindingsOn(this.iconBinding);
    }

    /**
     * Only variable id 38 is accepted; any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setViewModel((AirConditionerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is allowed because every read in executeBindings is null-guarded. Bit 0x40 is in every
     * section mask, so a new model makes the next pass re-read and re-register all three
     * observables.
     */
    public void setViewModel(@Nullable AirConditionerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }


}
