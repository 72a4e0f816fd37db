/*
 * Binds a light-dimmer card to one LightDimmerViewModel; the card is made of the root, a
 * reachability mask view, a controls container and six included child bindings. setViewModel marks
 * bit 0x40. The model's dimmer state, attention flag and reachability are ObservableFields
 * registered in slots 0, 2 and 5, and their changes mark 0x1, 0x4 and 0x20. executeBindings reads
 * only the dirty values, hides the controls unless the thing is normally reachable, hides the mask
 * unless attention is needed, and passes the model and the state to the children. It then runs
 * each child's pending bindings in the same pass, and invalidation, pending checks and the
 * lifecycle owner are forwarded to all six children as well.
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

import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.ui.binding.BindingAdapters;
import ui.thing.LightDimmerViewModel;

public class TelraVikBinding extends ItemHomeLightDimmerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_VIEWS;

    /**
     * Bits: 0x1 dimmer state, 0x2, 0x8 and 0x10 child-binding changes, 0x4 attention flag, 0x20
     * reachability, 0x40 view model set, 0x80 full refresh.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final View mMaskReachable;
    private final FlexboxControlBinding mHeaderBinding;
    private final ItemBrightnessBinding mBrightnessBinding;
    private final ExtraInformationBinding mExtraInfoBinding;

    static {
        // Nine bound entries. The includes declare the child layouts inflated inside entry 0 (at
        // indexes 3, 7 and 8) and inside entry 2 (at indexes 4, 5 and 6), and mapBindings places
        // the child bindings at those indexes.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(0, new String[] { "layout_thing_header", "mask_thing_reachable", "layout_thing_reachable_information" }, new int[] { 3, 7, 8 }, new int[] { R.layout.layout_thing_header, R.layout.mask_thing_reachable, R.layout.layout_thing_reachable_information });
        INCLUDES.setIncludes(2, new String[] { "layout_device_mode_control", "layout_brightness_control", "layout_thing_extra_information" }, new int[] { 4, 5, 6 }, new int[] { R.layout.layout_device_mode_control, R.layout.layout_brightness_control, R.layout.layout_thing_extra_information });
        SPARSE_VIEWS = null;
    }

    public TelraVikBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, TelraVikBinding.INCLUDES, TelraVikBinding.SPARSE_VIEWS));
    }

    private TelraVikBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // The 6 reserves observable slots 0 to 5, matching onFieldChange. bindings[2] is the
        // container that reachability hides, and entries 3, 7 and 8 become children held by the
        // superclass.
        super(bindingComponent, root, 6, (LinearLayout)bindings[2], (StateControlBinding)bindings[3], (ReachableInformationBinding)bindings[8], (MaskReachableBinding)bindings[7]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag((Object)null);
        // setContainedBinding links each child to this binding, so a rebind request from a child
        // is routed to this binding and the child's work runs inside this binding's pass.
        this.setContainedBinding(this.buttonView);
        this.setContainedBinding(this.secondaryView);
        this.setContainedBinding(this.tertiaryView);
        (this.mRoot = (ConstraintLayout)bindings[0]).setTag((Object)null);
        (this.mMaskReachable = (View)bindings[1]).setTag((Object)null);
        this.setContainedBinding(this.mHeaderBinding = (FlexboxControlBinding)bindings[4]);
        this.setContainedBinding(this.mBrightnessBinding = (ItemBrightnessBinding)bindings[5]);
        this.setContainedBinding(this.mExtraInfoBinding = (ExtraInformationBinding)bindings[6]);
        this.setRootTag(root);
        this.invalidateAll();
    }

    private boolean onChangeExtraInfo(final ReachableInformationBinding extraInfoBinding, final int n) {
        // As in the other handlers, only property id 0 (a change of the whole object) marks the
        // bit; any other id returns false.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeReachableMask(final MaskReachableBinding reachableMaskBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeReachable(final ObservableField<Reachable> field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModeFlag(final ObservableField<Boolean> field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDimmer(final ObservableField<State.LightDimmer> field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModeControl(final StateControlBinding thingHeaderBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@Nullable final LightDimmerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 is inside every view mask, so a new model re-reads all three observables, moves
            // their registrations and is handed again to every child.
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.buttonView.hasPendingBindings()) {
            return true;
        }
        if (this.mHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (this.mBrightnessBinding.hasPendingBindings()) {
            return true;
        }
        if (this.mExtraInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (this.tertiaryView.hasPendingBindings()) {
            return true;
        }
        if (this.secondaryView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is 0x80, contained in every view mask. Each child is invalidated as well, so the
            // whole card is rewritten on the next pass.
            this.mDirtyFlags = 128L;
        }
        this.buttonView.invalidateAll();
        this.mHeaderBinding.invalidateAll();
        this.mBrightnessBinding.invalidateAll();
        this.mExtraInfoBinding.invalidateAll();
        this.tertiaryView.invalidateAll();
        this.secondaryView.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Slots: 0 dimmer state, 1, 3 and 4 child bindings, 2 attention flag, 5 reachability.
        switch (n) {
            default: {
                return false;
            }
            case 5: {
                return this.onChangeReachable((ObservableField<Reachable>)o, n2);
            }
            case 4: {
                return this.onChangeExtraInfo((ReachableInformationBinding)o, n2);
            }
            case 3: {
                return this.onChangeReachableMask((MaskReachableBinding)o, n2);
            }
            case 2: {
                return this.onChangeModeFlag((ObservableField<Boolean>)o, n2);
            }
            case 1: {
                return this.onChangeModeControl((StateControlBinding)o, n2);
            }
            case 0: {
                return this.onChangeDimmer((ObservableField<State.LightDimmer>)o, n2);
            }
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.buttonView.setLifecycleOwner(lifecycleOwner);
        this.mHeaderBinding.setLifecycleOwner(lifecycleOwner);
        this.mBrightnessBinding.setLifecycleOwner(lifecycleOwner);
        this.mExtraInfoBinding.setLifecycleOwner(lifecycleOwner);
        this.tertiaryView.setLifecycleOwner(lifecycleOwner);
        this.secondaryView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final LightDimmerViewModel viewModel = this.viewModel;
        State.LightDimmer dimmer;
        boolean maskGone;
        boolean controlsGone;
        Drawable background;
        // 0xE5 covers the dimmer (0xC1), attention (0xC4), reachability (0xE0) and background
        // (0xC0) masks. When none of these is dirty, every value stays null or false.
        if ((dirtyFlags & 0xE5L) != 0x0L) {
            if ((dirtyFlags & 0xC1L) != 0x0L) {
                ObservableField<State.LightDimmer> dimmerField;
                if (viewModel != null) {
                    dimmerField = viewModel.getStateRef();
                }
                else {
                    dimmerField = null;
                }
                this.updateRegistration(0, dimmerField);
                if (dimmerField != null) {
                    dimmer = dimmerField.get();
                }
                else {
                    dimmer = null;
                }
            }
            else {
                dimmer = null;
            }
            if ((dirtyFlags & 0xC4L) != 0x0L) {
                ObservableField<Boolean> overlayField;
                if (viewModel != null) {
                    overlayField = viewModel.getNeedsAttention();
                }
                else {
                    overlayField = null;
                }
                this.updateRegistration(2, overlayField);
                // The mask stays hidden unless the attention flag is true; a null model or field
                // also hides it.
                maskGone = !ViewDataBinding.safeUnbox(overlayField != null ? overlayField.get() : null);
            }
            else {
                maskGone = false;
            }
            if ((dirtyFlags & 0xE0L) != 0x0L) {
                ObservableField<Reachable> reachableField;
                if (viewModel != null) {
                    reachableField = viewModel.observeReachable();
                }
                else {
                    reachableField = null;
                }
                this.updateRegistration(5, reachableField);
                Reachable reachable;
                if (reachableField != null) {
                    reachable = reachableField.get();
                }
                else {
                    reachable = null;
                }
                // Controls are hidden while the thing is not normally reachable
                controlsGone = !ViewDataBinding.safeUnbox(reachable != null ? reachable.isNormal() : false);
            }
            else {
                controlsGone = false;
            }
            // The background is taken directly from the model, so it changes only on a new model
            // or a full refresh, never on an observable change.
            if ((dirtyFlags & 0xC0L) != 0x0L && viewModel != null) {
                background = viewModel.getBackground();
            }
            else {
                background = null;
            }
        }
        else {
            dimmer = null;
            maskGone = false;
            controlsGone = false;
            background = null;
        }
        // Example: reachable.isNormal() false, or no model at all, gives controlsGone true, so the
        // whole controls container and its included children are hidden.
        if ((0xE0L & dirtyFlags) != 0x0L) {
            BindingAdapters.setGone(this.rootLayout, controlsGone);
        }
        if ((0xC0L & dirtyFlags) != 0x0L) {
            // The same model object goes to every child setter, only when the model itself changed
            // or a full refresh is pending.
            this.buttonView.setDeviceItem(viewModel);
            this.buttonView.setControlItem(viewModel);
            this.buttonView.setStateViewModel(viewModel);
            this.secondaryView.setViewModel(viewModel);
            this.tertiaryView.setViewModel(viewModel);
            ViewBindingAdapter.setBackground(this.mRoot, background);
            this.mHeaderBinding.setViewModel(viewModel);
            this.mBrightnessBinding.setViewModel(viewModel);
            this.mExtraInfoBinding.setBadgeItem(viewModel);
            this.mExtraInfoBinding.setChipItem(viewModel);
            this.mExtraInfoBinding.setTagItem(viewModel);
        }
        if ((dirtyFlags & 0xC1L) != 0x0L) {
            // One dimmer state value feeds the state control and both the brightness and the power
            // input of the brightness child.
            this.buttonView.setState(dimmer);
            this.mBrightnessBinding.setBrightness(dimmer);
            this.mBrightnessBinding.setPower(dimmer);
        }
        if ((dirtyFlags & 0xC4L) != 0x0L) {
            BindingAdapters.setGone(this.mMaskReachable, maskGone);
        }
        // Runs each child's pending work now, after its variables were set above, so the parent
        // and the children update in one pass; a child with nothing pending does nothing.
        ViewDataBinding.executeBindingsOn(this.buttonView);
        ViewDataBinding.executeBindingsOn(this.mHeaderBinding);
        ViewDataBinding.executeBindingsOn(this.mBrightnessBinding);
        ViewDataBinding.executeBindingsOn(this.mExtraInfoBinding);
        ViewDataBinding.executeBindingsOn(this.tertiaryView);
        ViewDataBinding.executeBindingsOn(this.secondaryView);
    }

    @Override
    public boolean setVariable(final int i, final Object o) {
        boolean b;
        if (38 == i) {
            this.setViewModel((LightDimmerViewModel)o);
            b = true;
        }
        else {
            b = false;
        }
        return b;
    }
}
