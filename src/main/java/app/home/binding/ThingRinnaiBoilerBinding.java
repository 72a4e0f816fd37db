/*
 * Binds a boiler item to a RinnaiBoilerViewModel and fans it out to five nested bindings:
 * actionButtons, iconBinding, footerBinding, boilerControl and extraInformation. Observable
 * changes and setViewModel set bits in dirtyFlags; executeBindings clears them, reads only the
 * model parts marked as changed, and pushes values into its own views and into the children's
 * variables. It then runs each child's pending bindings in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all cascade to the same five children.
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
import app.ui.binding.BindingAdapters;
import ui.thing.RinnaiBoilerViewModel;
import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State;

public class ThingRinnaiBoilerBinding extends RinnaiBoilerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 8 is the size of the bindings array. The root view (index 0) holds the includes at
        // indices 3, 6 and 7, and the view at index 2 holds the includes at indices 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        final String[] includesIncludeLayout_0 = {"layout_thing_header", "mask_thing_reachable", "layout_thing_reachable_information"};
        final int[] includesIncludeIndex_0 = {3, 6, 7};
        final int[] includesIncludeId_0 = {com.kakao.i.home.R.layout.layout_thing_header, com.kakao.i.home.R.layout.mask_thing_reachable, com.kakao.i.home.R.layout.layout_thing_reachable_information};
        sIncludes.setIncludes(0, includesIncludeLayout_0, includesIncludeIndex_0, includesIncludeId_0);
        final String[] includesIncludeLayout_2 = {"layout_rinnai_boiler_control", "layout_thing_extra_information"};
        final int[] includesIncludeIndex_2 = {4, 5};
        final int[] includesIncludeId_2 = {com.kakao.i.home.R.layout.layout_rinnai_boiler_control, com.kakao.i.home.R.layout.layout_thing_extra_information};
        sIncludes.setIncludes(2, includesIncludeLayout_2, includesIncludeIndex_2, includesIncludeId_2);
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;
    private final View reachableMaskView;
    private final BoilerControlBinding boilerControl;
    private final ExtraInformationBinding extraInformation;
    // runtime properties
    private long dirtyFlags = -1;

    public ThingRinnaiBoilerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ThingRinnaiBoilerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observable slots, matching onFieldChange cases 0 to 5. The parent class receives the
        // container at index 2 and the included bindings at indices 3, 7 and 6.
        super(bindingComponent, root, 6
                , (LinearLayout) bindings[2]
                , (StateControlBinding) bindings[3]
                , (IconPairBinding) bindings[7]
                , (TelraVikBinding4) bindings[6]);
        this.layout.setTag(null);
        // Registering children as contained makes their rebind requests go through this binding,
        // so one pass updates the whole tree.
        setContainedBinding(this.actionButtons);
        setContainedBinding(this.iconBinding);
        setContainedBinding(this.footerBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reachableMaskView = (View) bindings[1];
        this.reachableMaskView.setTag(null);
        this.boilerControl = (BoilerControlBinding) bindings[4];
        setContainedBinding(this.boilerControl);
        this.extraInformation = (ExtraInformationBinding) bindings[5];
        setContainedBinding(this.extraInformation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is part of every mask in executeBindings, and each child is invalidated too, so
            // a full pass redraws the nested layouts as well.
            dirtyFlags = 0x80L;
        }
        actionButtons.invalidateAll();
        boilerControl.invalidateAll();
        extraInformation.invalidateAll();
        footerBinding.invalidateAll();
        this.iconBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in any child counts as pending for the whole item.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (actionButtons.hasPendingBindings()) {
            return true;
        }
        if (boilerControl.hasPendingBindings()) {
            return true;
        }
        if (extraInformation.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.iconBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 38 belongs to this layout; any other id returns false.
        if (38 == variableId) {
            setViewModel((RinnaiBoilerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RinnaiBoilerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of every mask, so a new viewModel re-registers all observables and
            // re-pushes every child variable.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner so that LiveData-backed bindings inside the children
        // follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        actionButtons.setLifecycleOwner(lifecycleOwner);
        boilerControl.setLifecycleOwner(lifecycleOwner);
        extraInformation.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        this.iconBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots in use are those registered in executeBindings: 0 is getStateRef (bit 0x1), 2 is
        // getNeedsAttention (bit 0x4) and 5 is observeReachable (bit 0x20).
        switch (localFieldId) {
            case 0 :
                return onChangeBoiler((ObservableField<State.RinnaiBoiler>) object, fieldId);
            case 1 :
                return onChangeHeader((StateControlBinding) object, fieldId);
            case 2 :
                return onChangeConnected((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeReachableInformation((TelraVikBinding4) object, fieldId);
            case 4 :
                return onChangeReachableMask((IconPairBinding) object, fieldId);
            case 5 :
                return onChangeReachable((ObservableField<Reachable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBoiler(ObservableField<State.RinnaiBoiler> Boiler, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(StateControlBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnected(ObservableField<Boolean> Connected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReachableInformation(TelraVikBinding4 ReachableInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReachableMask(IconPairBinding ReachableMask, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReachable(ObservableField<Reachable> Reachable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change made during the pass schedules a new
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults used when a branch is skipped or the model is null.
        State.RinnaiBoiler boilerViewModelGet = null;
        Boolean connectedViewModelIsNormal = null;
        RinnaiBoilerViewModel viewModel = mViewModel;
        Reachable reachableViewModelIsNormal = null;
        ObservableField<State.RinnaiBoiler> viewModelBoiler = null;
        Drawable viewModelGetBackground = null;
        ObservableField<Boolean> viewModelConnected = null;
        boolean reachableMaskTvReachableViewViewModelConnectedIsNormal = false;
        boolean viewVisibleReachableViewModelIsNormalViewModelConnected = false;
        ObservableField<Reachable> reachableViewModelObserveReachable = null;
        boolean viewVisibleReachableViewModelIsNormalViewMod = false;

        if ((dirtyFlags & 0xe5L) != 0) {


            // 0xc1 means the state observable, the viewModel or a full pass changed.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStateRef()
                        viewModelBoiler = viewModel.getStateRef();
                    }
                    // Slot 0 is moved onto the current state observable, or cleared when the model
                    // is null.
                    updateRegistration(0, viewModelBoiler);


                if (viewModelBoiler != null) {
                    // read viewModel.getStateRef().get()
                    boilerViewModelGet = viewModelBoiler.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNeedsAttention()
                        viewModelConnected = viewModel.getNeedsAttention();
                    }
                    updateRegistration(2, viewModelConnected);


                if (viewModelConnected != null) {
                    // read viewModel.getNeedsAttention().get()
                    connectedViewModelIsNormal = viewModelConnected.get();
                }


                // read !viewModel.getNeedsAttention().get()
                reachableMaskTvReachableViewViewModelConnectedIsNormal = !ViewDataBinding.safeUnbox(connectedViewModelIsNormal);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observeReachable()
                        reachableViewModelObserveReachable = viewModel.observeReachable();
                    }
                    updateRegistration(5, reachableViewModelObserveReachable);


                if (reachableViewModelObserveReachable != null) {
                    // read viewModel.observeReachable().get()
                    reachableViewModelIsNormal = reachableViewModelObserveReachable.get();
                }


                // read viewModel.observeReachable().get().isNormal()
                viewVisibleReachableViewModelIsNormalViewModelConnected = ViewDataBinding.safeUnbox(reachableViewModelIsNormal != null ? reachableViewModelIsNormal.isNormal() : false);
                // read !viewModel.observeReachable().get().isNormal()
                viewVisibleReachableViewModelIsNormalViewMod = !viewVisibleReachableViewModelIsNormalViewModelConnected;
            }
            // The background is read only when the viewModel is replaced or on a full pass; it is
            // not observed.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBackground()
                        viewModelGetBackground = viewModel.getBackground();
                    }
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            BindingAdapters.setVisible(this.layout, viewVisibleReachableViewModelIsNormalViewModelConnected);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // All children get the same viewModel under different variable names, and only when
            // the model is replaced or a full pass runs.
            this.actionButtons.setStateViewModel(viewModel);
            this.actionButtons.setDeviceItem(viewModel);
            this.actionButtons.setControlItem(viewModel);
            this.iconBinding.setItem(viewModel);
            this.footerBinding.setChildModel(viewModel);
            ViewBindingAdapter.setBackground(this.rootLayout, viewModelGetBackground);
            this.boilerControl.setViewModel(viewModel);
            this.extraInformation.setBadgeItem(viewModel);
            this.extraInformation.setChipItem(viewModel);
            this.extraInformation.setTagItem(viewModel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The current state value goes to both actionButtons and boilerControl whenever the
            // state observable fires.
            this.actionButtons.setState(boilerViewModelGet);
            this.boilerControl.setBoiler(boilerViewModelGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            BindingAdapters.setVisible(this.reachableMaskView, reachableMaskTvReachableViewViewModelConnectedIsNormal);
        }
        // Children run after this binding has set their variables, so they bind the new values in
        // the same pass.
        executeBindingsOn(actionButtons);
        executeBindingsOn(boilerControl);
        executeBindingsOn(extraInformation);
        executeBindingsOn(footerBinding);
        executeBindingsOn(this.iconBinding);
    }
    /* flag mapping
        flag 0 (0x1L): boiler
        flag 1 (0x2L): header
        flag 2 (0x4L): connected
        flag 3 (0x8L): this.iconBinding
        flag 4 (0x10L): reachableMask
        flag 5 (0x20L): reachable
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag mapping end
    */
    //end
}
