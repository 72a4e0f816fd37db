/*
 * Binds a switch child item. It keeps a SwitchViewModel, watches that model's stateRef observable,
 * and feeds both the model and the current switch state into the included header binding. Setters
 * and observable callbacks only OR bits into dirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits, then pushes only the values whose bits are set. The bits
 * are 0x1 for a stateRef change, 0x2 for a header change, 0x4 for a replaced view model and 0x8
 * for a full invalidate.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.kakao.i.home.data.valueobject.State;
import ui.thing.SwitchViewModel;

public class ChildSwitchBindingImpl extends ItemHomeChildSwitchBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_INTS;
    static {
        // There are two view slots: index 0 is the root, and index 1 receives the binding of the
        // layout_child_thing_header include placed under the root.
        INCLUDES = new ViewDataBinding.IncludedLayouts(2);
        INCLUDES.setIncludes(0, new String[] { "layout_child_thing_header" }, new int[] { 1 }, new int[] { com.kakao.i.home.R.layout.layout_child_thing_header });
        SPARSE_INTS = null;
    }
    /**
     * -1 sets every bit, so the binding counts as dirty from the moment it is created.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public ChildSwitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_INTS));
    }

    /**
     * Local field 1 is the included header. No branch in executeBindings tests 0x2, but the
     * nonzero flags still cause a pass, and that pass ends in executeBindingsOn(includedHeader).
     */
    private boolean onChangeChildHeader(ThingStateBinding ChildHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 is stateRef. Bit 0x1 makes the next pass re-read stateRef.get() without
     * sending the view model to the header again.
     */
    private boolean onChangeSwitchState(ObservableField<State.Switch> callbackRegistrable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included header keeps its own dirty state, so this binding also reports pending work
        // when only the header has some.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x8 alone is enough: every mask tested in
            // executeBindings contains it.
            dirtyFlags = 0x8L;
        }
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each callback by the local field index its observable was registered under: 0 for
        // stateRef, 1 for the header.
        switch (localFieldId) {
            case 0 :
                return onChangeSwitchState((ObservableField<State.Switch>) object, fieldId);
            case 1 :
                return onChangeChildHeader((ThingStateBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header observes its data with the same lifecycle owner as this
        // binding.
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes that arrive during this pass
            // set fresh bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SwitchViewModel viewModel = this.viewModel;
        // State: viewModel.stateRef.get()
        State.Switch stateJ = null;
        // State: viewModel.stateRef
        ObservableField<State.Switch> stateRef = null;

        // Mask 0xd is full invalidate, replaced view model or stateRef change. For example, a
        // stateRef update sets only 0x1: 0x1 & 0xd is nonzero, so the state is re-read, while 0x1
        // & 0xc is zero, so the header's models are left alone.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.stateRef
                    stateRef = viewModel.getStateRef();
                }
                // Moves the field-0 listener onto the current stateRef. With a null view model,
                // stateRef stays null and nothing is watched.
                updateRegistration(0, stateRef);


            if (stateRef != null) {
                // read viewModel.stateRef.get()
                stateJ = stateRef.get();
            }
        }
        // The same object goes in as both thing model and child model, so SwitchViewModel has to
        // be assignable to both ToggleControl and ThingItem.
        if ((dirtyFlags & 0xcL) != 0) {
                // read viewModel
                this.includedHeader.setThingModel(viewModel);
                // read viewModel
                this.includedHeader.setChildModel(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                this.includedHeader.setState(stateJ);
        }
        // Runs the header's pending bindings inside this pass, so its views match the values just
        // set.
        ViewDataBinding.executeBindingsOn(includedHeader);
    }

    @Override
    public void setViewModel(SwitchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // 38 is the same variable id that setVariable maps to the view model.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    private ChildSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ThingStateBinding) bindings[1]
                );
        // Registering the header as a contained binding is what makes its changes arrive in
        // onFieldChange as local field 1.
        setContainedBinding(this.includedHeader);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass binds every value.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is reported as not set and ignored.
        if (38 == variableId) {
            setViewModel((SwitchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
