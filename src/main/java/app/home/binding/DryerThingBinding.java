/*
 * Binds a dryer view model to a card with a root ConstraintLayout, a plain mask view, a
 * LinearLayout row and five contained include bindings. setViewModel, or a change in a registered
 * observable (state reference in slot 0, needsAttention in slot 2, reachability in slot 5), ORs a
 * bit into dirtyFlags and requests a rebind. executeBindings copies and clears the bits,
 * recomputes the matching sections, writes views and child variables, then flushes each child.
 * Reachability drives the row, icon and footer together, needsAttention drives the mask, and the
 * state reference feeds the operating-state child.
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
import ui.thing.DryerViewModel;

import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State;

public class DryerThingBinding extends DryerItemBinding  {

    /**
     * Slot 0 (the root) includes the run header, mask and reachable-information layouts at indices
     * 3, 6 and 7; slot 2 (the row) includes operating state and extra information at 4 and 5.
     * Eight entries cover indices 0 to 7.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    static {
        INCLUDES.setIncludes(0, new String[]{"layout_thing_header_run", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[]{3, 6, 7}, new int[]{com.kakao.i.home.R.layout.layout_thing_header_run, com.kakao.i.home.R.layout.mask_thing_reachable, com.kakao.i.home.R.layout.layout_thing_reachable_information});
        INCLUDES.setIncludes(2, new String[]{"layout_operating_state", "layout_thing_extra_information"}, new int[]{4, 5}, new int[]{com.kakao.i.home.R.layout.layout_operating_state, com.kakao.i.home.R.layout.layout_thing_extra_information});
    }
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private final ConstraintLayout rootLayout;
    private final View reachableMask;
    private final OperatingStateBinding operatingState;
    private final ExtraInformationBinding thingExtraInformation;

    /**
     * Bits: 0x1 state reference, 0x4 needsAttention, 0x20 reachability, 0x40 view model, 0x80 full
     * invalidation; 0x2, 0x8 and 0x10 come from the other handlers. Starts at -1 and becomes 0x80
     * once the constructor calls invalidateAll; every later access holds the lock on this.
     */
    private long dirtyFlags = -1L;

    public DryerThingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 8-entry array with tagged views and include bindings, unpacked by
        // index in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private DryerThingBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Index 3 is passed as the header binding, 7 as reachable information and 6 as the mask;
        // the 6 local slots match the cases in onFieldChange.
        super(bindingComponent, root, 6,
            (LinearLayout) bindings[2],
            (ActionButtonsBinding) bindings[3],
            (ReachableInformationBinding) bindings[7],
            (MaskReachableBinding) bindings[6]
            );
        this.layout.setTag(null);
        setContainedBinding(this.statusBinding);
        setContainedBinding(this.iconBinding);
        setContainedBinding(this.footerBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reachableMask = (View) bindings[1];
        this.reachableMask.setTag(null);
        this.operatingState = (OperatingStateBinding) bindings[4];
        setContainedBinding(operatingState);
        this.thingExtraInformation = (ExtraInformationBinding) bindings[5];
        setContainedBinding(thingExtraInformation);
        setRootTag(root);
        // Schedules the first full pass so views are populated before any view model arrives.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits first under the lock, then each contained child in turn, returning at the first
        // one with pending work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.statusBinding.hasPendingBindings()) {
            return true;
        }
        if (operatingState.hasPendingBindings()) {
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
            // Replaces rather than ORs: 0x80 is present in every mask in executeBindings, so all
            // sections recompute.
            dirtyFlags = 0x80L;
        }
        this.statusBinding.invalidateAll();
        operatingState.invalidateAll();
        thingExtraInformation.invalidateAll();
        this.footerBinding.invalidateAll();
        this.iconBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.statusBinding.setLifecycleOwner(lifecycleOwner);
        operatingState.setLifecycleOwner(lifecycleOwner);
        thingExtraInformation.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
        this.iconBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls: 0 state reference, 2 needsAttention, 5
        // reachability. Only fieldId 0 marks the card dirty.
        switch (localFieldId) {
        case 0 :
            return onChangeDryer((ObservableField<State.Dryer>) object, fieldId);
        case 1 :
            return onChangeThingHeader((ActionButtonsBinding) object, fieldId);
        case 2 :
            return onChangePowerState((ObservableField<Boolean>) object, fieldId);
        case 3 :
            return onChangeReachableMask((MaskReachableBinding) object, fieldId);
        case 4 :
            return onChangeReachableInformation((ReachableInformationBinding) object, fieldId);
        case 5 :
            return onChangeReachable((ObservableField<Reachable>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 reruns the state section (mask 0xc1), which refreshes operatingState.
     */
    private boolean onChangeDryer(ObservableField<State.Dryer> Dryer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThingHeader(ActionButtonsBinding ThingHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds needsAttention; bit 0x4 reruns the mask section (0xc4).
     */
    private boolean onChangePowerState(ObservableField<Boolean> PowerState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReachableMask(MaskReachableBinding ReachableMask, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReachableInformation(ReachableInformationBinding ReachableInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds observeReachable(); bit 0x20 reruns the reachability section (0xe0).
     */
    private boolean onChangeReachable(ObservableField<Reachable> Reachable, int fieldId) {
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
        // Bits are copied and cleared together; anything set afterwards belongs to the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean reachableJNormal = false;
        com.kakao.i.home.data.valueobject.State.Dryer dryerViewModelStateRef = null;
        androidx.databinding.ObservableField<Boolean> dryerViewModelObserveReachable = null;
        boolean dryerViewModelObserveReachableJ1 = false;
        androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.State.Dryer> stateRef = null;
        Reachable reachable = null;
        Boolean dryerViewModelObserveReachableJ = null;
        Drawable dryerViewModelBackground = null;
        androidx.databinding.ObservableField<Reachable> dryerViewModelObserveReachable1 = null;

        DryerViewModel dryerViewModel = mViewModel;
        // 0xe5 covers the state (0xc1), needsAttention (0xc4), reachability (0xe0) and background
        // (0xc0) sections. Example: a reachability change sets only 0x20, which matches 0xe0
        // alone, so only that section's reads run.
        if ((dirtyFlags & 0xe5L) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (dryerViewModel != null) {
                        // read viewModel.stateRef
                        stateRef = dryerViewModel.getStateRef();
                    }
                    // Re-registering slot 0 moves the listener to the current state reference, so
                    // a replaced observable is no longer watched.
                    updateRegistration(0, stateRef);


                    if (stateRef != null) {
                        // read viewModel.stateRef.get()
                        dryerViewModelStateRef = stateRef.get();
                    }
               }
            // The observable read here is needsAttention, registered in slot 2; null or false
            // needsAttention yields true for the mask.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (dryerViewModel != null) {
                        // read viewModel.needsAttention
                        dryerViewModelObserveReachable = dryerViewModel.getNeedsAttention();
                    }
                    updateRegistration(2, dryerViewModelObserveReachable);


                    if (dryerViewModelObserveReachable != null) {
                        // read viewModel.needsAttention.get()
                        dryerViewModelObserveReachableJ = dryerViewModelObserveReachable.get();
                    }


                    // read !safeUnbox(viewModel.needsAttention.get())
                    dryerViewModelObserveReachableJ1 = !ViewDataBinding.safeUnbox(dryerViewModelObserveReachableJ);
                }
            // Tested against 0xe0 because reachability lives in slot 5, whose bit is 0x20;
            // reachableJNormal stays false when the observable or its value is null.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (dryerViewModel != null) {
                        // read viewModel.observeReachable()
                        dryerViewModelObserveReachable1 = dryerViewModel.observeReachable();
                    }
                    updateRegistration(5, dryerViewModelObserveReachable1);


                    if (dryerViewModelObserveReachable1 != null) {
                        // read viewModel.observeReachable().get()
                        reachable = dryerViewModelObserveReachable1.get();
                    }
                    if (reachable != null) {
                        // read viewModel.observeReachable().get().isNormal()
                        reachableJNormal = reachable.isNormal();
                    }

                    }
            // Read without registration, so the background only changes with a new view model or a
            // full invalidation.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (dryerViewModel != null) {
                        // read viewModel.background
                        dryerViewModelBackground = dryerViewModel.getBackground();
                    }
                }
            }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The same negated isNormal value goes to all three views. With reachable missing,
            // each receives true.
            BindingAdapters.setGone(this.layout, !reachableJNormal);
            BindingAdapters.setVisible(this.iconBinding.getRoot(), !reachableJNormal);
            BindingAdapters.setVisible(this.footerBinding.getRoot(), !reachableJNormal);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The status, icon, footer, operating-state and extra-information children all receive
            // the same view model through their own variables.
            this.statusBinding.setSecondState( dryerViewModel);
            this.statusBinding.setThirdState( dryerViewModel);
            this.statusBinding.setFirstState( dryerViewModel);
            this.iconBinding.setViewModel( dryerViewModel);
            this.footerBinding.setViewModel( dryerViewModel);
            ViewBindingAdapter.setBackground(this.rootLayout, dryerViewModelBackground);
            this.operatingState.setInfo( dryerViewModel);
            this.thingExtraInformation.setBadgeItem( dryerViewModel);
            this.thingExtraInformation.setChipItem( dryerViewModel);
            this.thingExtraInformation.setTagItem( dryerViewModel);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            BindingAdapters.setVisible(this.reachableMask, dryerViewModelObserveReachableJ1);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Receives the State.Dryer value, or null when the view model or its state reference
            // is absent; it is only written when 0x1, 0x40 or 0x80 is set.
            this.operatingState.setOperatingState( dryerViewModelStateRef);
        }
        // Children are flushed last so they apply the variables assigned above in this same pass.
        ViewDataBinding.executeBindingsOn(this.statusBinding);
        ViewDataBinding.executeBindingsOn(this.operatingState);
        ViewDataBinding.executeBindingsOn(this.thingExtraInformation);
        ViewDataBinding.executeBindingsOn(this.footerBinding);
        ViewDataBinding.executeBindingsOn(this.iconBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 38 is the only variable; any other id returns false with no side effects.
        if (38 == variableId) {
            setViewModel((DryerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is allowed: each read in executeBindings is guarded, so values fall back to null or
     * false. Bit 0x40 is in every section mask, so all values are re-read.
     */
    public void setViewModel(@Nullable DryerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }


}
