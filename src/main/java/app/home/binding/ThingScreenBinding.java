/*
 * Binds a thing screen whose root ConstraintLayout holds one included header layout, bound by an
 * ItemPlateBinding. The screen observes no fields of its own. setViewModel marks bit 0x1 and
 * executeBindings forwards the ThingItem to the included binding, then runs that binding's pending
 * work. Invalidation, pending checks and the lifecycle owner are all forwarded to the child, so
 * the two bindings refresh together.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.device.base.ThingItem;

import com.kakao.i.home.data.valueobject.State;

public class ThingScreenBinding extends IncludedTelraVikBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // One include is declared on slot 0: layout_thing_header_meta fills slot 1, so mapBindings
        // returns the root and the child binding in a 2-entry array.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"layout_thing_header_meta"}, new int[] {1}, new int[] {com.kakao.i.home.R.layout.layout_thing_header_meta});
    }
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    private final ItemPlateBinding itemPlateBinding;
    private long mDirtyFlags = -1L;
    public ThingScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ThingScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // Registering the child as contained lets the base class treat it as part of this binding.
        this.itemPlateBinding = (app.home.binding.ItemPlateBinding) bindings[1];
        setContainedBinding(this.itemPlateBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so callers waiting on
        // hasPendingBindings also wait for the header.
        if (itemPlateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. executeBindings tests 0x5, so a full rebind also
                // pushes the current view model into the child.
                mDirtyFlags = 0x4L;
        }
        itemPlateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner)  {
        // The child gets the same owner so that its lifecycle-aware bindings follow this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.itemPlateBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            case 38 :
                setViewModel((app.device.base.ThingItem) variable);
                return true;
            case 31 :
                setState((com.kakao.i.home.data.valueobject.State) variable);
                return true;
        }
        return false;
    }
    @Override
    public void setViewModel(app.device.base.ThingItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setState(com.kakao.i.home.data.valueobject.State state) {
        this.state = state;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.device.base.ThingItem viewModel = this.viewModel;

        // Runs when the view model was set (0x1) or on a full rebind (0x4). A null view model is
        // passed through to the child as is.
        if ((dirtyFlags & 0x5L) != 0) {

            this.itemPlateBinding.setViewModel(viewModel);
        }
        // Runs on every pass, even when no local bit was set, so the child's own pending changes
        // are applied here.
        executeBindingsOn(itemPlateBinding);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
