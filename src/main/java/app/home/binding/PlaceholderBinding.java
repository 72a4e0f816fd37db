/*
 * Binding for a placeholder layout with a single view. The constructor maps that one view, clears
 * its tag and marks the binding dirty. executeBindings then only resets the dirty bits, because no
 * value is pushed into the view. The two setters store their models without requesting a rebind.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.device.base.ButtonState;
import ui.thing.BaseThingCardViewModel;

public class PlaceholderBinding extends MaskReachableBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings; invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1L;
    @Override
    public void setChildModel(ButtonState childModel) {
        this.childModel = childModel;
    }

    @Override
    public void setViewModel(BaseThingCardViewModel<?, ?> viewModel) {
        this.viewModel = viewModel;
    }
    private final View placeholderView;

    public PlaceholderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private PlaceholderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.placeholderView = (View) bindings[0];
        // Clears the tag that identified this view for mapBindings.
        this.placeholderView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no field
        // change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 38 is accepted; any other id returns false so the caller knows the
        // value was not applied.
        if (38 == variableId) {
            setChildModel((ButtonState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
