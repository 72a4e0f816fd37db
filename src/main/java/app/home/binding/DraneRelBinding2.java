/*
 * Binds a DetectSensorViewModel to a sensor card layout and hands the same model to five included
 * child bindings. Setters and observable-field callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits, and reads only the model values the
 * set bits call for. It then re-registers listeners on the fields it read, pushes the results into
 * views and children, and finally runs each child's pending bindings.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.binding.BindingAdapters;
import androidx.databinding.adapters.ViewBindingAdapter;
import ui.thing.DetectSensorViewModel;
import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State;

public class DraneRelBinding2 extends HomeDetectSensorBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (index 0) includes three layouts bound at indices 3, 6 and 7, and the view at
        // index 2 includes two more at 4 and 5, so mapBindings fills an eight-slot array.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"layout_thing_header_non_power", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[]{3, 6, 7}, new int[]{R.layout.layout_thing_header_non_power, R.layout.mask_thing_reachable, R.layout.layout_thing_reachable_information});
        sIncludes.setIncludes(2, new String[]{"layout_detect_time", "layout_thing_extra_information"}, new int[]{4, 5}, new int[]{R.layout.layout_detect_time, R.layout.layout_thing_extra_information});
        sViewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final View mSeparator;
    @NonNull
    private final ExtraInformationBinding mExtraInfoLayout;
    private final ItemDataBinding mHeaderLayout;
    private long mDirtyFlags;

    public DraneRelBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
        // mapBindings walks rootView once and returns views and child bindings in an array indexed
        // as in sIncludes; the private constructor then casts each slot.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, sIncludes, sViewsWithIds));
    }

    private DraneRelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, 0 to 5, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 6
                , (LinearLayout) bindings[2]
                , (StateBinding) bindings[3]
                , (IconPairBinding) bindings[7]
                , (TelraVikBinding4) bindings[6]
        );
        // All bits set marks everything dirty until invalidateAll below replaces them with the
        // single full-refresh bit 0x80.
        this.mDirtyFlags = -1L;
        this.containerLayout.setTag(null);
        // Registering each included binding as contained makes its rebind requests go through this
        // binding.
        this.setContainedBinding(this.statusBinding);
        this.setContainedBinding(this.iconBinding);
        this.setContainedBinding(this.sensorBinding);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mSeparator = (View) bindings[1];
        this.mSeparator.setTag(null);
        this.mHeaderLayout = (ItemDataBinding) bindings[4];
        this.setContainedBinding(this.mHeaderLayout);
        this.mExtraInfoLayout = (ExtraInformationBinding) bindings[5];
        this.setContainedBinding(this.mExtraInfoLayout);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Each onChangeModel handler reacts only to fieldId 0, the id ObservableField.set reports for
     * a whole-value change. It sets that slot's bit under the lock and returns true so a rebind is
     * scheduled; any other id returns false. Here slot 4 maps to bit 0x10.
     */
    private boolean onChangeModelExtraInformation(IconPairBinding field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
    }

    private boolean onChangeModelHeader(TelraVikBinding4 field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
    }

    private boolean onChangeModelReachable(ObservableField<Reachable> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
    }

    /**
     * Slot 2 holds the needs-attention field registered in executeBindings; bit 4 refreshes the
     * separator only.
     */
    private boolean onChangeModelDetectTime(ObservableField<Boolean> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
    }

    /**
     * Slot 0 holds the detect state field; bit 1 re-reads it and passes the new state to
     * statusBinding.
     */
    private boolean onChangeModelDetectState(ObservableField<State.DetectState> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
    }

    private boolean onChangeModelReachableMask(StateBinding field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
    }

    /**
     * Bit 0x40 is in every mask in executeBindings, so a new model, or null, re-reads its fields
     * and moves their listeners off the previous model. notifyPropertyChanged uses the same id
     * that setVariable accepts.
     */
    public void setViewModel(@Nullable DetectSensorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Pending work exists if this binding has any dirty bit or any of the five children still has
     * its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.statusBinding.hasPendingBindings()) {
            return true;
        } else if (this.mHeaderLayout.hasPendingBindings()) {
            return true;
        } else if (this.mExtraInfoLayout.hasPendingBindings()) {
            return true;
        } else if (this.sensorBinding.hasPendingBindings()) {
            return true;
        } else if (this.iconBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces partial bits with 0x80, which every mask in
            // executeBindings includes.
            this.mDirtyFlags = 0x80L;
        }

        this.statusBinding.invalidateAll();
        this.mHeaderLayout.invalidateAll();
        this.mExtraInfoLayout.invalidateAll();
        this.sensorBinding.invalidateAll();
        this.iconBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; each case casts to the type that
        // slot holds and delegates, and unknown slots return false so nothing is rebound.
        switch (localFieldId) {
            case 0:
                return this.onChangeModelDetectState((ObservableField) object, fieldId);
            case 1:
                return this.onChangeModelReachableMask((StateBinding) object, fieldId);
            case 2:
                return this.onChangeModelDetectTime((ObservableField) object, fieldId);
            case 3:
                return this.onChangeModelHeader((TelraVikBinding4) object, fieldId);
            case 4:
                return this.onChangeModelExtraInformation((IconPairBinding) object, fieldId);
            case 5:
                return this.onChangeModelReachable((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * The owner is passed to every included binding so each observes with the same lifecycle as
     * this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.statusBinding.setLifecycleOwner(lifecycleOwner);
        this.mHeaderLayout.setLifecycleOwner(lifecycleOwner);
        this.mExtraInfoLayout.setLifecycleOwner(lifecycleOwner);
        this.sensorBinding.setLifecycleOwner(lifecycleOwner);
        this.iconBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the flags and zeroing them under the lock means a field change during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DetectSensorViewModel model = this.mViewModel;
        boolean needsAttention = false;
        boolean reachable = false;
        State.DetectState state = null;
        Drawable background = null;
        // 229 is 0xE5: model 0x40, full refresh 0x80, reachable 0x20, needs attention 4 and state
        // 1; the sub-masks below pick out each value.
        if ((dirtyFlags & 229L) != 0L) {
            if ((dirtyFlags & 193L) != 0L) {
                ObservableField<State.DetectState> field = null;
                if (model != null) {
                    field = model.getStateRef();
                }

                // updateRegistration moves slot 0's listener to the field just read, so its later
                // changes reach onChangeModelDetectState; a null model leaves state null.
                this.updateRegistration(0, field);
                if (field != null) {
                    state = field.get();
                }
            }

            if ((dirtyFlags & 196L) != 0L) {
                ObservableField<Boolean> field1 = null;
                if (model != null) {
                    field1 = model.getNeedsAttention();
                }

                this.updateRegistration(2, field1);
                Boolean attention = null;
                if (field1 != null) {
                    attention = field1.get();
                }

                // needsAttention is the inverse of the model's value, so false or missing shows
                // the separator. Example: get() returns null, safeUnbox gives false,
                // needsAttention is true, separator visible.
                needsAttention = !ViewDataBinding.safeUnbox(attention);
            }

            if ((dirtyFlags & 224L) != 0L) {
                ObservableField<Reachable> field2 = null;
                if (model != null) {
                    field2 = model.observeReachable();
                }

                this.updateRegistration(5, field2);
                Reachable r = null;
                if (field2 != null) {
                    r = field2.get();
                }

                // A null Reachable counts as not normal. The container is shown for !reachable, so
                // it appears only when isNormal is true. Example: r null, normal false, reachable
                // true, container hidden.
                Boolean normal = false;
                if (r != null) {
                    normal = r.isNormal();
                }

                reachable = !ViewDataBinding.safeUnbox(normal);
            }

            // The background has no observable slot; it is fetched only on a model change or full
            // refresh, so a new background shows only after setViewModel or invalidateAll.
            if ((dirtyFlags & 192L) != 0L) {
                if (model != null) {
                    background = model.getBackground();
                }
            }
        }

        if ((dirtyFlags & 224L) != 0L) {
            BindingAdapters.setVisible(this.containerLayout, !reachable);
        }

        if ((dirtyFlags & 193L) != 0L) {
            this.statusBinding.setState(state);
        }

        if ((dirtyFlags & 192L) != 0L) {
            this.statusBinding.setViewModel(model);
            this.iconBinding.setItem(model);
            this.sensorBinding.setChildModel(model);
            ViewBindingAdapter.setBackground(this.mRootLayout, background);
            this.mHeaderLayout.setItem(model);
            this.mExtraInfoLayout.setBadgeItem(model);
            this.mExtraInfoLayout.setChipItem(model);
            this.mExtraInfoLayout.setTagItem(model);
        }

        if ((dirtyFlags & 196L) != 0L) {
            BindingAdapters.setVisible(this.mSeparator, needsAttention);
        }

        // Children run after their variables were set above, so they bind against the current
        // model in this same pass.
        ViewDataBinding.executeBindingsOn(this.statusBinding);
        ViewDataBinding.executeBindingsOn(this.mHeaderLayout);
        ViewDataBinding.executeBindingsOn(this.mExtraInfoLayout);
        ViewDataBinding.executeBindingsOn(this.sensorBinding);
        ViewDataBinding.executeBindingsOn(this.iconBinding);
    }

    /**
     * Only variable id 38 is accepted; other ids return false and change nothing. A value of the
     * wrong type for 38 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (38 == variableId) {
            this.setViewModel((DetectSensorViewModel) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
