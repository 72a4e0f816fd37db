/*
 * Binds an AlphaSensorViewModel to a card with a non-power header, a reachable mask, a
 * reachable-information include and an extra-information include under a root ConstraintLayout.
 * Changes are recorded as bits in mDirtyFlags by setViewModel, invalidateAll and the onChange
 * handlers. executeBindings clears them under the lock and refreshes only what the bits select.
 * The state ref is the only field it registers as an observable. The background and the view model
 * given to each included binding are re-pushed only after setViewModel or invalidateAll. After
 * each pass the four included bindings are flushed in the same order used by hasPendingBindings,
 * invalidateAll and setLifecycleOwner.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.ViewBindingAdapter;
import com.kakao.i.home.data.valueobject.State;
import ui.thing.AlphaSensorViewModel;
import ui.thing.BaseThingCardViewModel;

public class ThingNonPowerHeaderBinding extends AlphaSensorItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mRoot;
    private final ExtraInformationBinding mExtraInformation;







    /**
     * Bit meanings: 0x1 state ref, 0x2 mask-reachable binding, 0x4 header binding, 0x8
     * reachable-information binding, 0x10 new view model, 0x20 full invalidation. Guarded by
     * synchronized(this).
     */
    private long mDirtyFlags;

    static {
        // Six slots: the view at slot 0 parents the includes in slots 2, 4 and 5, and the view at
        // slot 1 parents the extra-information include in slot 3.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"layout_thing_header_non_power", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[]{2, 4, 5}, new int[]{com.kakao.i.home.R.layout.layout_thing_header_non_power, com.kakao.i.home.R.layout.mask_thing_reachable, com.kakao.i.home.R.layout.layout_thing_reachable_information});
        includes.setIncludes(1, new String[]{"layout_thing_extra_information"}, new int[]{3}, new int[]{com.kakao.i.home.R.layout.layout_thing_extra_information});
        sViewsWithIds = null;
    }

    public ThingNonPowerHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The count 6 must match the slot indexes cast in the private constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ThingNonPowerHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local field ids, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[1]
            , (IncludedTelraVikBinding) bindings[2]
            , (ReachableInformationBinding) bindings[5]
            , (MaskReachableBinding) bindings[4]
            );
        // All bits are set during construction; invalidateAll at the end narrows them to 0x20.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setContainedBinding(this.leftInclude);
        setContainedBinding(this.rightInclude);
        setContainedBinding(this.bottomInclude);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mExtraInformation = (ExtraInformationBinding) bindings[3];
        setContainedBinding(this.mExtraInformation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in both masks tested by executeBindings (0x31 and 0x30), so an
                // invalidation refreshes the state and every view-model-driven value.
                mDirtyFlags = 0x20L;
        }
        this.leftInclude.invalidateAll();
        this.mExtraInformation.invalidateAll();
        this.bottomInclude.invalidateAll();
        this.rightInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.leftInclude.hasPendingBindings()) {
            return true;
        }
        if (this.mExtraInformation.hasPendingBindings()) {
            return true;
        }
        if (this.bottomInclude.hasPendingBindings()) {
            return true;
        }
        if (this.rightInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 38 is accepted; other ids return false without touching the binding. A non-null
        // value of another type fails the cast.
        if (38 == variableId) {
            setViewModel((AlphaSensorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x10, which is in both masks of executeBindings, so a new view model re-reads the state
     * and re-pushes every include variable.
     */
    public void setViewModel(AlphaSensorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered by executeBindings, for the state ref; each case sets its own
        // bit, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeAlphaSensor((ObservableField<State.AlphaSensor>) object, fieldId);
            case 1 :
                return onChangeMaskReachable((TelraVikBinding4) object, fieldId);
            case 2 :
                return onChangeHeaderNonPower((StateBinding) object, fieldId);
            case 3 :
                return onChangeReachableInformation((IconPairBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAlphaSensor(ObservableField<State.AlphaSensor> ViewModelStateAlphaSensor, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks the binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderNonPower(StateBinding HeaderNonPower, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMaskReachable(TelraVikBinding4 MaskReachable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReachableInformation(IconPairBinding ReachableInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.leftInclude.setLifecycleOwner(lifecycleOwner);
        this.mExtraInformation.setLifecycleOwner(lifecycleOwner);
        this.bottomInclude.setLifecycleOwner(lifecycleOwner);
        this.rightInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving during this pass are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseThingCardViewModel viewModel = this.viewModel;
        // The field is raw, so get() is cast to State.AlphaSensor; any other State type held in it
        // fails with ClassCastException.
        ObservableField viewModelStateRef = null;
        State.AlphaSensor viewModelStateAlphaSensor = null;
        // 0x31 is 0x20, 0x10 and 0x1. Example: when the state ref alone fires, dirtyFlags is 0x1,
        // so this block runs but the 0x30 blocks do not, and only leftInclude.setState is called.
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelStateRef = viewModel.getStateRef();
                }

                // Re-registering each time moves the observer onto the current view model's state
                // ref, or just drops the old one when it is null.
                updateRegistration(0, viewModelStateRef);


                if (viewModelStateRef != null) {
                    viewModelStateAlphaSensor = (State.AlphaSensor) viewModelStateRef.get();
                }
        }

        Drawable viewModelBackground = null;

        // The background is read only for a new view model or full invalidation; it is not
        // observed.
        if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    viewModelBackground = viewModel.getBackground();
                }
        }

        if ((dirtyFlags & 0x31L) != 0) {
            // A null view model or state ref passes null to the header.
            this.leftInclude.setState(viewModelStateAlphaSensor);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.leftInclude.setViewModel(viewModel);
            this.rightInclude.setItem(viewModel);
            this.bottomInclude.setChildModel(viewModel);

            ViewBindingAdapter.setBackground(this.mRoot, viewModelBackground);
            this.mExtraInformation.setBadgeItem(viewModel);
            this.mExtraInformation.setChipItem(viewModel);
            this.mExtraInformation.setTagItem(viewModel);
        }
        // Included bindings are flushed after their variables are set, so the new values reach
        // their views in this same pass.
        executeBindingsOn(this.leftInclude);
        executeBindingsOn(this.mExtraInformation);
        executeBindingsOn(this.bottomInclude);
        executeBindingsOn(this.rightInclude);
    }
}
