/*
 * Binds a water purifier view model to a home card made of a root ConstraintLayout, a plain View,
 * a LinearLayout and five included sub-bindings, one of them a mode-control layout. Setting the
 * model or a change in an observed field ORs a bit into mDirtyFlags and schedules a rebind.
 * executeBindings takes and clears those bits, rereads state, needs-attention and reachability
 * from ObservableFields on the model, and pushes the results into views and children. Listeners
 * registered during the pass feed later changes back through onFieldChange, and each pass ends by
 * flushing every included binding.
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
import ui.thing.WaterPurifierViewModel;

public class WaterPurifierThingBinding extends ItemHomeWaterPurifierBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final FlexboxControlBinding mboundView3;
    @NonNull
    private final ExtraInformationBinding mboundView5;
    /**
     * Bit map: 1 stateRef field, 2 IncludedTelraVikBinding, 4 needsAttention field, 8
     * MaskReachableBinding, 0x10 ReachableInformationBinding, 0x20 observeReachable field, 0x40
     * viewModel, 0x80 full invalidation. It is all ones until the constructor's invalidateAll sets
     * it to 0x80.
     */
    private long mDirtyFlags = -1L;

    static {
        // Eight slots: 0 to 2 are views of this layout and 3 to 7 are includes. The root pulls in
        // three layouts at slots 3, 6 and 7.
        IncludedLayouts includedlayouts = new IncludedLayouts(8);
        sIncludes = includedlayouts;
        includedlayouts.setIncludes(0, new String[]{"layout_thing_header_non_power", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[]{3, 6, 7}, new int[]{R.layout.layout_thing_header_non_power, R.layout.mask_thing_reachable, R.layout.layout_thing_reachable_information});
        // The LinearLayout at index 2 includes the mode-control layout at slot 4 and extra
        // information at slot 5; the constructor stores these as mboundView3 and mboundView5.
        sIncludes.setIncludes(2, new String[]{"layout_device_mode_control", "layout_thing_extra_information"}, new int[]{4, 5}, new int[]{R.layout.layout_device_mode_control, R.layout.layout_thing_extra_information});
        sViewsWithIds = null;
    }

    public WaterPurifierThingBinding(@Nullable DataBindingComponent bindingcomponent, @NonNull View view) {
        // The returned slot array is what the private constructor casts into its typed fields, so
        // its indices must agree with the setIncludes calls above.
        this(bindingcomponent, view, ViewDataBinding.mapBindings(bindingcomponent, view, 8, sIncludes, sViewsWithIds));
    }

    private WaterPurifierThingBinding(DataBindingComponent bindingcomponent, View view, Object obj[]) {
        // 6 local observable ids correspond to cases 0 to 5 in onFieldChange. Slots 2, 3, 7 and 6
        // go to the base class, which decides which field each becomes.
        super(bindingcomponent, view, 6, (LinearLayout) obj[2], (IncludedTelraVikBinding) obj[3], (ReachableInformationBinding) obj[7], (MaskReachableBinding) obj[6]);
        // Tags are reset because they served only to find the views during mapping.
        rootLayout.setTag(null);
        setContainedBinding(purifierControl);
        setContainedBinding(reachableInformation);
        setContainedBinding(tertiaryControl);
        mboundView0 = (ConstraintLayout) obj[0];
        mboundView0.setTag(null);
        mboundView1 = (View) obj[1];
        mboundView1.setTag(null);
        // mboundView3 holds slot 4, the mode-control include, not slot 3.
        mboundView3 = (FlexboxControlBinding) obj[4];
        setContainedBinding(mboundView3);
        mboundView5 = (ExtraInformationBinding) obj[5];
        setContainedBinding(mboundView5);
        setRootTag(view);
        // Sets flags to 0x80 so the first pass runs every block.
        invalidateAll();
    }

    /**
     * Only the change-everything property id 0 counts. Bit 0x10 is in none of executeBindings'
     * masks, so the pass it causes only flushes the children.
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
     * Bit 8 matches no mask in executeBindings, so it leads only to a flush of the included
     * bindings.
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
     * Bit 0x20 selects the 0xe0 block, rereading Reachable and updating rootLayout's visibility.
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
     * the 0xc4 block for mboundView1.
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
     * Bit 1 triggers the 0xc1 block, which rereads stateRef and passes it to
     * purifierControl.setState.
     */
    private boolean onChangePurifier(ObservableField<State.WaterPurifier> observablefield, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 is outside every mask, so this change ends in a flush of the included bindings only.
     */
    private boolean onChangeHeaderNonPower(IncludedTelraVikBinding includedthingcontrolbinding, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 sits in every mask, so the next pass rereads all properties and moves each listener
     * to the new model. Id 38 matches the one setVariable accepts.
     */
    public void setViewModel(@Nullable WaterPurifierViewModel waterpurifierviewmodel) {
        viewModel = waterpurifierviewmodel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters use before asking each of the five children in
        // turn.
        synchronized (this) {
            if (mDirtyFlags != 0L) { return true; }
        }
        if (purifierControl.hasPendingBindings()) { return true; }
        if (mboundView3.hasPendingBindings()) { return true; }
        if (mboundView5.hasPendingBindings()) { return true; }
        if (tertiaryControl.hasPendingBindings()) { return true; }
        if (reachableInformation.hasPendingBindings()) { return true; }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment is enough here because 0x80 is part of every mask; the children are
            // invalidated separately.
            mDirtyFlags = 0x80L;
        }
        purifierControl.invalidateAll();
        mboundView3.invalidateAll();
        mboundView5.invalidateAll();
        tertiaryControl.invalidateAll();
        reachableInformation.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j) {
        // i is the local id given to updateRegistration and j the property id; each cast must
        // match the type registered under that id.
        switch (i) {
            case 0:
                return onChangePurifier((ObservableField<State.WaterPurifier>) obj, j);

            case 1:
                return onChangeHeaderNonPower((IncludedTelraVikBinding) obj, j);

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
        // Each of the five included bindings receives the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleowner);
        purifierControl.setLifecycleOwner(lifecycleowner);
        mboundView3.setLifecycleOwner(lifecycleowner);
        mboundView5.setLifecycleOwner(lifecycleowner);
        tertiaryControl.setLifecycleOwner(lifecycleowner);
        reachableInformation.setLifecycleOwner(lifecycleowner);
    }

    @Override
    protected void executeBindings() {
        long l;
        WaterPurifierViewModel waterpurifierviewmodel;
        synchronized (this) {
            // Taking and zeroing the flags together means a change during the pass raises new bits
            // rather than being cleared unseen.
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        waterpurifierviewmodel = viewModel;
        boolean viewModelNeedsNotAttention;
        boolean viewModelObserveReachableBoolean;
        State.WaterPurifier viewModelStateRefValue;
        Drawable viewModelBackground;
        // 0xe5 is the union of the read masks 0xc1, 0xc4, 0xe0 and 0xc0. When none hits, the else
        // branch supplies defaults without touching the model.
        if ((0xe5L & l) != 0L) {
            if ((l & 0xc1L) != 0L) {
                ObservableField<State.WaterPurifier> viewModelStateRef = null;
                if (waterpurifierviewmodel != null) {
                    // read waterpurifierviewmodel.stateRef
                    viewModelStateRef = waterpurifierviewmodel.getStateRef();
                }
                // Registering a null field unregisters the previous one, so a replaced model stops
                // triggering rebinds.
                updateRegistration(0, viewModelStateRef);

                if (viewModelStateRef != null) {
                    // read waterpurifierviewmodel.stateRef.get()
                    viewModelStateRefValue = viewModelStateRef.get();
                } else {
                    viewModelStateRefValue = null;
                }
            } else {
                viewModelStateRefValue = null;
            }
            if ((l & 0xc4L) != 0L) {
                ObservableField<Boolean> viewModelNeedsAttention = null;
                if (waterpurifierviewmodel != null) {
                    // read waterpurifierviewmodel.needsAttention
                    viewModelNeedsAttention = waterpurifierviewmodel.getNeedsAttention();
                }
                updateRegistration(2, viewModelNeedsAttention);

                // With no model or field this stays null; safeUnbox maps null to false, so
                // mboundView1 ends up visible.
                Boolean viewModelNeedsAttentionGetViewModelNeedsAttention = null;
                if (viewModelNeedsAttention != null) {
                    // read waterpurifierviewmodel.needsAttention.get()
                    viewModelNeedsAttentionGetViewModelNeedsAttention = viewModelNeedsAttention.get();
                }
                // read !safeUnbox(waterpurifierviewmodel.needsAttention.get())
                viewModelNeedsNotAttention = !ViewDataBinding.safeUnbox(viewModelNeedsAttentionGetViewModelNeedsAttention);
            } else {
                viewModelNeedsNotAttention = false;
            }
            if ((l & 0xe0L) != 0L) {
                ObservableField<Reachable> viewModelObserveReachable = null;
                if (waterpurifierviewmodel != null) {
                    // read waterpurifierviewmodel.observeReachable()
                    viewModelObserveReachable = waterpurifierviewmodel.observeReachable();
                }
                updateRegistration(5, viewModelObserveReachable);

                Reachable viewModelObserveReachableGetViewModelObserveReachable = null;
                if (viewModelObserveReachable != null) {
                    // read waterpurifierviewmodel.observeReachable().get()
                    viewModelObserveReachableGetViewModelObserveReachable = viewModelObserveReachable.get();
                }

                // No Reachable value leaves isNormal false, which hides rootLayout. Example:
                // isNormal() true gives a flag of false, and rootLayout is shown.
                boolean observeReachableIsNormal = false;
                if (viewModelObserveReachableGetViewModelObserveReachable != null) {
                    // read waterpurifierviewmodel.observeReachable().get().isNormal()
                    observeReachableIsNormal = viewModelObserveReachableGetViewModelObserveReachable.isNormal();
                }

                // read !safeUnbox(waterpurifierviewmodel.observeReachable().get().isNormal())
                viewModelObserveReachableBoolean = !ViewDataBinding.safeUnbox(observeReachableIsNormal);
            } else {
                viewModelObserveReachableBoolean = false;
            }
            // The background is read through a plain getter with no listener, so it only refreshes
            // on bits 0x40 or 0x80.
            if ((l & 0xc0L) != 0L && waterpurifierviewmodel != null) {
                // read waterpurifierviewmodel.background
                viewModelBackground = waterpurifierviewmodel.getBackground();
            } else {
                viewModelBackground = null;
            }
        } else {
            viewModelBackground = null;
            viewModelNeedsNotAttention = false;
            viewModelObserveReachableBoolean = false;
            viewModelStateRefValue = null;
        }

        if ((0xe0L & l) != 0L) {
            // rootLayout is visible only while reachability reports normal.
            BindingAdapters.setVisible(this.rootLayout, !viewModelObserveReachableBoolean);
        }
        if ((0xc1L & l) != 0L) {
            // Runs before the 0xc0 block, so on a full bind purifierControl receives the state
            // value before the model itself.
            purifierControl.setState(viewModelStateRefValue);
        }
        // These setters run only for a new model or a full invalidation; a field change alone
        // never repeats them.
        if ((0xc0L & l) != 0L) {
            purifierControl.setViewModel(waterpurifierviewmodel);
            reachableInformation.setItem(waterpurifierviewmodel);
            tertiaryControl.setViewModel(waterpurifierviewmodel);
            // A null background is applied when the model is null.
            ViewBindingAdapter.setBackground(this.mboundView0, viewModelBackground);
            mboundView3.setViewModel(waterpurifierviewmodel);
            mboundView5.setChipItem(waterpurifierviewmodel);
            mboundView5.setBadgeItem(waterpurifierviewmodel);
            mboundView5.setTagItem(waterpurifierviewmodel);
        }
        if ((l & 0xc4L) != 0L) {
            // mboundView1 is hidden only when needsAttention is true.
            BindingAdapters.setVisible(this.mboundView1, viewModelNeedsNotAttention);
        }

        // Children are flushed after all inputs above are set, so each binds the values written in
        // this pass.
        ViewDataBinding.executeBindingsOn(purifierControl);
        ViewDataBinding.executeBindingsOn(mboundView3);
        ViewDataBinding.executeBindingsOn(mboundView5);
        ViewDataBinding.executeBindingsOn(tertiaryControl);
        ViewDataBinding.executeBindingsOn(reachableInformation);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean flag = true;
        // Only variable id 38 is accepted; any other returns false so the caller can treat it as
        // unknown.
        if (38 == i) {
            setViewModel((WaterPurifierViewModel) obj);
            return flag;
        } else {
            flag = false;
            return flag;
        }
    }
}
