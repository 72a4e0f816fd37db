/*
 * Binds a light device's view model to a home card built from a root ConstraintLayout, a plain
 * View, a LinearLayout and several included sub-bindings. Setting the view model, or a change in
 * an observed field, ORs a bit into mDirtyFlags and schedules a rebind. executeBindings then
 * snapshots and clears those bits and reapplies only the view properties whose mask was hit.
 * State, needs-attention and reachability are read from ObservableFields on the model, with a
 * listener registered on each so onFieldChange can route later changes back into the flags. Each
 * pass ends by flushing the included bindings so the card settles together.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import ui.thing.LightViewModel;

public class LightThingBinding extends ItemHomeLightBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final ExtraInformationBinding mboundView4;
    /**
     * Bit map: 1 stateRef field, 2 ThingHeaderBinding, 4 needsAttention field, 8
     * MaskReachableBinding, 0x10 ReachableInformationBinding, 0x20 observeReachable field, 0x40
     * viewModel variable, 0x80 full invalidation. It starts as all ones until the constructor's
     * invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;

    static {
        // Seven slots are mapped: 0 to 2 are views of this layout and 3 to 6 hold included
        // layouts. Index 0, the root, includes three layouts at slots 3, 5 and 6.
        IncludedLayouts includedlayouts = new IncludedLayouts(7);
        sIncludes = includedlayouts;
        includedlayouts.setIncludes(0, new String[]{"layout_thing_header", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[]{3, 5, 6}, new int[]{R.layout.layout_thing_header, R.layout.mask_thing_reachable, R.layout.layout_thing_reachable_information});
        // Index 2, the LinearLayout, includes the extra-information layout at slot 4, which the
        // constructor keeps as mboundView4.
        sIncludes.setIncludes(2, new String[]{"layout_thing_extra_information"}, new int[]{4}, new int[]{R.layout.layout_thing_extra_information});
        // No view is looked up by id, so every view and sub-binding reached comes through the slot
        // array.
        sViewsWithIds = null;
    }

    public LightThingBinding(@Nullable DataBindingComponent bindingcomponent, @NonNull View view) {
        // mapBindings walks the inflated tree once and returns the 7-slot array that the private
        // constructor casts into typed fields.
        this(bindingcomponent, view, ViewDataBinding.mapBindings(bindingcomponent, view, 7, sIncludes, sViewsWithIds));
    }

    private LightThingBinding(DataBindingComponent bindingcomponent, View view, Object obj[]) {
        // The 6 is the number of local observable ids, matching cases 0 to 5 in onFieldChange.
        // Slots 2, 3, 6 and 5 go to the base class, which decides which field each becomes.
        super(bindingcomponent, view, 6, (LinearLayout) obj[2], (StateControlBinding) obj[3], (ReachableInformationBinding) obj[6], (MaskReachableBinding) obj[5]);
        // Tags are cleared once mapping is done because they served only to locate the views.
        rootLayout.setTag(null);
        // setContainedBinding links each included binding to this one, so a rebind the child
        // requests is routed through this binding.
        setContainedBinding(primaryControl);
        setContainedBinding(reachableInformation);
        setContainedBinding(tertiaryControl);
        mboundView0 = (ConstraintLayout) obj[0];
        mboundView0.setTag(null);
        mboundView1 = (View) obj[1];
        mboundView1.setTag(null);
        mboundView4 = (ExtraInformationBinding) obj[4];
        setContainedBinding(mboundView4);
        setRootTag(view);
        // Forces the first full bind: flags become 0x80, which every mask in executeBindings
        // contains.
        invalidateAll();
    }

    /**
     * Only property id 0, the change-everything id, sets bit 0x10; other ids return false and
     * schedule nothing. Bit 0x10 matches no mask in executeBindings, so the pass it starts only
     * flushes the included bindings.
     */
    private boolean onChangeReachableInformation(ReachableInformationBinding reachableinformationbinding, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 is outside every mask in executeBindings, so the pass it triggers only flushes the
     * included bindings.
     */
    private boolean onChangeMaskReachable(MaskReachableBinding maskreachablebinding, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 is inside masks 0xe5 and 0xe0, so a reachability change rereads Reachable and
     * updates only rootLayout's visibility.
     */
    private boolean onChangeReachable(ObservableField<Reachable> observablefield, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Receives local id 2, which executeBindings registers on needsAttention; bit 4 reruns only
     * the 0xc4 block that toggles mboundView1.
     */
    private boolean onChangeHasExtraInformation(ObservableField<Boolean> observablefield, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 reruns the 0xc1 block: stateRef is read again and passed to primaryControl.setState.
     */
    private boolean onChangeLight(ObservableField<State.Light> observablefield, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 is outside all of executeBindings' masks, so this change leads only to a flush of the
     * included bindings.
     */
    private boolean onChangeHeader(ThingHeaderBinding thingheaderbinding, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 is in every mask, so the next pass rereads every property and moves each listener
     * onto the new model's fields. Variable id 38 is the same one setVariable accepts.
     */
    public void setViewModel(@Nullable LightViewModel lightviewmodel) {
        viewModel = lightviewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock that writers use. Each included binding is then
        // asked in turn, so one pending child keeps the whole card pending.
        synchronized (this) {
            if (mDirtyFlags != 0L) { return true; }
        }
        if (primaryControl.hasPendingBindings()) { return true; }
        if (mboundView4.hasPendingBindings()) { return true; }
        if (tertiaryControl.hasPendingBindings()) { return true; }
        if (reachableInformation.hasPendingBindings()) { return true; }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x80 alone suffices because every mask includes it.
            mDirtyFlags = 128L;
        }
        primaryControl.invalidateAll();
        mboundView4.invalidateAll();
        tertiaryControl.invalidateAll();
        reachableInformation.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j) {
        switch (i) {
            case 0:
                return onChangeLight((ObservableField<State.Light>) obj, j);

            case 1:
                return onChangeHeader((ThingHeaderBinding) obj, j);

            case 2:
                return onChangeHasExtraInformation((ObservableField<Boolean>) obj, j);

            case 3:
                return onChangeMaskReachable((MaskReachableBinding) obj, j);

            case 4:
                return onChangeReachableInformation((ReachableInformationBinding) obj, j);

            case 5:
                return onChangeReachable((ObservableField<Reachable>) obj, j);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleowner) {
        // Pushed down so the included bindings run under the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleowner);
        primaryControl.setLifecycleOwner(lifecycleowner);
        mboundView4.setLifecycleOwner(lifecycleowner);
        tertiaryControl.setLifecycleOwner(lifecycleowner);
        reachableInformation.setLifecycleOwner(lifecycleowner);
    }

    @Override
    protected void executeBindings() {
        long l;
        LightViewModel lightviewmodel;
        synchronized (this) {
            // Snapshot and clear under the lock: a change arriving mid-pass sets fresh bits and
            // causes another pass instead of being lost.
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        lightviewmodel = viewModel;
        State.Light viewModelStateRefValue;
        boolean viewModelNeedsNotAttention;
        boolean viewModelObserveReachableBoolean;
        Drawable viewModelBackground;
        // 0xe5 is the union of the four read masks; when none matches, the else branch supplies
        // defaults and no getter on the model is called.
        if ((0xe5L & l) != 0L) {
            if ((l & 0xc1L) != 0L) {
                ObservableField<State.Light> viewModelStateRef = null;
                if (lightviewmodel != null) {
                    // read lightviewmodel.stateRef
                    viewModelStateRef = lightviewmodel.getStateRef();
                }
                // Registering even a null field removes the listener from the previous model's
                // field, so a replaced model no longer triggers rebinds here.
                updateRegistration(0, viewModelStateRef);

                if (viewModelStateRef != null) {
                    // read lightviewmodel.stateRef.get()
                    viewModelStateRefValue = viewModelStateRef.get();
                } else {
                    viewModelStateRefValue = null;
                }
            } else {
                viewModelStateRefValue = null;
            }
            if ((l & 0xc4L) != 0L) {
                ObservableField<Boolean> viewModelNeedsAttention = null;
                if (lightviewmodel != null) {
                    // read lightviewmodel.needsAttention
                    viewModelNeedsAttention = lightviewmodel.getNeedsAttention();
                }
                updateRegistration(2, viewModelNeedsAttention);

                // A null model or field leaves this null; safeUnbox turns null into false, so the
                // negation is true and mboundView1 ends up visible.
                Boolean viewModelNeedsAttentionGetViewModelNeedsAttention = null;
                if (viewModelNeedsAttention != null) {
                    // read lightviewmodel.needsAttention.get()
                    viewModelNeedsAttentionGetViewModelNeedsAttention = viewModelNeedsAttention.get();
                }
                // read !safeUnbox(lightviewmodel.needsAttention.get())
                viewModelNeedsNotAttention = !ViewDataBinding.safeUnbox(viewModelNeedsAttentionGetViewModelNeedsAttention);
            } else {
                viewModelNeedsNotAttention = false;
            }
            if ((l & 0xe0L) != 0L) {
                ObservableField<Reachable> viewModelObserveReachable = null;
                if (lightviewmodel != null) {
                    // read lightviewmodel.observeReachable()
                    viewModelObserveReachable = lightviewmodel.observeReachable();
                }
                updateRegistration(5, viewModelObserveReachable);

                Reachable viewModelObserveReachableGetViewModelObserveReachable = null;
                if (viewModelObserveReachable != null) {
                    // read lightviewmodel.observeReachable().get()
                    viewModelObserveReachableGetViewModelObserveReachable = viewModelObserveReachable.get();
                }

                // Without a Reachable value isNormal stays false. Example: isNormal() true gives a
                // flag of false, and setVisible(rootLayout, true) follows; a null Reachable hides
                // rootLayout.
                boolean observeReachableIsNormal = false;
                if (viewModelObserveReachableGetViewModelObserveReachable != null) {
                    // read lightviewmodel.observeReachable().get().isNormal()
                    observeReachableIsNormal = viewModelObserveReachableGetViewModelObserveReachable.isNormal();
                }

                // read !safeUnbox(lightviewmodel.observeReachable().get().isNormal())
                viewModelObserveReachableBoolean = !ViewDataBinding.safeUnbox(observeReachableIsNormal);
            } else {
                viewModelObserveReachableBoolean = false;
            }
            // The background is a plain getter with no listener, so a change to it shows only
            // after setViewModel or invalidateAll.
            if ((l & 0xc0L) != 0L && lightviewmodel != null) {
                // read lightviewmodel.background
                viewModelBackground = lightviewmodel.getBackground();
            } else {
                viewModelBackground = null;
            }
        } else {
            viewModelStateRefValue = null;
            viewModelNeedsNotAttention = false;
            viewModelObserveReachableBoolean = false;
            viewModelBackground = null;
        }

        if ((0xe0L & l) != 0L) {
            // The double negation makes rootLayout visible exactly while reachability is normal.
            BindingAdapters.setVisible(this.rootLayout, !viewModelObserveReachableBoolean);
        }
        // The same model is handed to several setters on the included bindings. The block runs
        // only on bits 0x40 or 0x80, so a field change never repeats these calls.
        if ((0xc0L & l) != 0L) {
            primaryControl.setStateViewModel(lightviewmodel);
            primaryControl.setControlItem(lightviewmodel);
            primaryControl.setDeviceItem(lightviewmodel);
            reachableInformation.setItem(lightviewmodel);
            tertiaryControl.setChildModel(lightviewmodel);
            ViewBindingAdapter.setBackground(this.mboundView0, viewModelBackground);
            mboundView4.setBadgeItem(lightviewmodel);
            mboundView4.setChipItem(lightviewmodel);
            mboundView4.setTagItem(lightviewmodel);
        }
        if ((l & 0xc1L) != 0L) {
            // Takes the value read in the 0xc1 block; with no model or no field it is null.
            primaryControl.setState(viewModelStateRefValue);
        }
        if ((l & 0xc4L) != 0L) {
            // mboundView1 is visible when needsAttention is false or null and hidden when it is
            // true.
            BindingAdapters.setVisible(this.mboundView1, viewModelNeedsNotAttention);
        }

        // Children run after their inputs are set above, so they bind with the values just written
        // in this same pass.
        ViewDataBinding.executeBindingsOn(primaryControl);
        ViewDataBinding.executeBindingsOn(mboundView4);
        ViewDataBinding.executeBindingsOn(tertiaryControl);
        ViewDataBinding.executeBindingsOn(reachableInformation);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean flag = true;
        // 38 is the only variable id accepted; any other returns false, leaving the caller to
        // treat the variable as unknown.
        if (38 == i) {
            setViewModel((LightViewModel) obj);
            return flag;
        } else {
            flag = false;
            return flag;
        }
    }
}
