/*
 * Binds an air purifier card to its view model: the card background, an attention mask,
 * reachability-driven visibility and six included layouts, among them the header and the mode and
 * fan speed controls. Three observable fields taken from the view model (state, needs-attention
 * flag, reachability) are registered under local ids 0, 2 and 5. Those fields, the view model
 * setter and changes reported by the includes each set a bit in mDirtyFlags and schedule a pass.
 * executeBindings then snapshots and clears the bits, recomputes only the values whose masks
 * match, and finally runs every include's own bindings.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.ui.binding.BindingAdapters;
import ui.thing.AirPurifierViewModel;

public class AirPurifierThingBinding extends AirPurifierItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View maskView;
    /**
     * These three includes sit in slots 4, 5 and 6 and are held here; header, maskReachable and
     * reachableInformation are inherited fields.
     */
    private final FlexboxControlBinding deviceModeControlBinding;
    private final PowerStateBinding fanSpeedControlBinding;
    private final ExtraInformationBinding extraInformationBinding;
    /**
     * Bit set of pending work: 0x1 state field, 0x2 header include, 0x4 needs-attention field, 0x8
     * mask include, 0x10 reachable-information include, 0x20 reachable field, 0x40 view model,
     * 0x80 full invalidate. After this initializer it is read and changed only inside synchronized
     * (this), and the constructor's invalidateAll replaces the all-ones start value with 0x80.
     */
    private long mDirtyFlags = -1L;

    static {
        // Nine slots: 0 root ConstraintLayout, 1 mask view, 2 LinearLayout container, 3 header, 4
        // device mode control, 5 fan speed control, 6 extra information, 7 mask include, 8
        // reachable-information include. The private constructor casts bindings[] by these
        // indices, so both must change together.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Each call lists the includes nested under one parent slot; the name, target slot and
        // layout arrays are read in matching order.
        sIncludes.setIncludes(0, new String[]{"layout_thing_header", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[]{3, 7, 8}, new int[]{R.layout.layout_thing_header, R.layout.mask_thing_reachable, R.layout.layout_thing_reachable_information});
        sIncludes.setIncludes(2, new String[]{"layout_device_mode_control", "layout_fan_speed_control", "layout_thing_extra_information"}, new int[]{4, 5, 6}, new int[]{R.layout.layout_device_mode_control, R.layout.layout_fan_speed_control, R.layout.layout_thing_extra_information});
        sViewsWithIds = null;
    }

    public AirPurifierThingBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange case 4. Only fieldId 0 sets bit 0x10 and returns true, which
     * lets a rebind be scheduled; any other id returns false.
     */
    private boolean onChangeReachableInformation(ReachableInformationBinding reachableInformation, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Case 3 of onFieldChange; fieldId 0 sets bit 0x8.
     */
    private boolean onChangeMaskReachable(MaskReachableBinding maskReachable, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Case 5: sets 0x20, which matches only masks 0xE5 and 0xE0, so the next pass recomputes
     * reachability and root visibility and nothing else.
     */
    private boolean onChangeReachable(ObservableField<Reachable> reachable, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Case 2: sets 0x4, which matches only 0xE5 and 0xC4, so the next pass updates just the mask
     * view's visibility.
     */
    private boolean onChangeVisibilityFlag(ObservableField<Boolean> visible, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Case 0: sets 0x1, selecting the 0xC1 branches that re-read the state and pass it to the
     * header and fan speed control.
     */
    private boolean onChangeAirPurifier(ObservableField<State.AirPurifier> airPurifier, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Case 1, for the header include. Bit 0x2 is in none of the masks executeBindings tests, so
     * the pass it causes only runs each include's executeBindingsOn.
     */
    private boolean onChangeHeader(StateControlBinding header, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 is in every mask executeBindings tests, so setting a view model re-reads every
     * value; 38 is the same variable id setVariable accepts.
     */
    public void setAirPurifierViewModel(AirPurifierViewModel airPurifier) {
        this.mViewModel = airPurifier;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first under the lock, then each include in turn; the first one
        // with pending work ends the check.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (deviceModeControlBinding.hasPendingBindings()) {
            return true;
        }
        if (fanSpeedControlBinding.hasPendingBindings()) {
            return true;
        }
        if (extraInformationBinding.hasPendingBindings()) {
            return true;
        }
        if (maskReachable.hasPendingBindings()) {
            return true;
        }
        if (reachableInformation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x80 is in every tested mask, so it alone forces every branch
        // and covers any narrower bits that were pending.
        synchronized (this) {
            mDirtyFlags = 128L;
        }
        // Includes are invalidated too, so their own views are fully rebound when
        // executeBindingsOn reaches them below.
        header.invalidateAll();
        deviceModeControlBinding.invalidateAll();
        fanSpeedControlBinding.invalidateAll();
        extraInformationBinding.invalidateAll();
        maskReachable.invalidateAll();
        reachableInformation.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id maps to one handler and one dirty bit; an unknown id returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeAirPurifier((ObservableField<State.AirPurifier>) object, fieldId);

            case 1:
                return onChangeHeader((StateControlBinding) object, fieldId);

            case 2:
                return onChangeVisibilityFlag((ObservableField<Boolean>) object, fieldId);

            case 3:
                return onChangeMaskReachable((MaskReachableBinding) object, fieldId);

            case 4:
                return onChangeReachableInformation((ReachableInformationBinding) object, fieldId);

            case 5:
                return onChangeReachable((ObservableField<Reachable>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each of the six includes as well as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        deviceModeControlBinding.setLifecycleOwner(lifecycleOwner);
        fanSpeedControlBinding.setLifecycleOwner(lifecycleOwner);
        extraInformationBinding.setLifecycleOwner(lifecycleOwner);
        maskReachable.setLifecycleOwner(lifecycleOwner);
        reachableInformation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock: a change landing during this pass sets fresh bits and
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Defaults for skipped branches; each value is written to views only under the same mask
        // that computes it, so a skipped default is never applied.
        boolean notRunning = false;
        boolean unreachable = false;
        boolean visibilityFlag = false;
        Drawable rootBackground = null;
        AirPurifierViewModel viewModel = this.mViewModel;
        State.AirPurifier data = null;
        // 0xE5 is the union of the four inner masks. Example: a needs-attention change alone sets
        // 0x4; 0x4 & 0xE5 is nonzero, but of the inner tests only 0xC4 matches, so only
        // visibilityFlag is recomputed.
        if ((dirtyFlags & 0xE5L) != 0L) {
            ObservableField<State.AirPurifier> airPurifier = null;
            if ((dirtyFlags & 0xC1L) != 0L) {
                if (viewModel != null) {
                    airPurifier = viewModel.getStateRef();
                }
                // Registering on every pass keeps slot 0 tied to the current view model's state
                // field; with no view model the reference passed is null.
                updateRegistration(0, airPurifier);
                data = airPurifier != null ? airPurifier.get() : null;
                // && binds tighter than ?:, so the condition is view model and state both
                // non-null. With either missing the inner value is false and notRunning becomes
                // true; otherwise it is the negation of isSpeedControllable().
                notRunning = !(viewModel != null && data != null ? data.isSpeedControllable() : false);
            }
            if ((dirtyFlags & 0xC4L) != 0L) {
                ObservableField<Boolean> visibilityFlagRef = null;
                if (viewModel != null) {
                    visibilityFlagRef = viewModel.getNeedsAttention();
                }
                updateRegistration(2, visibilityFlagRef);
                // safeUnbox maps a null Boolean to false, so a missing view model, field or value
                // gives visibilityFlag true.
                visibilityFlag = !safeUnbox(visibilityFlagRef != null ? visibilityFlagRef.get() : null);
            }
            if ((dirtyFlags & 0xE0L) != 0L) {
                ObservableField<Reachable> reachableRef = null;
                if (viewModel != null) {
                    reachableRef = viewModel.observeReachable();
                }
                updateRegistration(5, reachableRef);
                Reachable reachable = reachableRef != null ? reachableRef.get() : null;
                // Same null handling: no view model, no field or no value all give unreachable
                // true, so root is bound with false below.
                unreachable = !safeUnbox(reachable != null ? reachable.isNormal() : false);
            }
            if ((dirtyFlags & 0xC0L) != 0L) {
                if (viewModel != null) {
                    rootBackground = viewModel.getBackground();
                }
            }
        }
        if ((dirtyFlags & 0xE0L) != 0L) {
            BindingAdapters.bindVisibility(root, !unreachable);
        }
        // Runs only when the view model was set or everything was invalidated; each include
        // receives the same view model object through its own setters.
        if ((dirtyFlags & 0xC0L) != 0L) {
            header.setDeviceItem(viewModel);
            header.setControlItem(viewModel);
            header.setStateViewModel(viewModel);
            reachableInformation.setViewModel(viewModel);
            maskReachable.setViewModel(viewModel);
            // rootBackground stays null when there is no view model.
            ViewBindingAdapter.setBackground(rootLayout, rootBackground);
            deviceModeControlBinding.setViewModel(viewModel);
            fanSpeedControlBinding.setViewModel(viewModel);
            extraInformationBinding.setChipItem(viewModel);
            extraInformationBinding.setTagItem(viewModel);
            extraInformationBinding.setBadgeItem(viewModel);
        }
        // The header and fan speed control receive the state object itself, or null when there is
        // no view model or no value.
        if ((dirtyFlags & 0xC1L) != 0L) {
            header.setState(data);
            fanSpeedControlBinding.setEnabled(notRunning);
            fanSpeedControlBinding.setPower(data);
        }
        if ((dirtyFlags & 0xC4L) != 0L) {
            BindingAdapters.bindVisibility(maskView, visibilityFlag);
        }
        // Runs whatever the flags, so every include applies the values set above and its own
        // pending changes.
        ViewDataBinding.executeBindingsOn(header);
        ViewDataBinding.executeBindingsOn(deviceModeControlBinding);
        ViewDataBinding.executeBindingsOn(fanSpeedControlBinding);
        ViewDataBinding.executeBindingsOn(extraInformationBinding);
        ViewDataBinding.executeBindingsOn(maskReachable);
        ViewDataBinding.executeBindingsOn(reachableInformation);
    }

    private AirPurifierThingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 6 is the count of local observable ids, matching cases 0 to 5 of onFieldChange; slots 2,
        // 3, 8 and 7 go to the superclass constructor.
        super(bindingComponent, view, 6, (LinearLayout) bindings[2], (StateControlBinding) bindings[3], (ReachableInformationBinding) bindings[8], (MaskReachableBinding) bindings[7]);
        root.setTag(null);
        setContainedBinding(header);
        setContainedBinding(reachableInformation);
        setContainedBinding(maskReachable);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        maskView = (View) bindings[1];
        maskView.setTag(null);
        deviceModeControlBinding = (FlexboxControlBinding) bindings[4];
        setContainedBinding(deviceModeControlBinding);
        fanSpeedControlBinding = (PowerStateBinding) bindings[5];
        setContainedBinding(fanSpeedControlBinding);
        extraInformationBinding = (ExtraInformationBinding) bindings[6];
        setContainedBinding(extraInformationBinding);
        // Tags the root view with this binding after the inflation tags on the bound views were
        // cleared.
        setRootTag(view);
        // Sets 0x80 and requests the first pass, so the card is fully bound even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 38 is handled; other ids return false and change nothing. A non-null
        // value of another type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (38 == variableId) {
            setAirPurifierViewModel((AirPurifierViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
