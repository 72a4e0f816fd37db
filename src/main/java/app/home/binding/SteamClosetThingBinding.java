/*
 * Binds a steam closet card to its view model: background, an attention mask, reachability-driven
 * enabling and visibility, the run header, the operating state and extra information. Three
 * observable fields taken from the view model (state, needs-attention flag, reachability) are
 * registered under local ids 0, 2 and 5. Those fields, the view model setter and the three outer
 * includes set bits in mDirtyFlags and schedule a pass. executeBindings snapshots and clears the
 * bits, recomputes only values whose masks match, then runs every include's own bindings.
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

import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.ui.binding.BindingAdapters;
import ui.thing.SteamClosetViewModel;

public class SteamClosetThingBinding extends SteamClosetItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View maskView;
    /**
     * Held here in slots 4 and 5; header, maskReachable, reachableInformation and footerView are
     * inherited fields.
     */
    private final OperatingStateBinding operatingStateBinding;
    private final ExtraInformationBinding extraInformationBinding;
    /**
     * Bits: 0x1 state field, 0x2 header include, 0x4 needs-attention field, 0x8 mask include, 0x10
     * reachable-information include, 0x20 reachable field, 0x40 view model, 0x80 full invalidate.
     * After this initializer it is read and changed only inside synchronized (this).
     */
    private long mDirtyFlags = -1L;

    static {
        // Eight slots: 0 root ConstraintLayout, 1 mask view, 2 LinearLayout container, 3 header, 4
        // operating state, 5 extra information, 6 mask include, 7 reachable-information include;
        // the private constructor casts by these indices.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"layout_thing_header_run", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[]{3, 6, 7}, new int[]{R.layout.layout_thing_header_run, R.layout.mask_thing_reachable, R.layout.layout_thing_reachable_information});
        // The operating state and extra-information layouts live inside the slot 2 container; the
        // other three includes sit directly under slot 0.
        sIncludes.setIncludes(2, new String[]{"layout_operating_state", "layout_thing_extra_information"}, new int[]{4, 5}, new int[]{R.layout.layout_operating_state, R.layout.layout_thing_extra_information});
        sViewsWithIds = null;
    }

    public SteamClosetThingBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    /**
     * onFieldChange case 4; fieldId 0 sets 0x10 and returns true, any other id returns false.
     */
    private boolean onChangeReachableInformation(ReachableInformationBinding reachableInformation, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Case 3; sets 0x8. Like 0x10 and 0x2 this bit is outside every mask in executeBindings, so it
     * only leads to the include flush.
     */
    private boolean onChangeMaskReachable(MaskReachableBinding maskReachable, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Case 5; sets 0x20, which matches only 0xE5 and 0xE0, so the next pass redoes just the
     * reachability outputs.
     */
    private boolean onChangeReachable(ObservableField<Reachable> reachable, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Case 2; sets 0x4, selecting only the mask view visibility update.
     */
    private boolean onChangeVisibilityFlag(ObservableField<Boolean> visible, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Case 0; sets 0x1, so the next pass re-reads the state and hands it to the operating state
     * include.
     */
    private boolean onChangeSteamCloset(ObservableField<State.SteamCloset> steamCloset, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Case 1, for the header include; sets 0x2.
     */
    private boolean onChangeHeader(ActionButtonsBinding header, int index) {
        if (index == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * 64 is bit 0x40, present in every mask tested, so the next pass re-reads all values; 38 is
     * the id setVariable accepts.
     */
    public void setSteamClosetViewModel(SteamClosetViewModel steamCloset) {
        this.mViewModel = steamCloset;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags first under the lock, then the five includes in turn.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (operatingStateBinding.hasPendingBindings()) {
            return true;
        }
        if (extraInformationBinding.hasPendingBindings()) {
            return true;
        }
        if (maskReachable.hasPendingBindings()) {
            return true;
        }
        if (reachableInformation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every tested mask, so assigning it forces a full pass; each of the five
            // includes is then invalidated before the rebind request.
            mDirtyFlags = 128L;
        }
        header.invalidateAll();
        operatingStateBinding.invalidateAll();
        extraInformationBinding.invalidateAll();
        maskReachable.invalidateAll();
        reachableInformation.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown local id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeSteamCloset((ObservableField<State.SteamCloset>) object, fieldId);

            case 1:
                return onChangeHeader((ActionButtonsBinding) object, fieldId);

            case 2:
                return onChangeVisibilityFlag((ObservableField<Boolean>) object, fieldId);

            case 3:
                return onChangeMaskReachable((MaskReachableBinding) object, fieldId);

            case 4:
                return onChangeReachableInformation((ReachableInformationBinding) object, fieldId);

            case 5:
                return onChangeReachable((ObservableField<Reachable>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the five includes as well.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        operatingStateBinding.setLifecycleOwner(lifecycleOwner);
        extraInformationBinding.setLifecycleOwner(lifecycleOwner);
        maskReachable.setLifecycleOwner(lifecycleOwner);
        reachableInformation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock; changes during the pass set new bits and schedule
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean visibilityFlag = false;
        boolean reachableNormal = false;
        Drawable backgroundDrawable = null;

        SteamClosetViewModel viewModel = this.mViewModel;
        State.SteamCloset steamCloset = null;

        // Example: a reachability change sets 0x20; 0x20 & 0xE5 is nonzero, and among the inner
        // tests only 0xE0 matches, so only reachableNormal is recomputed and the three views tied
        // to it are updated.
        if ((dirtyFlags & 0xE5L) != 0L) {
            ObservableField<State.SteamCloset> steamClosetRef = null;
            if ((dirtyFlags & 0xC1L) != 0L) {
                if (viewModel != null) {
                    steamClosetRef = viewModel.getStateRef();
                }
                // Registering on each pass keeps slot 0 attached to the current view model's state
                // field; a null reference is passed when there is no view model.
                updateRegistration(0, steamClosetRef);

                steamCloset = steamClosetRef != null ? steamClosetRef.get() : null;
            }
            if ((dirtyFlags & 0xC4L) != 0L) {
                ObservableField<Boolean> visibilityFlagRef = null;
                if (viewModel != null) {
                    visibilityFlagRef = viewModel.getNeedsAttention();
                }
                updateRegistration(2, visibilityFlagRef);
                // safeUnbox maps null to false, so with no view model or an unset flag
                // visibilityFlag is true.
                visibilityFlag = !safeUnbox(visibilityFlagRef != null ? visibilityFlagRef.get() : null);
            }
            if ((dirtyFlags & 0xE0L) != 0L) {
                ObservableField<Reachable> reachableRef = null;
                if (viewModel != null) {
                    reachableRef = viewModel.observeReachable();
                }
                updateRegistration(5, reachableRef);
                Reachable reachable = reachableRef != null ? reachableRef.get() : null;
                // Kept in its positive form here: a null view model, field or value all give
                // false.
                reachableNormal = safeUnbox(reachable != null ? reachable.isNormal() : false);
            }
            if ((dirtyFlags & 0xC0L) != 0L) {
                if (viewModel != null) {
                    backgroundDrawable = viewModel.getBackground();
                }
            }
        }
        // One value drives three views: footerView is enabled when reachability is normal, while
        // both include roots are bound with the opposite. With no reachability value the footer is
        // bound disabled and both roots are bound true.
        if ((dirtyFlags & 0xE0L) != 0L) {
            BindingAdapters.bindEnabled(footerView, reachableNormal);
            BindingAdapters.bindVisibility(reachableInformation.getRoot(), !reachableNormal);
            BindingAdapters.bindVisibility(maskReachable.getRoot(), !reachableNormal);
        }
        // View model set or full invalidate only; each include gets the same view model through
        // its own setters.
        if ((dirtyFlags & 0xC0L) != 0L) {
            header.setFirstState(viewModel);
            header.setSecondState(viewModel);
            header.setThirdState(viewModel);
            reachableInformation.setItem(viewModel);
            maskReachable.setChildModel(viewModel);
            // backgroundDrawable is null when there is no view model.
            ViewBindingAdapter.setBackground(rootLayout, backgroundDrawable);
            operatingStateBinding.setInfo(viewModel);
            extraInformationBinding.setBadgeItem(viewModel);
            extraInformationBinding.setChipItem(viewModel);
            extraInformationBinding.setTagItem(viewModel);
        }
        if ((dirtyFlags & 0xC4L) != 0L) {
            BindingAdapters.bindVisibility(maskView, visibilityFlag);
        }
        // The state object, or null, goes only to the operating state include.
        if ((dirtyFlags & 0xC1L) != 0L) {
            operatingStateBinding.setOperatingState(steamCloset);
        }
        // Always run, so each include applies the values set above and its own pending changes.
        ViewDataBinding.executeBindingsOn(header);
        ViewDataBinding.executeBindingsOn(operatingStateBinding);
        ViewDataBinding.executeBindingsOn(extraInformationBinding);
        ViewDataBinding.executeBindingsOn(maskReachable);
        ViewDataBinding.executeBindingsOn(reachableInformation);
    }

    private SteamClosetThingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 6 local observable ids match cases 0 to 5 of onFieldChange; slots 2, 3, 7 and 6 go to
        // the superclass constructor.
        super(bindingComponent, view, 6, (LinearLayout) bindings[2], (ActionButtonsBinding) bindings[3], (ReachableInformationBinding) bindings[7], (MaskReachableBinding) bindings[6]);
        footerView.setTag(null);
        setContainedBinding(header);
        setContainedBinding(reachableInformation);
        setContainedBinding(maskReachable);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        maskView = (View) bindings[1];
        maskView.setTag(null);
        operatingStateBinding = (OperatingStateBinding) bindings[4];
        setContainedBinding(operatingStateBinding);
        extraInformationBinding = (ExtraInformationBinding) bindings[5];
        setContainedBinding(extraInformationBinding);
        // Tags the root view with this binding after the bound views' inflation tags are cleared.
        setRootTag(view);
        // Starts the first full binding pass with bit 0x80, before any view model is set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only id 38 is handled; other ids return false. A non-null value of another type throws
        // ClassCastException at the cast.
        if (38 == variableId) {
            setSteamClosetViewModel((SteamClosetViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
