/*
 * Binds a TemperatureHumidityViewModel to a card with a non-power header, a reachable mask, a
 * reachable-information include and an extra-information include under a root ConstraintLayout.
 * Bits in mDirtyFlags are set by setViewModel, invalidateAll and the onChange handlers, and
 * requestRebind schedules executeBindings. executeBindings clears the bits under the lock and
 * re-reads only the selected values. It re-registers observers on the state ref, the
 * needs-attention field and the reachability field. It then sets visibility on rootLayout and
 * mMaskReachable and hands the state and view model to the included bindings before flushing them.
 * hasPendingBindings, invalidateAll and setLifecycleOwner walk the same four included bindings.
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

import app.ui.binding.BindingAdapters;
import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State;
import androidx.databinding.adapters.ViewBindingAdapter;
import ui.thing.BaseThingCardViewModel;
import ui.thing.TemperatureHumidityViewModel;

public class ThingTemperatureHumidityBinding extends TemperatureHumidityItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mRoot;
    private final View mMaskReachable;
    private final ExtraInformationBinding mExtraInformation;







    /**
     * Bit meanings: 0x1 state ref, 0x2 header binding, 0x4 needs-attention field, 0x8
     * mask-reachable binding, 0x10 reachable-information binding, 0x20 reachable field, 0x40 new
     * view model, 0x80 full invalidation. Guarded by synchronized(this).
     */
    private long mDirtyFlags;

    static {
        // Seven slots: the view at slot 0 parents includes in slots 3, 5 and 6, and the view at
        // slot 2 parents the extra-information include in slot 4.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"layout_thing_header_non_power", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[]{3, 5, 6}, new int[]{com.kakao.i.home.R.layout.layout_thing_header_non_power, com.kakao.i.home.R.layout.mask_thing_reachable, com.kakao.i.home.R.layout.layout_thing_reachable_information});
        includes.setIncludes(2, new String[]{"layout_thing_extra_information"}, new int[]{4}, new int[]{com.kakao.i.home.R.layout.layout_thing_extra_information});
        sViewsWithIds = null;
    }

    public ThingTemperatureHumidityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ThingTemperatureHumidityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 local field ids, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (LinearLayout) bindings[2]
            , (IncludedTelraVikBinding) bindings[3]
            , (ReachableInformationBinding) bindings[6]
            , (MaskReachableBinding) bindings[5]
            );
        // All bits are set while construction runs; invalidateAll below then replaces them with
        // 0x80.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setContainedBinding(this.leftInclude);
        setContainedBinding(this.rightInclude);
        setContainedBinding(this.bottomInclude);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mMaskReachable = (View) bindings[1];
        this.mMaskReachable.setTag(null);
        this.mExtraInformation = (ExtraInformationBinding) bindings[4];
        setContainedBinding(this.mExtraInformation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x80, which every mask in executeBindings contains,
                // forcing a complete refresh.
                mDirtyFlags = 0x80L;
        }
        this.leftInclude.invalidateAll();
        this.mExtraInformation.invalidateAll();
        this.bottomInclude.invalidateAll();
        this.rightInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own dirty bits first, then each included binding; the first one with pending work
            // returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.leftInclude.hasPendingBindings()) {
            return true;
        }
        if (this.mExtraInformation.hasPendingBindings()) {
            return true;
        }
        if (this.bottomInclude.hasPendingBindings()) {
            return true;
        }
        if (this.rightInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 38 is the only id handled; a non-null value of another type fails the cast, and other
        // ids return false.
        if (38 == variableId) {
            setViewModel((TemperatureHumidityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x40, present in every mask in executeBindings, so replacing the view model re-reads
     * all of its values.
     */
    public void setViewModel(TemperatureHumidityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 2 and 5 are the ones registered in executeBindings (state ref, needs-attention,
        // reachability); each handler sets its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeTemperatureHumidityMonitor((ObservableField<State.TemperatureHumidityMonitor>) object, fieldId);
            case 1 :
                return onChangeHeaderNonPower((StateBinding) object, fieldId);
            case 2 :
                return onChangeAbnormal((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeMaskReachable((TelraVikBinding4) object, fieldId);
            case 4 :
                return onChangeReachableInformation((IconPairBinding) object, fieldId);
            case 5 :
                return onChangeReachable((ObservableField<Reachable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTemperatureHumidityMonitor(ObservableField<State.TemperatureHumidityMonitor> ViewModelStateTemperatureHumidityMonitor, int fieldId) {
        // Only fieldId 0, the whole-object change, sets the bit; other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderNonPower(StateBinding HeaderNonPower, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAbnormal(ObservableField<Boolean> ViewModelNeedsAttention, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMaskReachable(TelraVikBinding4 MaskReachable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReachableInformation(IconPairBinding ReachableInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReachable(ObservableField<Reachable> ViewModelObserveReachable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.leftInclude.setLifecycleOwner(lifecycleOwner);
        this.mExtraInformation.setLifecycleOwner(lifecycleOwner);
        this.bottomInclude.setLifecycleOwner(lifecycleOwner);
        this.rightInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a change during this pass sets bits for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseThingCardViewModel viewModel = this.viewModel;
        State.TemperatureHumidityMonitor viewModelStateTemperatureHumidityMonitor = null;
        // These fields are raw, so each get() result is cast below; a value of another type fails
        // with ClassCastException.
        ObservableField viewModelNeedsAttention = null;
        Boolean viewModelNeedsAttentionValue = null;
        boolean boolViewModelNeedsAttention = false;
        boolean boolViewModelObserveReachableIsNormal = false;
        ObservableField viewModelStateTemperatureHumidityMonitor1 = null;
        Drawable viewModelBackground = null;
        ObservableField viewModelObserveReachable = null;
        Reachable viewModelObserveReachableValue = null;
        boolean viewModelObserveReachableIsNormal = false;
        // 0xe5 combines 0xc1, 0xc4, 0xe0 and 0xc0; when only the binding bits 0x2, 0x8 or 0x10 are
        // set, nothing is re-read.
        if ((dirtyFlags & 0xe5L) != 0) {


                // Example: reachability alone firing gives 0x20. Then 0x20 & 0xc1 and 0x20 & 0xc4
                // are zero while 0x20 & 0xe0 is non-zero, so only reachability is re-read and only
                // rootLayout visibility is updated.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewModel != null) {
                            viewModelStateTemperatureHumidityMonitor1 = viewModel.getStateRef();
                        }

                        // Moves the observer onto the current state ref, or only drops the old
                        // registration when the view model or ref is null.
                        updateRegistration(0, viewModelStateTemperatureHumidityMonitor1);


                        if (viewModelStateTemperatureHumidityMonitor1 != null) {
                            viewModelStateTemperatureHumidityMonitor = (State.TemperatureHumidityMonitor) viewModelStateTemperatureHumidityMonitor1.get();
                        }
                }

                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            viewModelNeedsAttention = viewModel.getNeedsAttention();
                        }

                        updateRegistration(2, viewModelNeedsAttention);


                        if (viewModelNeedsAttention != null) {
                            // read viewModel.getNeedsAttention().get()
                            viewModelNeedsAttentionValue = (Boolean) viewModelNeedsAttention.get();
                        }


                    // safeUnbox maps null to false, so this is true when needs-attention is false
                    // or null, and it drives the visibility of mMaskReachable.
                    boolViewModelNeedsAttention = !safeUnbox(viewModelNeedsAttentionValue);
                }

                if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            viewModelObserveReachable = viewModel.observeReachable();
                        }

                        updateRegistration(5, viewModelObserveReachable);


                        if (viewModelObserveReachable != null) {
                            viewModelObserveReachableValue = (Reachable) viewModelObserveReachable.get();
                        }


                        if (viewModelObserveReachableValue != null) {
                            // read viewModel.observeReachable().isNormal()
                            viewModelObserveReachableIsNormal = viewModelObserveReachableValue.isNormal();
                        }


                    // True only when isNormal() returns true. It is false when reachability is
                    // null or not normal.
                    boolViewModelObserveReachableIsNormal = safeUnbox(viewModelObserveReachableIsNormal);
                }

                if ((dirtyFlags & 0xc0L) != 0) {

                        if (viewModel != null) {
                            viewModelBackground = viewModel.getBackground();
                        }
                }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // So rootLayout shows only while reachability is normal; a null view model or field
            // also hides it.
            BindingAdapters.setVisible(this.rootLayout, boolViewModelObserveReachableIsNormal);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The header gets null when the view model or its state ref is null.
            this.leftInclude.setState(viewModelStateTemperatureHumidityMonitor);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.leftInclude.setViewModel(viewModel);
            this.rightInclude.setItem(viewModel);
            this.bottomInclude.setChildModel(viewModel);

            // The background is not observed; it changes only with a new view model or full
            // invalidation.
            ViewBindingAdapter.setBackground(this.mRoot, viewModelBackground);
            this.mExtraInformation.setBadgeItem(viewModel);
            this.mExtraInformation.setChipItem(viewModel);
            this.mExtraInformation.setTagItem(viewModel);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            BindingAdapters.setVisible(this.mMaskReachable, boolViewModelNeedsAttention);
        }
        // Flushing after the variables are set makes the included bindings show the new values in
        // this same pass.
        executeBindingsOn(this.leftInclude);
        executeBindingsOn(this.mExtraInformation);
        executeBindingsOn(this.bottomInclude);
        executeBindingsOn(this.rightInclude);
    }
}
