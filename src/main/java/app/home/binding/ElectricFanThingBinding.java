/*
 * Binds an ElectricFanViewModel to a fan card. It collects the root, mask, container and five
 * included sub-bindings from the view tree, watches three observable fields of the view model, and
 * pushes the view model and fan state into those sub-bindings. Changes arrive through
 * onFieldChange as bits in mDirtyFlags: bit 1 << localFieldId for a field, 0x40 for a new view
 * model and 0x80 for a full refresh. executeBindings takes and clears these bits, updates the
 * affected views and children, then runs every child's pending bindings.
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

import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.ui.binding.BindingAdapters;
import ui.thing.ElectricFanViewModel;

public class ElectricFanThingBinding extends ElectricFanItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // Eight slots: root 0, mask 1, container 2, and the included bindings in slots 3 to 7.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_thing_header", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[]{3, 6, 7}, new int[]{com.kakao.i.home.R.layout.layout_thing_header, com.kakao.i.home.R.layout.mask_thing_reachable, com.kakao.i.home.R.layout.layout_thing_reachable_information});
        // The view in slot 2 holds the speed-control and extra-information layouts, bound into
        // slots 4 and 5.
        includedLayouts.setIncludes(2, new String[]{"layout_fan_speed_control", "layout_thing_extra_information"}, new int[]{4, 5}, new int[]{com.kakao.i.home.R.layout.layout_fan_speed_control, com.kakao.i.home.R.layout.layout_thing_extra_information});
        // No views are looked up by id alone, so mapBindings receives null here.
        sViewsWithIds = null;
    }

    private final ExtraInformationBinding extraInformationBinding;
    private final View maskView;
    private final PowerStateBinding fanSpeedControlBinding;
    private final ConstraintLayout rootLayout;

    public ElectricFanThingBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ElectricFanThingBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // 6 is the number of local field ids, 0 to 5, that onFieldChange handles; each cast must
        // match the type in that slot.
        super(dataBindingComponent, view, 6, (LinearLayout) bindings[2], (StateControlBinding) bindings[3], (IconPairBinding) bindings[7], (TelraVikBinding4) bindings[6]);
        reachableWarning.setTag(null);
        setContainedBinding(headerBinding);
        setContainedBinding(iconPairBinding);
        setContainedBinding(controlBinding);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        maskView = (View) bindings[1];
        maskView.setTag(null);
        // Slot 4's binding is kept in this class and registered as contained, so it rebinds with
        // the card.
        fanSpeedControlBinding = (PowerStateBinding) bindings[4];
        setContainedBinding(fanSpeedControlBinding);
        extraInformationBinding = (ExtraInformationBinding) bindings[5];
        setContainedBinding(extraInformationBinding);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Each onChange handler sets 1 << localFieldId (16 for id 4) only when fieldId is 0, meaning
     * the whole object changed; other property ids return false.
     */
    private boolean onChangeExtraInfoBinding(IconPairBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeReachableBinding(TelraVikBinding4 binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeReachable(ObservableField<Reachable> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeLoading(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeFanState(ObservableField<State.ElectricFan> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeHeaderBinding(StateControlBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Sets 0x40, which every mask in executeBindings includes, so all branches rerun with the new
     * view model on the scheduled pass.
     */
    public void setViewModel(ElectricFanViewModel electricFanViewModel) {
        this.viewModel = electricFanViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (fanSpeedControlBinding.hasPendingBindings()) {
            return true;
        }
        if (extraInformationBinding.hasPendingBindings()) {
            return true;
        }
        if (controlBinding.hasPendingBindings()) {
            return true;
        }
        if (iconPairBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask in executeBindings, so this one bit reruns every branch;
            // existing field bits are overwritten.
            this.mDirtyFlags = 128;
        }
        headerBinding.invalidateAll();
        fanSpeedControlBinding.invalidateAll();
        extraInformationBinding.invalidateAll();
        controlBinding.invalidateAll();
        iconPairBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 2 and 5 are the view-model fields registered in executeBindings; ids 1, 3 and 4
        // take child bindings. Any other id returns false.
        if (localFieldId == 0) {
            return onChangeFanState((ObservableField) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeHeaderBinding((StateControlBinding) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeLoading((ObservableField) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeReachableBinding((TelraVikBinding4) object, fieldId);
        }
        if (localFieldId == 4) {
            return onChangeExtraInfoBinding((IconPairBinding) object, fieldId);
        }
        if (localFieldId != 5) {
            return false;
        }
        return onChangeReachable((ObservableField) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        fanSpeedControlBinding.setLifecycleOwner(lifecycleOwner);
        extraInformationBinding.setLifecycleOwner(lifecycleOwner);
        controlBinding.setLifecycleOwner(lifecycleOwner);
        iconPairBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock keeps updates that arrive mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ElectricFanViewModel electricFanViewModel = this.viewModel;
        State.ElectricFan fanState;
        boolean attentionNotNeeded;
        boolean unreachable;
        Drawable drawable;
        // 0xe5 is bits 0, 2 and 5 plus 0x40 and 0x80; when none is set, every local keeps its null
        // or false default.
        if ((dirtyFlags & 0xe5L) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<State.ElectricFan> stateRef = electricFanViewModel != null ? electricFanViewModel.getStateRef() : null;
                updateRegistration(0, stateRef);
                if (stateRef != null) {
                    fanState = stateRef.get();
                } else {
                    fanState = null;
                }
            } else {
                fanState = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // The value comes from getNeedsAttention, and a null value unboxes to false, so
                // attentionNotNeeded becomes true.
                ObservableField<Boolean> loading = electricFanViewModel != null ? electricFanViewModel.getNeedsAttention() : null;
                updateRegistration(2, loading);
                attentionNotNeeded = !ViewDataBinding.safeUnbox(loading != null ? loading.get() : null);
            } else {
                attentionNotNeeded = false;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<Reachable> observableField = electricFanViewModel != null ? electricFanViewModel.observeReachable() : null;
                updateRegistration(5, observableField);
                Reachable reachable;
                if (observableField != null) {
                    reachable = observableField.get();
                } else {
                    reachable = null;
                }
                // A null Reachable counts as not normal, so the card is treated as unreachable.
                unreachable = !ViewDataBinding.safeUnbox(reachable != null ? reachable.isNormal() : false);
            } else {
                unreachable = false;
            }
            // The background is taken once per view model or full refresh and is not observed.
            if ((dirtyFlags & 0xc0L) != 0 && electricFanViewModel != null) {
                drawable = electricFanViewModel.getBackground();
            } else {
                drawable = null;
            }
        } else {
            fanState = null;
            attentionNotNeeded = false;
            unreachable = false;
            drawable = null;
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // reachableWarning is visible only while reachability is normal.
            BindingAdapters.bindVisibility(reachableWarning, !unreachable);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The header receives the same view model under three variables; each child redraws
            // during its executeBindingsOn call below.
            headerBinding.setStateViewModel(electricFanViewModel);
            headerBinding.setControlItem(electricFanViewModel);
            headerBinding.setDeviceItem(electricFanViewModel);
            iconPairBinding.setItem(electricFanViewModel);
            controlBinding.setChildModel(electricFanViewModel);
            ViewBindingAdapter.setBackground(rootLayout, drawable);
            fanSpeedControlBinding.setViewModel(electricFanViewModel);
            extraInformationBinding.setBadgeItem(electricFanViewModel);
            extraInformationBinding.setChipItem(electricFanViewModel);
            extraInformationBinding.setTagItem(electricFanViewModel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // A fan-state change (bit 0x01) updates only the header and speed control and does not
            // resend the view model.
            headerBinding.setState(fanState);
            fanSpeedControlBinding.setPower(fanState);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The mask is visible when needsAttention is false or null.
            BindingAdapters.bindVisibility(maskView, attentionNotNeeded);
        }
        // Children run after their variables are set, so this pass shows the new values.
        ViewDataBinding.executeBindingsOn(headerBinding);
        ViewDataBinding.executeBindingsOn(fanSpeedControlBinding);
        ViewDataBinding.executeBindingsOn(extraInformationBinding);
        ViewDataBinding.executeBindingsOn(controlBinding);
        ViewDataBinding.executeBindingsOn(iconPairBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 38 is accepted, the same id setViewModel announces; other ids return
        // false.
        if (38 != variableId) {
            return false;
        }
        setViewModel((ElectricFanViewModel) variable);
        return true;
    }
}
