/*
 * Ties a header button and a nested meta layout to a ThingItem and a ButtonState. The item
 * supplies the button label, the enabled and loading flags, and the meta layout's view model,
 * while the state supplies reachability. Setters and observable-field callbacks OR bits into
 * mDirtyFlags under a lock and request a rebind. executeBindings() takes and clears those bits,
 * then runs the nested binding's pending work after its own. A button click goes through onClick
 * to the item's bindAction.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import app.device.base.ButtonState;
import app.device.base.CardMenuItem;
import app.device.base.ThingItem;
import app.ui.binding.BindingAdapters;

import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.Reachable;

/**
 * Binds a header button and an included meta layout; executeBindings() redraws only the views whose dirty bits,
 * listed in the flag mapping at the end, are set.
 */
public class ThingHeaderBinding3 extends ToggleButtonBinding implements ClickListener.ClickHandler {
    
    /**
     * Declares the one included layout; it is set up in the static block.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    
    private final ConstraintLayout root;
    
    /**
     * The constructor registers this nested binding with setContainedBinding. invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings each pass their work on to it as
     * well.
     */
    private final ItemPlateBinding thingHeaderMeta;
    
    /**
     * The only listener, with callback number 1; onClick does not check the number.
     */
    private final View.OnClickListener onClickListener;
    
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll() replaces this with 0x20 before
     * any redraw.
     */
    private long mDirtyFlags = -1L;
    
    public ThingHeaderBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 3-slot array: slot 0 is the root, slot 1 the button and slot 2 the
        // included meta binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    
    /**
     * Casts slot 1 to Button for the superclass and slot 2 to the nested meta binding, then clears
     * tags and schedules the first full bind.
     */
    private ThingHeaderBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three observed slots, 0 to 2, dispatched in onFieldChange.
        super(bindingComponent, root, 3, (Button) bindings[1]);
        this.thingHeaderMeta = ((ItemPlateBinding) (bindings[2]));
        // Marks the nested binding as contained in this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.thingHeaderMeta);
        this.root = ((ConstraintLayout) (bindings[0]));
        this.root.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListener = new ClickListener(this, 1);
        // Must run last, because the full bind it schedules needs the listener and the nested
        // binding in place.
        invalidateAll();
    }
    
    /**
     * Bit 0x20 lies in every view mask of executeBindings (0x30, 0x3b, 0x34, 0x20). The nested
     * binding is invalidated too, so both redraw fully.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32;
        }
        this.thingHeaderMeta.invalidateAll();
        requestRebind();
    }
    
    /**
     * Also reports pending work when only the nested meta binding has unbound changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.thingHeaderMeta.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false; a value of the wrong type fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (27 == variableId) {
            setControlStateModel(((ButtonState) (variable)));
        } else if (38 == variableId) {
            setToggleItemModel(((ThingItem) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading(((ObservableField<Boolean>) object), fieldId);
            case 1:
                return onChangeReachable(((ObservableField<Reachable>) object), fieldId);
            case 2:
                return onChangeFlag(((ObservableField<Boolean>) object), fieldId);
        }
        return false;
    }
    
    /**
     * Reacts only to fieldId 0, the whole-value change an ObservableField reports on set.
     */
    private boolean onChangeLoading(ObservableField<Boolean> ToggleItemModelIsLoading,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x2 lies only in masks 0x3f and 0x3b, so a reachability change recomputes just the
     * button's selected state.
     */
    private boolean onChangeReachable(ObservableField<Reachable> ControlStateModelObserveReachable,
        int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x4 lies in masks 0x3f and 0x34 only, so an enabled change just re-sets the button's
     * enabled state.
     */
    private boolean onChangeFlag(ObservableField<Boolean> ToggleItemModelIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String toggleItemModelGetLabel = null;
        boolean toggleItemModelIsEnabledBoolean = false;
        ObservableField<Reachable> controlStateModelObserveReachable = null;
        ObservableField<Boolean> toggleItemModelIsLoading = null;
        ButtonState controlStateModel = this.mControlStateModel;
        ThingItem toggleItemModel = this.mToggleItemModel;
        boolean toggleItemModelIsLoadingBoolean = false;
        java.lang.Boolean toggleItemModelIsLoadingValue = null;
        Reachable controlStateModelObserveReachableValue = null;
        boolean controlStateModelObserveReachableIsNormal = false;
        boolean buttonSelected = false;
        ObservableField<Boolean> toggleItemModelIsEnabled = null;
        java.lang.Boolean toggleItemModelIsEnabledValue = null;
        if ((dirtyFlags & 0x3f) != 0) {
            // The label is not observed; it is reread only when the item is replaced or on a full
            // rebind.
            if ((dirtyFlags & 0x30) != 0) {
                if (toggleItemModel != null) {
                    // read toggleItemModel.getActionLabel(SINGLE)
                    toggleItemModelGetLabel = toggleItemModel.getActionLabel(CardMenuItem.SINGLE);
                }
            }
            // The mask 0x3b includes the reachability bits 0x2 and 0x8 because the loading value
            // decides below whether reachability is read at all.
            if ((dirtyFlags & 0x3b) != 0) {
                if (toggleItemModel != null) {
                    // read toggleItemModel.isLoading()
                    toggleItemModelIsLoading = toggleItemModel.isLoading();
                }
                updateRegistration(0, toggleItemModelIsLoading);
                if (toggleItemModelIsLoading != null) {
                    // read toggleItemModel.isLoading().getValue()
                    toggleItemModelIsLoadingValue = toggleItemModelIsLoading.get();
                }
                toggleItemModelIsLoadingBoolean = safeUnbox(toggleItemModelIsLoadingValue);
                // Loading true sets 0x80 and false sets 0x40; only 0x80 opens the reachability
                // block below.
                if ((dirtyFlags & 0x3b) != 0) {
                    if (toggleItemModelIsLoadingBoolean) {
                        dirtyFlags |= 0x80;
                    } else {
                        dirtyFlags |= 0x40;
                    }
                }
            }
            if ((dirtyFlags & 0x34) != 0) {
                if (toggleItemModel != null) {
                    // read toggleItemModel.isEnabled()
                    toggleItemModelIsEnabled = toggleItemModel.isEnabled();
                }
                updateRegistration(2, toggleItemModelIsEnabled);
                if (toggleItemModelIsEnabled != null) {
                    // read toggleItemModel.isEnabled().getValue()
                    toggleItemModelIsEnabledValue = toggleItemModelIsEnabled.get();
                }
                toggleItemModelIsEnabledBoolean = safeUnbox(toggleItemModelIsEnabledValue);
            }
        }
        // When loading is false this block is skipped and isNormal keeps its default false, though
        // the selected-state result then does not depend on it.
        if ((dirtyFlags & 0x80) != 0) {
            if (controlStateModel != null) {
                // read controlStateModel.observeReachable()
                controlStateModelObserveReachable = controlStateModel.observeReachable();
            }
            updateRegistration(1, controlStateModelObserveReachable);
            if (controlStateModelObserveReachable != null) {
                // read controlStateModel.observeReachable().getValue()
                controlStateModelObserveReachableValue =
                    controlStateModelObserveReachable.get();
            }
            // A null Reachable value counts as not normal.
            if (controlStateModelObserveReachableValue != null) {
                // read controlStateModel.observeReachable().getValue().isNormal()
                controlStateModelObserveReachableIsNormal =
                    controlStateModelObserveReachableValue.isNormal();
            }
        }
        // Example: loading false gives selected true whatever the reachability; loading true with
        // isNormal false also gives true.
        if ((dirtyFlags & 0x3b) != 0) {
            // not selected only while loading with a normally reachable thing
            buttonSelected = !safeUnbox(Boolean.valueOf(toggleItemModelIsLoadingBoolean ?
                controlStateModelObserveReachableIsNormal : false));
        }
        if ((dirtyFlags & 0x30) != 0) {
            // The meta layout gets the same ThingItem, and the label uses CardMenuItem.SINGLE, the
            // same key the click passes to bindAction.
            this.thingHeaderMeta.setViewModel(toggleItemModel);
            TextViewBindingAdapter.setText(this.button, toggleItemModelGetLabel);
        }
        if ((dirtyFlags & 0x34) != 0) {
            this.button.setEnabled(toggleItemModelIsEnabledBoolean);
        }
        if ((dirtyFlags & 0x20) != 0) {
            // Attached only on the full-rebind bit, since the listener never changes.
            this.button.setOnClickListener(this.onClickListener);
        }
        if ((dirtyFlags & 0x3b) != 0) {
            BindingAdapters.setSelected(this.button, buttonSelected);
        }
        // Runs the nested binding's pending work on every pass, after this binding's own views.
        executeBindingsOn(this.thingHeaderMeta);
    }
    
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Hands the owner to the nested binding too, so both observe under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.thingHeaderMeta.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public void setControlStateModel(ButtonState ControlStateModel) {
        // Bit 0x8 lies only in masks 0x3f and 0x3b, so a new state object affects just the
        // selected state. notifyPropertyChanged(27) informs observers of this binding.
        this.mControlStateModel = ControlStateModel;
        synchronized (this) {
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    
    @Override
    public void setToggleItemModel(ThingItem ToggleItemModel) {
        // Bit 0x10 lies in masks 0x30, 0x3b and 0x34, so a new item rereads the label, the loading
        // and enabled flags, and the meta view model.
        this.mToggleItemModel = ToggleItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    
    // callbacks
    @Override
    public final void onClick(int _internalCallbackNumInt, View p0) {
        // toggleItemModel != null
        boolean toggleItemModelJavaLangObjectNull = false;
        // toggleItemModel
        ThingItem toggleItemModel = this.mToggleItemModel;
        
        // A click before setToggleItemModel does nothing.
        toggleItemModelJavaLangObjectNull = (toggleItemModel != null);
        if (toggleItemModelJavaLangObjectNull) {
            
            toggleItemModel.bindAction(p0, CardMenuItem.SINGLE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): toggleItemModel.isLoading()
        flag 1 (0x2L): controlStateModel.observeReachable()
        flag 2 (0x4L): toggleItemModel.isEnabled()
        flag 3 (0x8L): controlStateModel
        flag 4 (0x10L): toggleItemModel
        flag 5 (0x20L): null
        flag 6 (0x40L): toggleItemModel.isLoading() is false
        flag 7 (0x80L): toggleItemModel.isLoading() is true
    flag mapping end*/
    
    static {
        // Sized for the three bindings slots. The first setIncludes argument, 0, is the root slot
        // the include sits under.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The 2 here must match the bindings[2] cast to ItemPlateBinding in the constructor.
        sIncludes.setIncludes(0, new String[]{"layout_thing_header_meta"}, new int[]{2},
                new int[]{R.layout.layout_thing_header_meta});
        // No views are found by id alone, so nothing is mapped outside the tagged views.
        sViewsWithIds = null;
    }
}
