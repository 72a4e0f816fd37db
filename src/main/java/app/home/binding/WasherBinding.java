/*
 * Binds a washer card to one WasherViewModel. The card has a root ConstraintLayout, an attention
 * view, a container LinearLayout, action buttons, an operating-state child, extra information and
 * two reachability children. setViewModel sets bit 0x40, and the view model's state,
 * needsAttention and observeReachable observables set bits 0x1, 0x4 and 0x20 through
 * onFieldChange. executeBindings snapshots the bits and re-reads only what changed. It hands the
 * view model to every child, enables the container and toggles the reachability views, and feeds
 * the washer state to the operating-state child. It then runs all five children in one pass.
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
import ui.thing.WasherViewModel;

public class WasherBinding extends ItemHomeWasherBinding {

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
    private final OperatingStateBinding mLayoutFlowControl;
    @NonNull
    private final ExtraInformationBinding mLayoutExtraInfo;

    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // The root, slot 0, includes the run header, mask and reachable information layouts at
        // slots 3, 6 and 7. The container, slot 2, includes the operating state and extra
        // information layouts at slots 4 and 5.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(
                0,
                new String[]{"layout_thing_header_run", "mask_thing_reachable", "layout_thing_reachable_information"},
                new int[]{3, 6, 7},
                new int[]{R.layout.layout_thing_header_run, R.layout.mask_thing_reachable, R.layout.layout_thing_reachable_information});
        sIncludes.setIncludes(
                2,
                new String[]{"layout_operating_state", "layout_thing_extra_information"},
                new int[]{4, 5},
                new int[]{R.layout.layout_operating_state, R.layout.layout_thing_extra_information});
        sViewsWithIds = null;
    }

    public WasherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 8 slots described by sIncludes; slot 1 is the plain View tied to
        // needsAttention.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WasherBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            Object[] bindings) {
        // 6 local field ids, 0 to 5, one for each case in onFieldChange. Slot 3 holds the action
        // buttons here.
        super(bindingComponent, root, 6
                , (LinearLayout) bindings[2]
                , (ActionButtonsBinding) bindings[3]
                , (ReachableInformationBinding) bindings[7]
                , (MaskReachableBinding) bindings[6]
        );
        this.container.setTag(null);
        // Marks the action buttons and both reachability children as contained in this binding;
        // the two private children follow below.
        setContainedBinding(this.actionButtons);
        setContainedBinding(this.iconPair);
        setContainedBinding(this.telraVik);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mLayoutFlowControl = (OperatingStateBinding) bindings[4];

        setContainedBinding(this.mLayoutFlowControl);
        this.mLayoutExtraInfo = (ExtraInformationBinding) bindings[5];

        setContainedBinding(this.mLayoutExtraInfo);

        setRootTag(root);
        // The 0x80 set by invalidateAll lies in every mask in executeBindings, so the first pass
        // sets every view and child variable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x80 means rebind everything and 0x40 marks a new view model. Bits 0x1, 0x4 and
            // 0x20 mark changes in state, needsAttention and reachability. Bits 0x2, 0x8 and 0x10
            // come from the child field ids.
            mDirtyFlags = 0x80L;
        }
        // Each child is fully invalidated so that its pass, run at the end of executeBindings,
        // redraws everything.
        actionButtons.invalidateAll();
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
        // Any child with pending work keeps this binding pending, even when its own flags are
        // clear.
        if (actionButtons.hasPendingBindings()) {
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
        // Only id 38 is accepted; any other id returns false.
        if (38 == variableId) {
            setViewModel((WasherViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable WasherViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // All five children receive the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        actionButtons.setLifecycleOwner(lifecycleOwner);
        mLayoutFlowControl.setLifecycleOwner(lifecycleOwner);
        mLayoutExtraInfo.setLifecycleOwner(lifecycleOwner);
        this.telraVik.setLifecycleOwner(lifecycleOwner);
        this.iconPair.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 1 is cast to ActionButtonsBinding here; the casts are unchecked.
        switch (localFieldId) {
            case 0:
                return onChangeWasherObservable((ObservableField<State.Washer>) object, fieldId);
            case 1:
                return onChangeHeaderViewModel((ActionButtonsBinding) object, fieldId);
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

    private boolean onChangeWasherObservable(ObservableField<State.Washer> washer, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Returning true makes the base class request a rebind, which
        // passes the new state to mLayoutFlowControl.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderViewModel(ActionButtonsBinding HeaderViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagObservable(ObservableField<Boolean> flag, int fieldId) {
        // Bit 0x4 leads to a re-read of needsAttention and a visibility update of mboundView1.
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
        // Bit 0x20 leads to a re-read of reachability, which drives the container and both
        // reachability views.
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
            // Taking and clearing the flags under one lock means a change during this pass sets
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WasherViewModel viewModel = this.viewModel;
        State.Washer viewModelState = null;
        android.graphics.drawable.Drawable viewModelBackground = null;
        com.kakao.i.home.data.valueobject.Reachable viewModelObserveReachableGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelNeedsAttention = null;
        androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.Reachable> viewModelObserveReachable = null;
        androidx.databinding.ObservableField<com.kakao.i.home.data.valueobject.State.Washer> viewModelStateRef = null;
        boolean viewModelObserveReachableGetIsNormal = false;
        boolean viewModelNeedsAttentionGetNot = false;
        java.lang.Boolean viewModelNeedsAttentionGet = null;

        // 0xe5 is the union of the four masks checked inside, so nothing is read when none of them
        // applies.
        if ((dirtyFlags & 0xe5L) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelStateRef = viewModel.getStateRef();
                    }
                    // Moves the local field 0 listener to the current state observable, or drops
                    // it when null. Later state changes then reach onChangeWasherObservable.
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
                    // Local field 2 now follows the current needsAttention observable, and
                    // safeUnbox below treats a null value as false.
                    updateRegistration(2, viewModelNeedsAttention);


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
                    // Local field 5 now follows the current reachability observable.
                    updateRegistration(5, viewModelObserveReachable);


                if (viewModelObserveReachable != null) {
                    // read viewModel.observeReachable().get()
                    viewModelObserveReachableGet = viewModelObserveReachable.get();
                }


                // The flag keeps the value isNormal returns. It stays false when the view model,
                // observable or value is null, so unknown reachability is handled like not normal.
                if (viewModelObserveReachableGet != null) {
                    // read viewModel.observeReachable().get().isNormal()
                    viewModelObserveReachableGetIsNormal = viewModelObserveReachableGet.isNormal();
                }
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

            // When isNormal is true, content is enabled and both reachable views are hidden. When
            // it is false or unknown, content is disabled and both are shown.
            BindingAdapters.setEnabled(this.container, viewModelObserveReachableGetIsNormal);
            BindingAdapters.setVisible(this.iconPair.getRoot(), !viewModelObserveReachableGetIsNormal);
            BindingAdapters.setVisible(this.telraVik.getRoot(), !viewModelObserveReachableGetIsNormal);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The same view model fills all three action button slots.
            this.actionButtons.setFirstState(viewModel);
            this.actionButtons.setSecondState(viewModel);
            this.actionButtons.setThirdState(viewModel);
            this.iconPair.setItem(viewModel);
            this.telraVik.setChildModel(viewModel);
            ViewBindingAdapter.setBackground(this.mboundView0, viewModelBackground);
            // The operating-state child gets the view model through setInfo; its state arrives
            // separately below.
            this.mLayoutFlowControl.setInfo(viewModel);
            this.mLayoutExtraInfo.setBadgeItem(viewModel);
            this.mLayoutExtraInfo.setChipItem(viewModel);
            this.mLayoutExtraInfo.setTagItem(viewModel);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // For example, needsAttention true hides mboundView1, while false or null shows it.
            BindingAdapters.setVisible(this.mboundView1, viewModelNeedsAttentionGetNot);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Only the operating-state child receives the washer state. It is refreshed on a state
            // change (0x1) or a new view model.
            mLayoutFlowControl.setOperatingState(viewModelState);
        }
        // The children execute after all their variables for this pass have been set.
        ViewDataBinding.executeBindingsOn(actionButtons);
        ViewDataBinding.executeBindingsOn(mLayoutFlowControl);
        ViewDataBinding.executeBindingsOn(mLayoutExtraInfo);
        ViewDataBinding.executeBindingsOn(this.telraVik);
        ViewDataBinding.executeBindingsOn(this.iconPair);
    }
}
