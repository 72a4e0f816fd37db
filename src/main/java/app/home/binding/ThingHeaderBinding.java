/*
 * Binds a header row for an OxygenConcentratorViewModel. It fills the header background, shows or
 * hides the root layout by reachability and the divider by the needs-attention flag, and passes
 * the view model and the current concentrator state to four contained bindings. setViewModel and
 * the three observed fields (state, needs-attention, reachable) set bits in dirtyFlags.
 * executeBindings copies and clears those bits, re-registers the fields in slots 0, 2 and 5,
 * applies only the masked updates, then runs each contained binding's own pass.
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

import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State;

import ui.thing.OxygenConcentratorViewModel;

public class ThingHeaderBinding extends OxygenConcentratorItemBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_BY_ID;
    @NonNull
    private final ConstraintLayout headerLayout;
    @NonNull
    private final View divider;
    @Nullable
    private final ExtraInformationBinding reachableBinding;
    // Bits 0-5: observed fields, bit 6: view model, bit 7: full rebind.
    private long dirtyFlags = -1;

    static {
        // There are seven binding slots. The view in slot 0 includes layouts at slots 3, 5 and 6,
        // and the view in slot 2 includes one at slot 4.
        INCLUDES = new IncludedLayouts(7);
        INCLUDES.setIncludes(0,
                new String[]{"layout_thing_header", "mask_thing_reachable",
                        "layout_thing_reachable_information"}, new int[]{3, 5, 6},
                new int[]{R.layout.layout_thing_header, R.layout.mask_thing_reachable,
                        R.layout.layout_thing_reachable_information});
        INCLUDES.setIncludes(2, new String[]{"layout_thing_extra_information"}, new int[]{4},
                new int[]{R.layout.layout_thing_extra_information});
        VIEWS_BY_ID = null;
    }

    public ThingHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_BY_ID));
    }

    private ThingHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to the superclass as a LinearLayout and slots 3, 6 and 5 as included
        // bindings. The count 6 is the number of observable slots, matching cases 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6, (LinearLayout) bindings[2],
                (StateControlBinding) bindings[3], (ReachableInformationBinding) bindings[6],
                (MaskReachableBinding) bindings[5]);
        this.rootLayout.setTag(null);
        setContainedBinding(this.stateBinding);
        setContainedBinding(this.reachableInformation);
        setContainedBinding(this.titleView);
        this.headerLayout = (ConstraintLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        // The included binding from slot 4 is held here and takes part in the pending, invalidate
        // and lifecycle fan-outs.
        this.reachableBinding = (ExtraInformationBinding) bindings[4];
        setContainedBinding(this.reachableBinding);
        setRootTag(root);
        // Leaves only bit 7 (value 128) set. Masks 229, 193, 196, 224 and 192 all include it, so
        // the first pass binds everything.
        invalidateAll();
    }

    private boolean onChangeExtraInformation(ReachableInformationBinding extraInformation, int fieldId) {
        // Acts only on fieldId 0, a whole-object change; any other field id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOpennessControl(MaskReachableBinding opennessControl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds observeReachable. Bit 5 (value 32) feeds masks 229 and 224, which drive
     * rootLayout's visibility.
     */
    private boolean onChangeReachable(ObservableField<Reachable> reachable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds getNeedsAttention. Bit 2 (value 4) feeds masks 229 and 196, which drive the
     * divider.
     */
    private boolean onChangePowerState(ObservableField<Boolean> powerState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds the concentrator state field. Bit 0 (value 1) feeds masks 229 and 193, so the
     * state binding receives the new state.
     */
    private boolean onChangeConcentrator(ObservableField<State.OxygenConcentrator> concentrator, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeader(StateControlBinding header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable OxygenConcentratorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 6 (value 64) is in masks 229, 193, 196, 224 and 192. A new view model therefore
            // re-reads its three fields, moves their registrations and is handed to every
            // contained binding.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own bits under the lock, then each contained binding in turn, and returns
            // at the first one with pending work.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.stateBinding.hasPendingBindings()) {
            return true;
        }
        if (this.reachableBinding.hasPendingBindings()) {
            return true;
        } else if (this.titleView.hasPendingBindings()) {
            return true;
        } else if (this.reachableInformation.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, and invalidates each contained binding so the whole tree
            // rebinds.
            this.dirtyFlags = 128;
        }
        this.stateBinding.invalidateAll();
        this.reachableBinding.invalidateAll();
        this.titleView.invalidateAll();
        this.reachableInformation.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each cast assumes the slot holds the type its handler expects.
        switch (localFieldId) {
            case 0:
                return onChangeConcentrator((ObservableField<State.OxygenConcentrator>) object, fieldId);
            case 1:
                return onChangeHeader((StateControlBinding) object, fieldId);
            case 2:
                return onChangePowerState((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeOpennessControl((MaskReachableBinding) object, fieldId);
            case 4:
                return onChangeExtraInformation((ReachableInformationBinding) object, fieldId);
            case 5:
                return onChangeReachable((ObservableField<Reachable>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Contained bindings get the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.stateBinding.setLifecycleOwner(lifecycleOwner);
        this.reachableBinding.setLifecycleOwner(lifecycleOwner);
        this.titleView.setLifecycleOwner(lifecycleOwner);
        this.reachableInformation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear under the lock, so changes made during this pass keep their bits for
            // the next one.
            this.dirtyFlags = 0;
        }
        OxygenConcentratorViewModel viewModel = this.viewModel;
        State.OxygenConcentrator viewModelStateRefGet;
        boolean viewModelNeedsAttentionNot;
        boolean viewModelObserveReachableNotNormal;
        Drawable viewModelBackground;
        // 229 is state (1), needs-attention (4), reachable (32), view model (64) or full rebind
        // (128). When none is set, every derived value keeps its default.
        if ((dirtyFlags & 229) != 0) {
            if ((dirtyFlags & 193) != 0) {
                ObservableField<State.OxygenConcentrator> viewModelStateRef;
                if (viewModel != null) {
                    viewModelStateRef = viewModel.getStateRef();
                } else {
                    viewModelStateRef = null;
                }
                // Registering slot 0 follows the current view model's state field; a null field
                // drops the old observer.
                updateRegistration(0, viewModelStateRef);
                if (viewModelStateRef != null) {
                    viewModelStateRefGet = viewModelStateRef.get();
                } else {
                    viewModelStateRefGet = null;
                }
            } else {
                viewModelStateRefGet = null;
            }
            if ((dirtyFlags & 196) != 0) {
                ObservableField<Boolean> viewModelNeedsAttention;
                if (viewModel != null) {
                    viewModelNeedsAttention = viewModel.getNeedsAttention();
                } else {
                    viewModelNeedsAttention = null;
                }
                updateRegistration(2, viewModelNeedsAttention);
                // A null field or a null value counts as false, so the divider is visible unless
                // needsAttention is true.
                viewModelNeedsAttentionNot = !ViewDataBinding.safeUnbox(
                        viewModelNeedsAttention != null ? viewModelNeedsAttention.get() : null);
            } else {
                viewModelNeedsAttentionNot = false;
            }
            if ((dirtyFlags & 224) != 0) {
                ObservableField<Reachable> viewModelObserveReachable;
                if (viewModel != null) {
                    viewModelObserveReachable = viewModel.observeReachable();
                } else {
                    viewModelObserveReachable = null;
                }
                updateRegistration(5, viewModelObserveReachable);
                Reachable viewModelObserveReachableGet;
                if (viewModelObserveReachable != null) {
                    viewModelObserveReachableGet = viewModelObserveReachable.get();
                } else {
                    viewModelObserveReachableGet = null;
                }
                // A null reachable counts as not normal, which hides the root layout below.
                viewModelObserveReachableNotNormal = !ViewDataBinding.safeUnbox(
                        viewModelObserveReachableGet != null ? viewModelObserveReachableGet.isNormal() : false);
            } else {
                viewModelObserveReachableNotNormal = false;
            }
            if ((dirtyFlags & 192) != 0 && viewModel != null) {
                viewModelBackground = viewModel.getBackground();
            } else {
                viewModelBackground = null;
            }
        } else {
            viewModelStateRefGet = null;
            viewModelNeedsAttentionNot = false;
            viewModelObserveReachableNotNormal = false;
            viewModelBackground = null;
        }
        if ((dirtyFlags & 224) != 0) {
            // For example, isNormal true gives NotNormal false, so rootLayout is shown.
            BindingAdapters.setVisible(this.rootLayout, !viewModelObserveReachableNotNormal);
        }
        // Only a view-model or full rebind hands the view model to the contained bindings and
        // resets the background; observed-field changes skip this block.
        if ((dirtyFlags & 192) != 0) {
            this.stateBinding.setDeviceItem(viewModel);
            this.stateBinding.setStateViewModel(viewModel);
            this.stateBinding.setControlItem(viewModel);
            this.reachableInformation.setViewModel(viewModel);
            this.titleView.setViewModel(viewModel);
            ViewBindingAdapter.setBackground(this.headerLayout, viewModelBackground);
            this.reachableBinding.setBadgeItem(viewModel);
            this.reachableBinding.setChipItem(viewModel);
            this.reachableBinding.setTagItem(viewModel);
        }
        if ((dirtyFlags & 193) != 0) {
            // The state binding gets the latest state, or null when there is no view model or no
            // field.
            this.stateBinding.setState(viewModelStateRefGet);
        }
        if ((dirtyFlags & 196) != 0) {
            BindingAdapters.setVisible(this.divider, viewModelNeedsAttentionNot);
        }
        // Contained bindings execute last, after they have received the values set above.
        executeBindingsOn(this.stateBinding);
        executeBindingsOn(this.reachableBinding);
        executeBindingsOn(this.titleView);
        executeBindingsOn(this.reachableInformation);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 38 is accepted and routed to setViewModel; any other id returns false.
        if (38 != variableId) {
            return false;
        }
        setViewModel((OxygenConcentratorViewModel) variable);
        return true;
    }
}
