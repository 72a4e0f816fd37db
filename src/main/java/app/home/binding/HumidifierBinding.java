/*
 * Binds a humidifier card to one HumidifierViewModel. The card has a root ConstraintLayout, an
 * attention view, a container LinearLayout and five included child bindings. setViewModel sets bit
 * 0x40, and changes on the view model's state, needsAttention and observeReachable observables set
 * bits 0x1, 0x4 and 0x20 through onFieldChange. executeBindings snapshots the bits and reads only
 * the values whose bits are set. It pushes the view model and state into the children and sets
 * visibility and background, then runs each child's bindings in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each reach all five children.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State;

import app.ui.binding.BindingAdapters;
import ui.thing.HumidifierViewModel;

public class HumidifierBinding extends ItemHomeHumidifierBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final ItemPowerBinding mLayoutFlowControl;
    @NonNull
    private final ExtraInformationBinding mLayoutExtraInfo;

    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // The table covers the 8 binding slots. The root, slot 0, includes the header, mask and
        // reachable information layouts at slots 3, 6 and 7. The container, slot 2, includes the
        // water flow control and extra information layouts at slots 4 and 5.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(
                0,
                new String[]{"layout_thing_header", "mask_thing_reachable", "layout_thing_reachable_information"},
                new int[]{3, 6, 7},
                new int[]{R.layout.layout_thing_header, R.layout.mask_thing_reachable, R.layout.layout_thing_reachable_information});
        sIncludes.setIncludes(
                2,
                new String[]{"layout_water_flow_control", "layout_thing_extra_information"},
                new int[]{4, 5},
                new int[]{R.layout.layout_water_flow_control, R.layout.layout_thing_extra_information});
        sViewsWithIds = null;
    }

    public HumidifierBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 matches the size of sIncludes. Slot 1 is the plain View that shows or hides with
        // needsAttention.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HumidifierBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            Object[] bindings) {
        // 6 local field ids, 0 to 5, one for each case in onFieldChange.
        super(bindingComponent, root, 6
                , (LinearLayout) bindings[2]
                , (StateControlBinding) bindings[3]
                , (ReachableInformationBinding) bindings[7]
                , (MaskReachableBinding) bindings[6]
        );
        this.container.setTag(null);
        // Registers each included binding as contained in this one, as is also done below for the
        // two bindings that stay private.
        setContainedBinding(this.stateControl);
        setContainedBinding(this.iconPair);
        setContainedBinding(this.telraVik);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mLayoutFlowControl = (ItemPowerBinding) bindings[4];

        setContainedBinding(this.mLayoutFlowControl);
        this.mLayoutExtraInfo = (ExtraInformationBinding) bindings[5];

        setContainedBinding(this.mLayoutExtraInfo);

        setRootTag(root);
        // Swaps the all-ones start value for 0x80, which lies in every mask tested in
        // executeBindings, so the first pass sets every view and child variable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x80 means rebind everything and 0x40 marks a new view model. Bits 0x1, 0x4 and
            // 0x20 mark changes in the state, needsAttention and reachable observables. Bits 0x2,
            // 0x8 and 0x10 come from the child field ids.
            mDirtyFlags = 0x80L;
        }
        // Children are invalidated as well, so their own passes, run at the end of this binding's
        // executeBindings, refresh all their views.
        this.stateControl.invalidateAll();
        mLayoutFlowControl.invalidateAll();
        mLayoutExtraInfo.invalidateAll();
        this.telraVik.invalidateAll();
        this.iconPair.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding stays pending while any child has work, even when its own flags are clear.
        // Children are checked in the order they are executed.
        if (this.stateControl.hasPendingBindings()) {
            return true;
        }
        if (mLayoutFlowControl.hasPendingBindings()) {
            return true;
        }
        if (mLayoutExtraInfo.hasPendingBindings()) {
            return true;
        }
        if (this.telraVik.hasPendingBindings()) {
            return true;
        }
        if (this.iconPair.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 38 is accepted; any other id returns false and changes nothing.
        if (38 == variableId) {
            setViewModel((HumidifierViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable HumidifierViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner as this binding, so the lifecycle the children observe
        // under always matches the card's.
        super.setLifecycleOwner(lifecycleOwner);
        this.stateControl.setLifecycleOwner(lifecycleOwner);
        mLayoutFlowControl.setLifecycleOwner(lifecycleOwner);
        mLayoutExtraInfo.setLifecycleOwner(lifecycleOwner);
        this.telraVik.setLifecycleOwner(lifecycleOwner);
        this.iconPair.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts, unchecked, to the type expected under that local id. An unknown id
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeHumidifierObservable((ObservableField<State.Humidifier>) object, fieldId);
            case 1:
                return onChangeHeaderViewModel((ThingHeaderBinding) object, fieldId);
            case 2:
                return onChangeFlagObservable((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeReachableViewModel((MaskReachableBinding) object, fieldId);
            case 4:
                return onChangeExtraInfoViewModel((ReachableInformationBinding) object, fieldId);
            case 5:
                return onChangeReachableObservable((ObservableField<Reachable>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHumidifierObservable(ObservableField<State.Humidifier> humidifier, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Returning true makes the base class request a rebind, which
        // re-reads the state and passes it to stateControl and mLayoutFlowControl.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderViewModel(ThingHeaderBinding HeaderViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagObservable(ObservableField<Boolean> flag, int fieldId) {
        // Bit 0x4 leads executeBindings to re-read needsAttention and update the visibility of
        // mboundView1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReachableViewModel(MaskReachableBinding ReachableViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExtraInfoViewModel(ReachableInformationBinding ExtraInfoViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReachableObservable(ObservableField<Reachable> reachable, int fieldId) {
        // Bit 0x20 leads executeBindings to re-read reachability and update the container's
        // visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and clear happen under one lock, so an observable change during this
            // pass sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HumidifierViewModel viewModel = this.viewModel;
        com.kakao.i.home.data.valueobject.State.Humidifier viewModelState = null;
        android.graphics.drawable.Drawable viewModelBackground = null;
        com.kakao.i.home.data.valueobject.Reachable viewModelObserveReachableGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelNeedsAttention = null;
        androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.Reachable> viewModelObserveReachable = null;
        androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.State.Humidifier> viewModelStateRef = null;
        boolean viewModelObserveReachableGetIsNormal = false;
        java.lang.Boolean viewModelNeedsAttentionGet = null;
        boolean viewModelNeedsAttentionGetNot = false;

        // 0xe5 is the union of the four masks checked inside, so the whole read block is skipped
        // when none of them applies.
        if ((dirtyFlags & 0xe5L) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelStateRef = viewModel.getStateRef();
                    }
                    // Moves the local field 0 listener onto the current state observable, or drops
                    // it when the view model or observable is null. Later state changes then
                    // arrive at onChangeHumidifierObservable.
                    updateRegistration(0, viewModelStateRef);


                if (viewModelStateRef != null) {
                    // read viewModel.state.get()
                    viewModelState = viewModelStateRef.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.needsAttention
                        viewModelNeedsAttention = viewModel.getNeedsAttention();
                    }
                    // Same as above for local field 2 and the needsAttention observable.
                    updateRegistration(2, viewModelNeedsAttention);


                // safeUnbox turns a null Boolean into false. A missing view model, observable or
                // value therefore gives viewModelNeedsAttentionGetNot = true.
                if (viewModelNeedsAttention != null) {
                    // read viewModel.needsAttention.get()
                    viewModelNeedsAttentionGet = viewModelNeedsAttention.get();
                }


                // read !viewModel.needsAttention.get()
                viewModelNeedsAttentionGetNot = !ViewDataBinding.safeUnbox(viewModelNeedsAttentionGet);
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.observeReachable()
                        viewModelObserveReachable = viewModel.observeReachable();
                    }
                    // Re-registers local field 5 on the reachability observable, so a new
                    // reachability value sets bit 0x20.
                    updateRegistration(5, viewModelObserveReachable);


                if (viewModelObserveReachable != null) {
                    // read viewModel.observeReachable().get()
                    viewModelObserveReachableGet = viewModelObserveReachable.get();
                }


                // isNormal stays false when any link in the chain is null, and it is negated
                // below. So this.container is shown when reachability is not normal or unknown, and
                // hidden when isNormal is true.
                if (viewModelObserveReachableGet != null) {
                    // read viewModel.observeReachable().get().isNormal()
                    viewModelObserveReachableGetIsNormal = viewModelObserveReachableGet.isNormal();
                }


                // read !viewModel.observeReachable().get().isNormal()
                viewModelObserveReachableGetIsNormal = !viewModelObserveReachableGetIsNormal;
            }
            if ((dirtyFlags & 0xc0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.background
                        viewModelBackground = viewModel.getBackground();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xe0L) != 0) {

            // The local already holds the negation of isNormal, so this argument equals isNormal.
            // If isNormal is true, the local is false and the container is visible. If isNormal is
            // false, or the view model, observable or value is null, the local is true and the
            // container is hidden.
            BindingAdapters.setVisible(this.container, !viewModelObserveReachableGetIsNormal);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Every child variable is set here, before the executeBindingsOn calls at the end, so
            // each child renders with this pass's view model.
            this.stateControl.setDeviceItem(viewModel);
            this.stateControl.setStateViewModel(viewModel);
            this.stateControl.setControlItem(viewModel);
            this.iconPair.setItem(viewModel);
            this.telraVik.setChildModel(viewModel);
            // A null view model leaves viewModelBackground null and passes that to the root.
            ViewBindingAdapter.setBackground(this.mboundView0, viewModelBackground);
            this.mLayoutFlowControl.setViewModel(viewModel);
            this.mLayoutExtraInfo.setBadgeItem(viewModel);
            this.mLayoutExtraInfo.setChipItem(viewModel);
            this.mLayoutExtraInfo.setTagItem(viewModel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Runs on a state change (0x1) as well as on a new view model. The same state object
            // goes to stateControl and, as its power value, to the flow control.
            this.stateControl.setState(viewModelState);
            mLayoutFlowControl.setPower(viewModelState);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // For example, needsAttention true hides mboundView1, while false or null shows it.
            BindingAdapters.setVisible(this.mboundView1, viewModelNeedsAttentionGetNot);
        }
        // The children run only after this binding has set all their variables, in the same order
        // used by invalidateAll and hasPendingBindings.
        ViewDataBinding.executeBindingsOn(this.stateControl);
        ViewDataBinding.executeBindingsOn(mLayoutFlowControl);
        ViewDataBinding.executeBindingsOn(mLayoutExtraInfo);
        ViewDataBinding.executeBindingsOn(this.telraVik);
        ViewDataBinding.executeBindingsOn(this.iconPair);
    }
}
