/*
 * Binds a two-option picker to a pair of check buttons below an included header-meta layout. The
 * picker supplies both option labels and the selected index, which checks at most one button. A
 * button-state object supplies reachability, which marks both buttons unreachable together, and a
 * thing item is passed to the header include. Button clicks go through two ClickListener instances
 * with source ids 1 and 2. onClick writes the matching index back to the picker; when its observed
 * index field changes, bit 0x1 is dirtied and the buttons are rechecked.
 */
package app.home.binding;

import callback.ClickListener;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ReachableToggleBinding extends CheckButtonsBinding implements ClickListener.ClickHandler {

    /**
     * Four slots: the root at 0, the two buttons at 1 and 2, and the header-meta include at 3,
     * cast by the same indices in the constructor.
     */
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = new IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[]{"layout_thing_header_meta"}, new int[]{3}, new int[]{com.kakao.i.home.R.layout.layout_thing_header_meta});
        viewsWithIds = null;
    }
    // views
    private final app.home.binding.ItemPlateBinding headerMetaBinding;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    /**
     * Bits: 0x1 selected index, 0x2 reachable, 0x4 button state, 0x8 thing item, 0x10 picker, 0x20
     * full rebind.
     */
    private long mDirtyFlags = -1L;

    public ReachableToggleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private ReachableToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two local observable ids: 0 for the selected index and 1 for reachable.
        super(bindingComponent, root, 2
            , (com.kakao.i.home.ui.widget.CheckButton) bindings[1]
            , (com.kakao.i.home.ui.widget.CheckButton) bindings[2]
            );
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.headerMetaBinding = (app.home.binding.ItemPlateBinding) bindings[3];
        setContainedBinding(this.headerMetaBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit 0x20, which every mask in executeBindings includes, so all
     * views are rewritten and the click listeners are attached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        headerMetaBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerMetaBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by local id; ids 0 and 1 match the updateRegistration calls in executeBindings.
     * Only fieldId 0 sets a bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCheckedState((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeReachable((androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.Reachable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckedState(androidx.databinding.ObservableField<java.lang.Integer> CheckedState, int fieldId) {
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
    private boolean onChangeReachable(androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.Reachable> Reachable, int fieldId) {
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

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerMetaBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String checkViewModelFirst = null;
        com.kakao.i.home.data.valueobject.Reachable buttonStateReachableGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> checkViewModelCheckedState = null;
        app.device.base.ButtonState buttonState = mButtonState;
        java.lang.String checkViewModelSecond = null;
        app.device.base.ThingItem thingItem = mCheckState;
        boolean buttonStateReachableIsNormalPasImplValueFalse = false;
        int androidxDatabindingViewDataBindingSafeUnbox = 0;
        boolean checkViewModelCheckedStatePasImplValue0 = false;
        androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.Reachable> buttonStateReachable = null;
        boolean checkViewModelCheckedStatePasImplValue1 = false;
        app.thing.control.OptionPicker checkViewModel = mCheckViewModel;

        // 0x26 means a full rebind, a new button state or a reachable change; each time, the
        // reachable field is re-registered on the current button state.
        if ((dirtyFlags & 0x26L) != 0) {


                if (buttonState != null) {
                    // read buttonState.reachable
                    buttonStateReachable = buttonState.observeReachable();
                }
                updateRegistration(1, buttonStateReachable);


                // A null button state, field or value makes isNormal read false, so the
                // unreachable flag given to both buttons is true.
                if (buttonStateReachable != null) {
                    // read buttonState.reachable.get()
                    buttonStateReachableGet = buttonStateReachable.get();
                }


                // read !safeUnbox(buttonState.reachable.get().isNormal())
                buttonStateReachableIsNormalPasImplValueFalse = !androidx.databinding.ViewDataBinding.safeUnbox(buttonStateReachableGet != null ? buttonStateReachableGet.isNormal() : false);
        }
        // 0x31 means a full rebind, a new picker or a selected-index change.
        if ((dirtyFlags & 0x31L) != 0) {


                if (checkViewModel != null) {
                    // read checkViewModel.checkedState
                    checkViewModelCheckedState = checkViewModel.observeSelectedIndex();
                }
                // safeUnbox turns a null field or value into 0, so with no selection the left
                // button is checked. Example: index 1 checks only the right button, and index 2 or
                // -1 checks neither.
                updateRegistration(0, checkViewModelCheckedState);


                // read safeUnbox(checkViewModel.checkedState.get())
                androidxDatabindingViewDataBindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(checkViewModelCheckedState != null ? checkViewModelCheckedState.get() : null);


                // read safeUnbox(checkViewModel.checkedState.get()) == 0
                checkViewModelCheckedStatePasImplValue0 = (androidxDatabindingViewDataBindingSafeUnbox) == (0);
                // read safeUnbox(checkViewModel.checkedState.get()) == 1
                checkViewModelCheckedStatePasImplValue1 = (androidxDatabindingViewDataBindingSafeUnbox) == (1);
            // Labels depend only on the picker, not on the index, so they are re-read on 0x10 or a
            // full rebind; a null picker leaves both labels null.
            if ((dirtyFlags & 0x30L) != 0) {

                        if (checkViewModel != null) {
                            // read checkViewModel.getOption(0)
                            checkViewModelFirst = checkViewModel.getOption(0);
                            // read checkViewModel.getOption(1)
                            checkViewModelSecond = checkViewModel.getOption(1);
                        }
            }
        }


        // The listener objects are created once in the constructor, so they are attached only on a
        // full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.leftButton.setOnClickListener(this.firstClickListener);
            this.rightButton.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftButton, checkViewModelFirst);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightButton, checkViewModelSecond);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.leftButton.setChecked(checkViewModelCheckedStatePasImplValue0);
            this.rightButton.setChecked(checkViewModelCheckedStatePasImplValue1);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            app.ui.binding.BindingAdapters.setUnreachable(this.leftButton, buttonStateReachableIsNormalPasImplValueFalse);
            app.ui.binding.BindingAdapters.setUnreachable(this.rightButton, buttonStateReachableIsNormalPasImplValueFalse);
        }
        // The thing item given to setCheckState reaches the header include as its view model.
        if ((dirtyFlags & 0x28L) != 0) {
            this.headerMetaBinding.setViewModel(thingItem);
        }
        // Runs the include after its view model is set, so it binds in this same pass.
        executeBindingsOn(headerMetaBinding);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // checkViewModel != null
        boolean checkViewModelJavaLangObjectNull = false;
        // checkViewModel
        app.thing.control.OptionPicker checkViewModel = mCheckViewModel;

        // Source id 1 selects index 0 and id 2 selects index 1. The picker is read once into a
        // local, and with no picker set the click does nothing.
        switch(sourceId) {
            case 1: {



                checkViewModelJavaLangObjectNull = (checkViewModel) != (null);
                if (checkViewModelJavaLangObjectNull) {



                    checkViewModel.setSelectedIndex(0);
                }
                break;
            }
            case 2: {



                checkViewModelJavaLangObjectNull = (checkViewModel) != (null);
                if (checkViewModelJavaLangObjectNull) {



                    checkViewModel.setSelectedIndex(1);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id must equal the one its setter reports through notifyPropertyChanged. Id 38 goes
        // to setCheckState, which stores mCheckState.
        if (27 == variableId) {
            setButtonState((app.device.base.ButtonState) variable);
        }
        else if (38 == variableId) {
            setCheckState((app.device.base.ThingItem) variable);
        }
        else if (1 == variableId) {
            setCheckViewModel((app.thing.control.OptionPicker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, sets its own bit (0x10 picker, 0x4 button state, 0x8 thing
     * item), notifies its variable id and schedules a rebind.
     */
    @Override
    public void setCheckViewModel(app.thing.control.OptionPicker CheckViewModel) {
        this.mCheckViewModel = CheckViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * A new button state makes the next pass re-register reachable on it through mask 0x26.
     */
    @Override
    public void setButtonState(app.device.base.ButtonState ButtonState) {
        this.mButtonState = ButtonState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * The value reaches only the header include, through mask 0x28.
     */
    @Override
    public void setCheckState(app.device.base.ThingItem CheckState) {
        this.mCheckState = CheckState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

}
