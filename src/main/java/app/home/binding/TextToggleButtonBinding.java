/*
 * Binds a thing's name and a toggle control into a layout with a root ConstraintLayout, a TextView
 * and one included binding, includedDetail. Three variables (childModel, state and thingModel) and
 * the observed name field each own a dirty bit. executeBindings reads those bits, sets the
 * TextView's text from the name, forwards state and thingModel to includedDetail and then flushes
 * includedDetail.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.State;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.device.base.ThingItem;
import app.thing.control.ToggleControl;

public class TextToggleButtonBinding extends ThingStateBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * Bits: 1 name field, 2 DraneRelBinding8, 4 childModel, 8 state, 0x10 thingModel, 0x20 full
     * invalidation. All ones until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    static {
        // Three slots: 0 the root, 1 the TextView, 2 the layout_text_toggle_button include
        // attached to the root.
        IncludedLayouts includedlayouts = new IncludedLayouts(3);
        sIncludes = includedlayouts;
        includedlayouts.setIncludes(0, new String[]{"layout_text_toggle_button"}, new int[]{2}, new int[]{R.layout.layout_text_toggle_button});
        sViewsWithIds = null;
    }

    public TextToggleButtonBinding(@Nullable DataBindingComponent bindingcomponent, @NonNull View view) {
        this(bindingcomponent, view, ViewDataBinding.mapBindings(bindingcomponent, view, 3, sIncludes, sViewsWithIds));
    }

    private TextToggleButtonBinding(DataBindingComponent bindingcomponent, View view, Object obj[]) {
        // 2 is the count of local observable ids, matching cases 0 and 1 in onFieldChange.
        super(bindingcomponent, view, 2, (DraneRelBinding8) obj[2]);
        mboundView0 = (ConstraintLayout) obj[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) obj[1];
        mboundView1.setTag(null);
        // Linking the include lets a rebind it requests be routed through this binding.
        setContainedBinding(includedDetail);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Bit 2 lies outside masks 37, 40 and 48, so this change only triggers a pass that flushes
     * includedDetail.
     */
    private boolean onChangeToggleButton(DraneRelBinding8 thingdetailbinding8, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeName(ObservableField<CharSequence> observablefield, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero own flag or pending work in includedDetail both count as pending.
            if (mDirtyFlags != 0L) { return true; }
        }
        if (includedDetail.hasPendingBindings()) { return true; }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in all three masks, so this one bit reruns every block.
            mDirtyFlags = 0x20L;
        }
        includedDetail.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j) {
        switch (i) {
            case 0:
                return onChangeName((ObservableField<CharSequence>) obj, j);

            case 1:
                return onChangeToggleButton((DraneRelBinding8) obj, j);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleowner) {
        super.setLifecycleOwner(lifecycleowner);
        includedDetail.setLifecycleOwner(lifecycleowner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Ids 38, 31 and 22 map to childModel, state and thingModel; any other id leaves the flag
        // false.
        boolean flag = false;
        if (38 == i) {
            setChildModel((ThingItem) obj);
            flag = true;
        } else if (31 == i) {
            setState((State) obj);
            flag = true;
        } else if (22 == i) {
            setThingModel((ToggleControl) obj);
            flag = true;
        }
        return flag;
    }

    @Override
    protected void executeBindings() {
        long l;
        ThingItem thingitem;
        State state;
        ToggleControl togglecontrol;
        synchronized (this) {
            l = mDirtyFlags;
            // Clearing under the lock means a change made during this pass sets new bits and
            // schedules another pass.
            mDirtyFlags = 0L;
        }
        thingitem = childModel;
        state = this.state;
        togglecontrol = thingModel;
        // 37 = 0x20|4|1: the name is reread on full invalidation, a new childModel, or a change in
        // its name field. Example: only the name changes, l = 1, 1 & 37 = 1, so the text is
        // updated while state and thingModel are skipped.
        long l1 = 37L & l;
        ObservableField<CharSequence> thingItemGetObject = null;
        CharSequence thingItemGetObjectGetObject = null;
        if (l1 != 0) {

            if (thingitem != null) {
                // read thingitem.name
                thingItemGetObject = thingitem.getName();
            }
            // Re-registering id 0 moves the listener to the current childModel's name field, or
            // drops it when that field is null.
            updateRegistration(0, thingItemGetObject);

            if (thingItemGetObject != null) {
                // read thingitem.name.get()
                thingItemGetObjectGetObject = thingItemGetObject.get();
            }
        }

        if ((l & 37L) != 0) {
            // When childModel or its name field is null, the text is set to null.
            TextViewBindingAdapter.setText(mboundView1, thingItemGetObjectGetObject);
        }
        // 40 = 0x20|8 and 48 = 0x20|0x10, so state and thingModel are forwarded only when their
        // own bit or a full invalidation is set.
        if ((l & 40L) != 0) {
            includedDetail.setState(state);
        }
        if ((l & 48L) != 0) {
            includedDetail.setThingModel(togglecontrol);
        }

        // Runs after the setters above so includedDetail binds the values just passed to it.
        ViewDataBinding.executeBindingsOn(includedDetail);
    }

    @Override
    public void setThingModel(@Nullable ToggleControl togglecontrol) {
        thingModel = togglecontrol;
        synchronized (this) {
            // Bit 0x10 hits only mask 48, so a new thingModel touches nothing but includedDetail.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable State state) {
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setChildModel(@Nullable ThingItem thingitem) {
        childModel = thingitem;
        synchronized (this) {
            // Bit 4 falls in mask 37, so a new child rereads its name and observes it.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
}
