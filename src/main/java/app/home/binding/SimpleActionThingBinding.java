/*
 * Binds a simple-action card whose content depends only on its view model: setting a view model or
 * a full invalidate pushes that one object into the header, reachability, mask and
 * extra-information includes and sets the card background. Changes reported by the three includes
 * reach onFieldChange, set a bit and schedule a pass, but that pass only runs each include's own
 * bindings. No observable field of the view model is registered here.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.kakao.i.home.R;

import androidx.databinding.adapters.ViewBindingAdapter;
import ui.thing.ElevatorCallerViewModel;
import ui.thing.BaseThingCardViewModel;

/**
 * Binds a simple-action card: informationView, extra information, a mask include and a reachability
 * include, with no observable state of its own. Dirty bits are 0x1 mask include, 0x2 informationView
 * include, 0x4 reachability include, 0x8 view model and 0x10 full invalidate.
 */
public class SimpleActionThingBinding extends ElevatorCallerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final ExtraInformationBinding extraInformationBinding;
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        // Six binding slots: 0 root layout, 1 container, 2 informationView, 3 extra information, 4 mask
        // include, 5 reachability include. The private constructor casts by these indices.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_thing_header_simple_action", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[]{2, 4, 5}, new int[]{R.layout.layout_thing_header_simple_action, R.layout.mask_thing_reachable, R.layout.layout_thing_reachable_information});
        sIncludes.setIncludes(1, new String[]{"layout_thing_extra_information"}, new int[]{3}, new int[]{R.layout.layout_thing_extra_information});
        sViewsWithIds = null;
    }

    public SimpleActionThingBinding(DataBindingComponent bindingComponent, View view) {
        // Maps the inflated view tree into the six slots named in the static block, then delegates
        // to the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    /**
     * fieldId 0 from the reachability include sets 0x4; since executeBindings tests only 0x18,
     * this bit leads just to the include flush. Other ids return false.
     */
    private boolean onChangeReachableInformation(ReachableInformationBinding previewView, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for the mask include, held in the field named root; sets 0x1 for fieldId 0.
     */
    private boolean onChangeMaskReachable(MaskReachableBinding root, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for the header include, held in informationView; sets 0x2 for fieldId 0.
     */
    private boolean onChangeHeader(ToggleButtonBinding informationView, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * 8 is bit 0x8, inside mask 0x18, so the next pass re-reads the background and hands the view
     * model to every include; 38 is the id setVariable accepts.
     */
    public void setSimpleActionViewModel(ElevatorCallerViewModel simpleAction) {
        this.mViewModel = simpleAction;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags first under the lock, then the four includes in turn; the first with pending
        // work ends the check.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (informationView.hasPendingBindings()) {
            return true;
        }
        if (extraInformationBinding.hasPendingBindings()) {
            return true;
        }
        if (root.hasPendingBindings()) {
            return true;
        }
        if (previewView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone forces a full pass, since it is part of 0x18, the only mask
            // executeBindings tests.
            mDirtyFlags = 16L;
        }
        informationView.invalidateAll();
        extraInformationBinding.invalidateAll();
        root.invalidateAll();
        previewView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Three local ids, matching the count 3 passed to the superclass; an unknown id returns
        // false and requests nothing.
        switch (localFieldId) {
            case 0:
                return onChangeMaskReachable((MaskReachableBinding) object, fieldId);

            case 1:
                return onChangeHeader((ToggleButtonBinding) object, fieldId);

            case 2:
                return onChangeReachableInformation((ReachableInformationBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to each of the four includes as well.
        super.setLifecycleOwner(lifecycleOwner);
        informationView.setLifecycleOwner(lifecycleOwner);
        extraInformationBinding.setLifecycleOwner(lifecycleOwner);
        root.setLifecycleOwner(lifecycleOwner);
        previewView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Read and clear under the lock, so a change arriving mid-pass sets new bits and triggers
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Drawable backgroundDrawable = null;
        BaseThingCardViewModel viewModel = this.mViewModel;
        // Example: a change from the mask include sets only 0x1; 0x1 & 0x18 is 0, so neither block
        // runs and only the include flushes below happen. A null view model leaves
        // backgroundDrawable null and passes null to every setter.
        if ((dirtyFlags & 0x18L) != 0L) {
            if (viewModel != null) {
                backgroundDrawable = viewModel.getBackground();
            }
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            informationView.setToggleItemModel(viewModel);
            informationView.setControlStateModel(viewModel);
            previewView.setItem(viewModel);
            root.setChildModel(viewModel);
            ViewBindingAdapter.setBackground(rootLayout, backgroundDrawable);
            extraInformationBinding.setBadgeItem(viewModel);
            extraInformationBinding.setChipItem(viewModel);
            extraInformationBinding.setTagItem(viewModel);
        }
        // Always run, so the includes apply the values set above and their own pending changes.
        ViewDataBinding.executeBindingsOn(informationView);
        ViewDataBinding.executeBindingsOn(extraInformationBinding);
        ViewDataBinding.executeBindingsOn(root);
        ViewDataBinding.executeBindingsOn(previewView);
    }

    private SimpleActionThingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is the container LinearLayout; slots 2, 5 and 4 become informationView,
        // previewView and root, the order the casts here use.
        super(bindingComponent, view, 3, (LinearLayout) bindings[1], (ToggleButtonBinding) bindings[2], (ReachableInformationBinding) bindings[5], (MaskReachableBinding) bindings[4]);
        footerView.setTag(null);
        setContainedBinding(informationView);
        setContainedBinding(previewView);
        setContainedBinding(root);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        extraInformationBinding = (ExtraInformationBinding) bindings[3];
        setContainedBinding(extraInformationBinding);
        // Tags the root view with this binding once the bound views' inflation tags are cleared.
        setRootTag(view);
        // Sets 0x10 and requests the first binding pass, before any view model is set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only id 38 is handled; other ids return false. A non-null value of another type fails
        // the cast with ClassCastException.
        if (38 == variableId) {
            setSimpleActionViewModel((ElevatorCallerViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
