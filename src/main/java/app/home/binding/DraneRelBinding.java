/*
 * Binds four inputs (a ButtonState, a ThingItem, a State and a ToggleControl) onto a
 * ConstraintLayout that includes a header binding and a state container binding. Each setter
 * stores its value, ORs one dirty bit (0x2, 0x4, 0x8 or 0x10) and requests a rebind, while
 * invalidateAll sets 0x20 and also invalidates both children. executeBindings pushes each changed
 * value into the matching child and then runs both children's own bindings. Lifecycle owner and
 * pending-binding checks are forwarded to both children.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.device.base.ButtonState;
import app.device.base.ThingItem;
import app.thing.control.ToggleControl;

import com.kakao.i.home.data.valueobject.State;

public class DraneRelBinding extends StateControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Three mapped views: index 0 is the root, and the two included layouts land at indices 1
        // and 2, which the constructor casts to the header binding and the state container.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[] {"layout_thing_header_meta", "layout_text_toggle_button"},
                        new int[] {1, 2},
                        new int[] {com.kakao.i.home.R.layout.layout_thing_header_meta,
                                com.kakao.i.home.R.layout.layout_text_toggle_button});
        viewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ItemPlateBinding headerBinding;

    /**
     * Bits: 0x1 header field change, 0x2 control item, 0x4 device item, 0x8 state, 0x10 state view
     * model, 0x20 full refresh. The initial -1 keeps pending true until the constructor resets it.
     */
    private long mDirtyFlags = -1L;

    public DraneRelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private DraneRelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 is the local observable slot count, handled in onFieldChange. Both included
        // bindings are registered as contained so their rebinds follow this binding.
        super(bindingComponent, root, 1
                , (DraneRelBinding8) bindings[2]);
        this.headerBinding = (ItemPlateBinding) bindings[1];
        setContainedBinding(this.headerBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(stateContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so a full refresh pushes all four
            // values to the children.
            mDirtyFlags = 0x20L;
        }
        headerBinding.invalidateAll();
        stateContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, because this binding executes
        // theirs at the end of its own pass.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (stateContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((TextToggleButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderBinding(TextToggleButtonBinding HeaderBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        // Only field id 0 counts as a change. It ORs 0x1 and returns true, and any
                        // other field id is ignored.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        stateContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 27, 38, 31 and 22 map to the four setters. Each setter announces the same id through
        // notifyPropertyChanged.
        boolean variableSet = true;
        if (27 == variableId) {
            setControlItem((ButtonState) variable);
        }
        else if (38 == variableId) {
            setDeviceItem((ThingItem) variable);
        }
        else if (31 == variableId) {
            setState((State) variable);
        }
        else if (22 == variableId) {
            setStateViewModel((ToggleControl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setControlItem(@Nullable ButtonState ControlItem) {
        this.controlItem = ControlItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setDeviceItem(@Nullable ThingItem DeviceItem) {
        this.deviceItem = DeviceItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable State State) {
        this.state = State;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setStateViewModel(@Nullable ToggleControl StateViewModel) {
        this.stateViewModel = StateViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonState controlItem = this.controlItem;
        ThingItem deviceItem = this.deviceItem;
        State state = this.state;
        ToggleControl stateViewModel = this.stateViewModel;
        // Each mask pairs one value's bit with the refresh bit 0x20. For example, setState sets
        // 0x8, and 0x8 & 0x28 is nonzero while 0x8 & 0x24, 0x22 and 0x30 are zero, so only
        // stateContainer.setState runs.
        if ((dirtyFlags & 0x24L) != 0) {
            this.headerBinding.setViewModel(deviceItem);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.stateContainer.setChildModel(controlItem);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.stateContainer.setState(state);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.stateContainer.setThingModel(stateViewModel);
        }
        // Children execute after receiving their new values, so their views show this pass's
        // values rather than the previous ones.
        executeBindingsOn(headerBinding);
        executeBindingsOn(stateContainer);
    }
}
