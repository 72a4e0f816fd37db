/*
 * Binds a RecyclerView to the things list of a ThingListSource. setModel and changes to the
 * observed things field set bits in mDirtyFlags under the lock and request a rebind.
 * executeBindings then reads model.getThings(), registers an observer on it, and passes the
 * current list to RecyclerViewBindings.setThingItems.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecyclerViewBindings;

import com.kakao.i.home.data.entity.Thing;

import java.util.List;

import ui.display2.ThingListSource;

public class ThingListBinding4 extends FragmentHomeThingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No id map is needed; the only view, the RecyclerView, sits in slot 0 of the bindings
        // array.
        sViewsWithIds = null;
    }

    /**
     * Bits: 1 means the things observable changed, 2 a new model was set, and 4 a full rebind.
     */
    private long mDirtyFlags;

    public ThingListBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ThingListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single things observable tracked in onFieldChange.
        super(bindingComponent, root, 1, (RecyclerView) bindings[0]);
        this.mDirtyFlags = -1L;
        this.recyclerView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeItems(ObservableField<List<Thing>> items, int fieldId) {
        // Only fieldId 0 marks bit 1; any other fieldId returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the 0x7 mask, so the first pass runs the whole binding.
            this.mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems((ObservableField<List<Thing>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than 38 return false, telling the caller the variable is not used by this
        // layout.
        if (38 == variableId) {
            setModel((ThingListSource) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared in one locked step, so a change made during the update sets fresh
            // bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        List<Thing> modelItemsGet = null;
        ObservableField<List<Thing>> items = null;
        ThingListSource model = this.mModel;
        // 0x7 covers all three bits, so any change re-reads the list. Example: setModel sets bit
        // 2, and 2 & 7 = 2, which is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                items = model.getThings();
            }
            // Registering the current field, or null, moves the observer off a replaced or cleared
            // model.
            updateRegistration(0, items);
            if (items != null) {
                modelItemsGet = items.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A missing model or empty field passes null to setThingItems.
            RecyclerViewBindings.setThingItems(this.recyclerView, modelItemsGet);
        }
    }

    @Override
    public void setModel(ThingListSource model) {
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
}
