/*
 * Drives the power-outlet detail screen from a PowerOutletViewModel and passes the same model to
 * seven included child bindings. invalidateAll marks this binding and every child dirty, and
 * hasPendingBindings and setLifecycleOwner likewise fan out to all seven. Each pass reads the
 * dirty observables and shows or hides the container, the mask and three controls. It then hands
 * the model and its state to the children and finally runs each child's own pending bindings. Tab
 * visibility depends on two observables at once, so it uses an extra local bit and a second read
 * of the point menu.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.ui.binding.BindingAdapters;
import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State;
import ui.thing.PowerOutletViewModel;

/**
 * Binds a PowerOutletViewModel to the outlet detail screen and hands it to seven included
 * bindings. Dirty bits: 0x1 limitModeMenu, 0x2 StateControlBinding, 0x4 limitPointMenu, 0x8
 * reachable, 0x10 stateRef, 0x20 flag, 0x40 TelraVikBinding4, 0x80 IconPairBinding, 0x100 view
 * model, 0x200 full invalidation. Bits 0x400 and 0x800 exist only inside executeBindings.
 */
public class DraneRelBinding3 extends HomePowerOutletBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all. The root at slot 0 includes three layouts at slots 3, 8 and 9, and the
        // LinearLayout at slot 2 includes four at slots 4 to 7, each paired by position with its
        // layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
                new String[] {"layout_thing_header", "mask_thing_reachable", "layout_thing_reachable_information"},
                new int[] {3, 8, 9},
                new int[] {com.kakao.i.home.R.layout.layout_thing_header, com.kakao.i.home.R.layout.mask_thing_reachable, com.kakao.i.home.R.layout.layout_thing_reachable_information});
        sIncludes.setIncludes(2,
                new String[] {"layout_header_tab_control", "layout_device_mode_control", "layout_limit_point_control", "layout_thing_extra_information"},
                new int[] {4, 5, 6, 7},
                new int[] {com.kakao.i.home.R.layout.layout_header_tab_control, com.kakao.i.home.R.layout.layout_device_mode_control, com.kakao.i.home.R.layout.layout_limit_point_control, com.kakao.i.home.R.layout.layout_thing_extra_information});
        // There is no id table, so every slot comes from binding tags or include positions.
        sViewsWithIds = null;
    }
    /**
     * Holds every bit until the constructor's invalidateAll replaces it with 0x200. It is read and
     * written only under this object's lock.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Slot 1. It is hidden unless needsAttention holds true.
     */
    @NonNull
    private final View maskView;
    /**
     * Shown when the limit mode menu is on, or when the mode menu is off and the limit point menu
     * is on.
     */
    @NonNull
    private final ViewModelBinding tabControl;
    @NonNull
    private final FlexboxControlBinding deviceModeControl;
    @NonNull
    private final ActionButtonBinding limitPointControl;
    @NonNull
    private final ExtraInformationBinding extraInformation;

    public DraneRelBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DraneRelBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local field ids. The five observables read in executeBindings use ids 0, 2, 3, 4
        // and 5. Ids 1, 6 and 7 are handled by onChangeHeader, onChangeReachableMask and
        // onChangeReachableInfo.
        super(bindingComponent, root, 8
            , (LinearLayout) bindings[2]
            , (StateControlBinding) bindings[3]
            , (IconPairBinding) bindings[9]
            , (TelraVikBinding4) bindings[8]
            );
        this.containerLayout.setTag(null);
        // setContainedBinding links each child to this binding, so a rebind the child requests is
        // forwarded to this parent and runs inside its pass.
        setContainedBinding(this.statusBinding);
        setContainedBinding(this.iconBinding);
        setContainedBinding(this.outletBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.maskView = (View) bindings[1];
        this.maskView.setTag(null);
        this.tabControl = (ViewModelBinding) bindings[4];
        setContainedBinding(this.tabControl);
        this.deviceModeControl = (FlexboxControlBinding) bindings[5];
        setContainedBinding(this.deviceModeControl);
        this.limitPointControl = (ActionButtonBinding) bindings[6];
        setContainedBinding(this.limitPointControl);
        this.extraInformation = (ExtraInformationBinding) bindings[7];
        setContainedBinding(this.extraInformation);
        setRootTag(root);
        // Runs only after every child is assigned, because invalidateAll calls into each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed. 0x200 is in every mask, so overwritten bits lose
                // nothing.
                dirtyFlags = 0x200L;
        }
        // Each child keeps its own flags, so each one is invalidated separately before the single
        // rebind request.
        statusBinding.invalidateAll();
        tabControl.invalidateAll();
        deviceModeControl.invalidateAll();
        limitPointControl.invalidateAll();
        extraInformation.invalidateAll();
        outletBinding.invalidateAll();
        iconBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any child has work. The first hit returns early.
        if (statusBinding.hasPendingBindings()) {
            return true;
        }
        if (tabControl.hasPendingBindings()) {
            return true;
        }
        if (deviceModeControl.hasPendingBindings()) {
            return true;
        }
        if (limitPointControl.hasPendingBindings()) {
            return true;
        }
        if (extraInformation.hasPendingBindings()) {
            return true;
        }
        if (outletBinding.hasPendingBindings()) {
            return true;
        }
        if (iconBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 38 is accepted and cast to PowerOutletViewModel. Other ids return false.
        if (38 == variableId) {
            setViewModel((PowerOutletViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PowerOutletViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every mask, so a new model rereads all five observables, re-registers
            // their listeners and is pushed to every child.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child is tied to the same lifecycle owner as this binding.
        statusBinding.setLifecycleOwner(lifecycleOwner);
        tabControl.setLifecycleOwner(lifecycleOwner);
        deviceModeControl.setLifecycleOwner(lifecycleOwner);
        limitPointControl.setLifecycleOwner(lifecycleOwner);
        extraInformation.setLifecycleOwner(lifecycleOwner);
        outletBinding.setLifecycleOwner(lifecycleOwner);
        iconBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls and the included bindings. Any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModeOption((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeHeader((StateControlBinding) object, fieldId);
            case 2 :
                return onChangeTabOption((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeReachable((ObservableField<Reachable>) object, fieldId);
            case 4 :
                return onChangeOutlet((ObservableField<State.PowerOutlet>) object, fieldId);
            case 5 :
                return onChangeFlag((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeReachableMask((TelraVikBinding4) object, fieldId);
            case 7 :
                return onChangeReachableInfo((IconPairBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModeOption(ObservableBoolean ModeOption, int fieldId) {
        switch (fieldId) {
            // As in every handler below, only a BR._all notification sets the bit. Other field ids
            // return false without marking anything.
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHeader(StateControlBinding Header, int fieldId) {
        // Bit 0x2 is in no mask of executeBindings, so it only causes a pass, and that pass
        // re-executes the children. Bits 0x40 and 0x80 below behave the same way.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTabOption(ObservableBoolean TabOption, int fieldId) {
        // Bit 0x4 is in masks 0x305 and 0x304, so a point-menu change redoes both the tab control
        // and the limit point control.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeReachable(ObservableField<Reachable> Reachable, int fieldId) {
        // Bit 0x8 only redoes the container's hidden state.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeOutlet(ObservableField<State.PowerOutlet> Outlet, int fieldId) {
        // Bit 0x10 only pushes the new state into statusBinding.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFlag(ObservableField<Boolean> Flag, int fieldId) {
        // Bit 0x20 only redoes the mask view.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeReachableMask(TelraVikBinding4 ReachableMask, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeReachableInfo(IconPairBinding ReachableInfo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen under the lock. 0x400 and 0x800 are later ORed into this local
        // copy only, so they never reach the field.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so every read in the pass uses the same model.
        PowerOutletViewModel viewModel = this.mViewModel;
        // Starts true so that, while the mode menu is on, the tab stays visible without consulting
        // the point menu.
        boolean tabControlVisible = true;
        boolean viewModelLimitModeMenuGet;
        boolean viewModelLimitPointMenuGet;
        boolean isNormalFalse;
        State.PowerOutlet viewModelStateRefGet;
        boolean maskHidden;
        ObservableBoolean viewModelLimitPointMenu;
        Drawable viewModelBackground;

        // 0x33d holds every bit that drives a read. The child-only bits 0x2, 0x40 and 0x80 skip
        // this block and leave all values at their defaults.
        if ((dirtyFlags & 0x33dL) != 0) {
            if ((dirtyFlags & 0x305L) != 0) {
                // read viewModel.limitModeMenu
                ObservableBoolean viewModelLimitModeMenu;
                if (viewModel != null) {
                    viewModelLimitModeMenu = viewModel.getLimitModeMenu();
                } else {
                    viewModelLimitModeMenu = null;
                }
                updateRegistration(0, viewModelLimitModeMenu);
                if (viewModelLimitModeMenu != null) {
                    viewModelLimitModeMenuGet = viewModelLimitModeMenu.get();
                } else {
                    viewModelLimitModeMenuGet = false;
                }
                // These local-only bits are never stored back. 0x400 (mode menu off) triggers the
                // reread of the point menu further down.
                if(viewModelLimitModeMenuGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            } else {
                viewModelLimitModeMenuGet = false;
            }
            // Example: with only 0x4 set, both the 0x305 and 0x304 tests pass, so both menus are
            // reread here. With only 0x1 set, this block is skipped and the point menu is read by
            // the 0x400 block instead.
            if ((dirtyFlags & 0x304L) != 0) {
                // read viewModel.limitPointMenu
                if (viewModel != null) {
                    viewModelLimitPointMenu = viewModel.getLimitPointMenu();
                } else {
                    viewModelLimitPointMenu = null;
                }
                updateRegistration(2, viewModelLimitPointMenu);
                if (viewModelLimitPointMenu != null) {
                    viewModelLimitPointMenuGet = viewModelLimitPointMenu.get();
                } else {
                    viewModelLimitPointMenuGet = false;
                }
            } else {
                viewModelLimitPointMenu = null;
                viewModelLimitPointMenuGet = false;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                // read viewModel.reachable
                ObservableField<Reachable> viewModelReachable;
                if (viewModel != null) {
                    // A null model, a null observable or a null value makes isNormalFalse true, so
                    // the container is hidden.
                    viewModelReachable = viewModel.observeReachable();
                } else {
                    viewModelReachable = null;
                }
                updateRegistration(3, viewModelReachable);
                Reachable viewModelReachableGet;
                if (viewModelReachable != null) {
                    viewModelReachableGet = viewModelReachable.get();
                } else {
                    viewModelReachableGet = null;
                }
                // read !viewModel.reachable.get().isNormal()
                isNormalFalse = !safeUnbox(viewModelReachableGet != null ? viewModelReachableGet.isNormal() : false);
            } else {
                isNormalFalse = false;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                // read viewModel.stateRef
                ObservableField<State.PowerOutlet> viewModelStateRef;
                if (viewModel != null) {
                    viewModelStateRef = viewModel.getStateRef();
                } else {
                    viewModelStateRef = null;
                }
                updateRegistration(4, viewModelStateRef);
                if (viewModelStateRef != null) {
                    viewModelStateRefGet = viewModelStateRef.get();
                } else {
                    viewModelStateRefGet = null;
                }
            } else {
                viewModelStateRefGet = null;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // read viewModel.needsAttention
                ObservableField<Boolean> viewModelNeedsAttention;
                if (viewModel != null) {
                    viewModelNeedsAttention = viewModel.getNeedsAttention();
                } else {
                    viewModelNeedsAttention = null;
                }
                updateRegistration(5, viewModelNeedsAttention);
                // needsAttention null or false gives maskHidden true. Only true shows the mask.
                maskHidden = !safeUnbox(viewModelNeedsAttention != null ? viewModelNeedsAttention.get() : null);
            } else {
                maskHidden = false;
            }
            // background is a plain getter with no listener, so it changes on screen only when the
            // model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                // read viewModel.background
                viewModelBackground = viewModel.getBackground();
            } else {
                viewModelBackground = null;
            }
        } else {
            viewModelLimitModeMenuGet = false;
            viewModelBackground = null;
            viewModelStateRefGet = null;
            maskHidden = false;
            isNormalFalse = false;
            viewModelLimitPointMenu = null;
            viewModelLimitPointMenuGet = false;
        }
        // the limit point menu decides the tab control only while the limit mode menu is off
        if ((dirtyFlags & 0x400L) != 0) {
            if (viewModel != null) {
                viewModelLimitPointMenu = viewModel.getLimitPointMenu();
            }
            // Re-registers id 2 with whatever observable is held, null included.
            updateRegistration(2, viewModelLimitPointMenu);
            if (viewModelLimitPointMenu != null) {
                viewModelLimitPointMenuGet = viewModelLimitPointMenu.get();
            }
        }
        if ((dirtyFlags & 0x305L) != 0) {
            // The tab is visible when the mode menu or the point menu is on. Mode on gives
            // visible; mode off and point off gives hidden.
            if (!viewModelLimitModeMenuGet) {
                tabControlVisible = viewModelLimitPointMenuGet;
            }
        } else {
            // This value goes unused, because the tab's setter below needs the same 0x305 mask.
            tabControlVisible = false;
        }

        if ((dirtyFlags & 0x308L) != 0) {
            BindingAdapters.setHidden(this.containerLayout, isNormalFalse);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // The 0x300 bits mean a new model or a full invalidation. Each child receives the
            // model through its own setters before executeBindingsOn runs it below.
            this.statusBinding.setStateViewModel(viewModel);
            this.statusBinding.setControlItem(viewModel);
            this.statusBinding.setDeviceItem(viewModel);
            this.iconBinding.setItem(viewModel);
            this.outletBinding.setChildModel(viewModel);
            ViewBindingAdapter.setBackground(this.rootLayout, viewModelBackground);
            this.tabControl.setViewModel(viewModel);
            this.deviceModeControl.setViewModel(viewModel);
            this.limitPointControl.setViewModel(viewModel);
            this.extraInformation.setTagItem(viewModel);
            this.extraInformation.setBadgeItem(viewModel);
            this.extraInformation.setChipItem(viewModel);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The state may be null when there is no model or no current state.
            this.statusBinding.setState(viewModelStateRefGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            BindingAdapters.setHidden(this.maskView, maskHidden);
        }
        if ((dirtyFlags & 0x305L) != 0) {
            BindingAdapters.setVisible(this.tabControl.getRoot(), tabControlVisible);
        }
        // The device mode control follows the mode menu and the limit point control follows the
        // point menu. Both are hidden when the model is null.
        if ((dirtyFlags & 0x301L) != 0) {
            BindingAdapters.setVisible(this.deviceModeControl.getRoot(), viewModelLimitModeMenuGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            BindingAdapters.setVisible(this.limitPointControl.getRoot(), viewModelLimitPointMenuGet);
        }
        // Children run last so they draw with the model and state just handed to them. A child
        // with no pending bindings does nothing.
        executeBindingsOn(statusBinding);
        executeBindingsOn(tabControl);
        executeBindingsOn(deviceModeControl);
        executeBindingsOn(limitPointControl);
        executeBindingsOn(extraInformation);
        executeBindingsOn(outletBinding);
        executeBindingsOn(iconBinding);
    }
}
