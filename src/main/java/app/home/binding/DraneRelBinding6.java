/*
 * Binds a robot cleaner view model to a card made of a root ConstraintLayout, a mask view, a
 * LinearLayout container and five included sub-bindings. Setters and observable callbacks OR bits
 * into mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the lock, re-reads only the view-model values whose bits are set, and writes them to the views.
 * It then hands the view model to the included bindings and runs their pending work. The
 * needsAttention, notCleaning and reachable observables are re-registered whenever their own bit,
 * the view-model bit or the full-rebind bit is set, so a new view model moves the listeners to its
 * fields.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Mask bits in mDirtyFlags, as set here: 0x1 header, 0x2 needsAttention, 0x4 telraVik, 0x8
 * notCleaning, 0x10 extraInformation, 0x20 reachable, 0x40 viewModel, 0x80 full rebind. Bits 0x100
 * and 0x200 are set only inside executeBindings.
 */
public class DraneRelBinding6 extends RobotCleanerItemBinding {

    /**
     * Eight binding slots. The view at slot 0 holds the header, reachable-mask and
     * reachable-information includes in slots 3, 6 and 7. The view at slot 2 holds the
     * cleaner-control and extra-information includes in slots 4 and 5. The private constructor
     * casts the same slot numbers.
     */
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = new IncludedLayouts(8);
        includedLayouts.setIncludes(0, new String[]{"layout_thing_header_toggle_button", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[]{3, 6, 7}, new int[]{com.kakao.i.home.R.layout.layout_thing_header_toggle_button, com.kakao.i.home.R.layout.mask_thing_reachable, com.kakao.i.home.R.layout.layout_thing_reachable_information});
        includedLayouts.setIncludes(2, new String[]{"layout_robot_cleaner_control", "layout_thing_extra_information"}, new int[]{4, 5}, new int[]{com.kakao.i.home.R.layout.layout_robot_cleaner_control, com.kakao.i.home.R.layout.layout_thing_extra_information});
        viewsWithIds = null;
    }
    // views
    private final ConstraintLayout constraintRoot;
    private final View maskView;
    private final ViewModelBinding2 robotCleanerControl;
    private final ExtraInformationBinding extraInformation;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with only
     * the full-rebind bit 0x80.
     */
    private long mDirtyFlags = -1L;

    public DraneRelBinding6(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 8 views and sub-bindings from the inflated root, and the
        // private constructor unpacks it by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }
    private DraneRelBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed up is the count of local observable ids, matching cases 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[2]
            , (app.home.binding.ActionButtonBinding2) bindings[3]
            , (app.home.binding.ReachableInformationBinding) bindings[7]
            , (app.home.binding.MaskReachableBinding) bindings[6]
            );
        // Clears the layout tag that mapBindings used to locate this view.
        this.container.setTag(null);
        // Registers each included binding as a child of this one.
        setContainedBinding(this.actionButton);
        setContainedBinding(this.iconPair);
        setContainedBinding(this.telraVik);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.maskView = (android.view.View) bindings[1];
        this.maskView.setTag(null);
        this.robotCleanerControl = (app.home.binding.ViewModelBinding2) bindings[4];
        setContainedBinding(this.robotCleanerControl);
        this.extraInformation = (app.home.binding.ExtraInformationBinding) bindings[5];
        setContainedBinding(this.extraInformation);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes every view and registers the
        // observables.
        invalidateAll();
    }

    /**
     * Resets the flags to the full-rebind bit, which every view mask in executeBindings includes;
     * 0x100 or 0x200 then follows from the notCleaning branch. Each included binding is
     * invalidated too, so the whole tree is rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        actionButton.invalidateAll();
        robotCleanerControl.invalidateAll();
        extraInformation.invalidateAll();
        telraVik.invalidateAll();
        this.iconPair.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit or any of the five included bindings has
     * pending work; the lock guards only this object's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionButton.hasPendingBindings()) {
            return true;
        }
        if (robotCleanerControl.hasPendingBindings()) {
            return true;
        }
        if (extraInformation.hasPendingBindings()) {
            return true;
        }
        if (telraVik.hasPendingBindings()) {
            return true;
        }
        if (this.iconPair.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by the local id given to updateRegistration; ids 1, 3 and 5 match the
     * registrations made in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((app.home.binding.ActionButtonBinding2) object, fieldId);
            case 1 :
                return onChangeEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeMaskReachable((app.home.binding.MaskReachableBinding) object, fieldId);
            case 3 :
                return onChangeHeaderToggle((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeExtraInformation((app.home.binding.ReachableInformationBinding) object, fieldId);
            case 5 :
                return onChangeReachable((androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.Reachable>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below reacts only to fieldId 0, the all-properties id, by OR-ing its bit under
     * the lock and returning true. Any other fieldId returns false and requests no rebind.
     */
    private boolean onChangeHeader(app.home.binding.ActionButtonBinding2 Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEnabled(androidx.databinding.ObservableField<java.lang.Boolean> Enabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMaskReachable(app.home.binding.MaskReachableBinding MaskReachable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHeaderToggle(androidx.databinding.ObservableBoolean HeaderToggle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeExtraInformation(app.home.binding.ReachableInformationBinding ExtraInformation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeReachable(androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.Reachable> Reachable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Passes the owner to the base class and to every included binding so all of them share the
     * same owner.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionButton.setLifecycleOwner(lifecycleOwner);
        robotCleanerControl.setLifecycleOwner(lifecycleOwner);
        extraInformation.setLifecycleOwner(lifecycleOwner);
        telraVik.setLifecycleOwner(lifecycleOwner);
        this.iconPair.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelNotCleaningUnreachable = false;
        androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.Reachable> viewModelObserveReachable = null;
        boolean enabledPasImplValueTrueIfIsTest = false;
        boolean viewModelNotCleaningPasImplValueFalse = false;
        boolean viewModelObserveReachableGetNotNormal = false;
        android.graphics.drawable.Drawable viewModelBackground = null;
        com.kakao.i.home.data.valueobject.Reachable viewModelObserveReachableGet = null;
        // Read once into a local, so the whole pass works on one view model even if setViewModel
        // runs meanwhile.
        ui.thing.RobotCleanerViewModel viewModel = this.viewModel;
        boolean viewModelObserveReachableGetNormal = false;

        // 0xea combines the full-rebind, view-model, reachable, notCleaning and needsAttention
        // bits; the reads below run only when one of them is set.
        if ((dirtyFlags & 0xeaL) != 0) {
            // needsAttention is re-read on full rebind, a new view model or its own change (0x80,
            // 0x40, 0x2).
            if ((dirtyFlags & 0xc2L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> enabled = null;
                    if (viewModel != null) {
                        // read viewModel.needsAttention
                        enabled = viewModel.getNeedsAttention();
                    }
                    // Re-registers local id 1 on the current field, dropping the listener on any
                    // earlier field; a null field only unregisters. safeUnbox turns a null field
                    // or value into false, so the mask flag becomes true in that case.
                    updateRegistration(1, enabled);


                    // read !safeUnbox(viewModel.needsAttention.get())
                    enabledPasImplValueTrueIfIsTest = !androidx.databinding.ViewDataBinding.safeUnbox(enabled != null ? enabled.get() : null);
            }
            // 0xe8 also includes the reachable bit, because the control's final visibility depends
            // on both notCleaning and reachability.
            if ((dirtyFlags & 0xe8L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelNotCleaning = null;
                    if (viewModel != null) {
                        // read viewModel.notCleaning
                        viewModelNotCleaning = viewModel.getNotCleaning();
                    }
                    // Local id 3 watches notCleaning; a null view model or field reads as false,
                    // which makes the negated flag true.
                    updateRegistration(3, viewModelNotCleaning);


                    // read !viewModel.notCleaning.get()
                    viewModelNotCleaningPasImplValueFalse = !(viewModelNotCleaning != null ? viewModelNotCleaning.get() : false);
                    // The negated flag picks an internal bit. 0x200 is set when notCleaning is
                    // false, where reachability is not needed. 0x100 is set when notCleaning is
                    // true, where the control's visibility depends on reachability.
                    if (viewModelNotCleaningPasImplValueFalse) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
            }
            // Reachability feeds the container and two include roots; a missing view model, field
            // or value leaves isNormal false.
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.reachable
                        viewModelObserveReachable = viewModel.observeReachable();
                    }
                    updateRegistration(5, viewModelObserveReachable);


                        if (viewModelObserveReachable != null) {
                            // read viewModel.reachable.get()
                            viewModelObserveReachableGet = viewModelObserveReachable.get();
                        }


                        if (viewModelObserveReachableGet != null) {
                            // read viewModel.reachable.get().isNormal()
                            viewModelObserveReachableGetNormal = viewModelObserveReachableGet.isNormal();
                        }
            }
            // The background changes only with the view model itself, so it is read only on 0x40
            // or a full rebind.
            if ((dirtyFlags & 0xc0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.background
                            viewModelBackground = viewModel.getBackground();
                        }
            }
        }
        // Runs only when notCleaning is true. It re-reads reachable even if the block above
        // already did, then derives the not-normal value that the control's visibility needs.
        if ((dirtyFlags & 0x100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.reachable
                    viewModelObserveReachable = viewModel.observeReachable();
                }
                updateRegistration(5, viewModelObserveReachable);


                if (viewModelObserveReachable != null) {
                    // read viewModel.reachable.get()
                    viewModelObserveReachableGet = viewModelObserveReachable.get();
                }


                if (viewModelObserveReachableGet != null) {
                    // read viewModel.reachable.get().isNormal()
                    viewModelObserveReachableGetNormal = viewModelObserveReachableGet.isNormal();
                }


                // read !viewModel.reachable.get().isNormal()
                viewModelObserveReachableGetNotNormal = !viewModelObserveReachableGetNormal;
        }
        // Example: notCleaning true with reachable not normal gives false ? true : true, so true
        // reaches setGone. notCleaning true with reachable normal gives false. notCleaning false
        // gives true without consulting reachable.
        if ((dirtyFlags & 0xe8L) != 0) {
                // read !viewModel.notCleaning.get() ? true : !viewModel.reachable.get().isNormal()
                viewModelNotCleaningUnreachable = viewModelNotCleaningPasImplValueFalse ? true : viewModelObserveReachableGetNotNormal;
        }

        // One isNormal value drives the container and the icon pair and telraVik roots together.
        if ((dirtyFlags & 0xe0L) != 0) {
            app.ui.binding.BindingAdapters.setReachable(this.container, viewModelObserveReachableGetNormal);
            app.ui.binding.BindingAdapters.setGone(this.iconPair.getRoot(), viewModelObserveReachableGetNormal);
            app.ui.binding.BindingAdapters.setGone(this.telraVik.getRoot(), viewModelObserveReachableGetNormal);
        }
        // On a new view model or full rebind, the view model is handed to every include variable;
        // each include computes its own views when executed below.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.actionButton.setSecondViewModel(viewModel);
            this.actionButton.setFirstViewModel(viewModel);
            this.actionButton.setThirdViewModel(viewModel);
            this.iconPair.setItem(viewModel);
            this.telraVik.setChildModel(viewModel);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.constraintRoot, viewModelBackground);
            this.robotCleanerControl.setViewModel(viewModel);
            this.extraInformation.setBadgeItem(viewModel);
            this.extraInformation.setChipItem(viewModel);
            this.extraInformation.setTagItem(viewModel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The mask view receives true when needsAttention is false or missing.
            app.ui.binding.BindingAdapters.setGone(this.maskView, enabledPasImplValueTrueIfIsTest);
        }
        if ((dirtyFlags & 0xe8L) != 0) {
            app.ui.binding.BindingAdapters.setGone(this.robotCleanerControl.getRoot(), viewModelNotCleaningUnreachable);
        }
        // Included bindings run after their variables are set above, so they bind the new view
        // model in this same pass.
        executeBindingsOn(this.actionButton);
        executeBindingsOn(this.robotCleanerControl);
        executeBindingsOn(this.extraInformation);
        executeBindingsOn(this.telraVik);
        executeBindingsOn(this.iconPair);
    }

    /**
     * Only variable id 38 is accepted, the same id setViewModel reports through
     * notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setViewModel((ui.thing.RobotCleanerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and marks bit 0x40, so executeBindings re-reads all its values and
     * re-registers its observables. It then notifies id 38 and schedules a rebind.
     */
    public void setViewModel(ui.thing.RobotCleanerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

}
