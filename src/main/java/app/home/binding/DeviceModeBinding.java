/*
 * Binds a DeviceModeControl view model to a FlexboxLayout by passing the model's mode list and the
 * model itself to DeviceModeViews.renderDeviceModes. setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * instance lock. It redraws whenever any bit in 0x3 is set, where 0x1 marks a new view model and
 * 0x2 a full refresh.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.thing.control.DeviceModeControl;
import app.thing.control.DeviceModeViews;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.i.home.data.valueobject.attribute.DeviceMode;

import java.util.List;

public class DeviceModeBinding extends FlexboxControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Starts as all ones so hasPendingBindings reports true until the constructor's invalidateAll
     * narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DeviceModeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    /**
     * bindings[0] is the root FlexboxLayout. invalidateAll runs last so the first pass renders
     * even before any view model is set.
     */
    private DeviceModeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (FlexboxLayout) bindings[0]);
        this.flexLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, because 0x2 alone already satisfies the 0x3 check
            // in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setViewModel((DeviceModeControl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeviceModeControl ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during this pass sets fresh bits
        // and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceModeControl viewModel = this.viewModel;
        List<DeviceMode> viewModelModes = null;

        // With a null view model the list stays null and renderDeviceModes still runs with nulls.
        // For example, setViewModel(null) sets 0x1, which passes this check.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.modes
                    viewModelModes = viewModel.getModes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            DeviceModeViews.renderDeviceModes(this.flexLayout, viewModelModes, viewModel);
        }
    }
}
