/*
 * Binds one device-mode button. Given a DeviceModeControl and a DeviceMode, it observes three
 * LiveData<Boolean> values the control returns for that mode, and uses them to set the root's
 * activated and enabled state and the icon view's gone flag; the icon drawable and label go
 * straight to the action button and title. Setters and LiveData callbacks record bits in
 * mDirtyFlags and request a rebind, then executeBindings clears the flags and updates only the
 * views whose mask matches. A click on the root calls onModeClick with the current mode.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.binding.BindingAdapters;
import callback.ClickListener;
import app.thing.control.DeviceModeControl;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.kakao.i.home.data.valueobject.attribute.DeviceMode;

public class DeviceModeButtonBinding extends DeviceControlBinding implements ClickListener.ClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ImageView iconView;
    /**
     * Bits: 0x1, 0x2 and 0x4 mean the checked, visible or enabled LiveData changed; 0x8 icon, 0x10
     * mode, 0x20 control, 0x40 label, 0x80 full rebind. 0x100 and 0x200 exist only inside one
     * executeBindings pass. The starting -1L lasts until the constructor's invalidateAll().
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener clickListener;

    public DeviceModeButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the layout's four views (indexes 0 to 3), which the private
        // constructor casts and assigns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeviceModeButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[0]
            , (ImageButton) bindings[1]
            , (TextView) bindings[3]
            );
        // Clears the tags mapBindings used to find each view.
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Created after setRootTag(root) and before invalidateAll(). It is attached to the root layout only on a full
        // rebind.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is in every mask in executeBindings(), so the next pass rewrites all views.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the internal 0x100/0x200 range and the starting -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the bit; any other id returns false, so no rebind is requested. The two
     * handlers below follow the same rule with bits 0x2 and 0x4.
     */
    private boolean onChangeModeActive(LiveData<Boolean> modeActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeSelected(LiveData<Boolean> modeSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeEnabled(LiveData<Boolean> modeEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 checked, 1 visible, 2
        // enabled. The unchecked casts rely on each slot only ever holding LiveData<Boolean>;
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModeActive((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeModeSelected((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeModeEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged; an unknown id
        // returns false and nothing is stored.
        if (16 == variableId) {
            setIconDrawable((Drawable) variable);
        }
        else if (20 == variableId) {
            setMode((DeviceMode) variable);
        }
        else if (38 == variableId) {
            setViewModel((DeviceModeControl) variable);
        }
        else if (34 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only 0x8, which matches just mask 0x88, so the next pass rewrites only the action
     * button's drawable.
     */
    public void setIconDrawable(@Nullable Drawable IconDrawable) {
        this.icon = IconDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * 0x10 is in masks 0xb1, 0xb2 and 0xb6, so a new mode re-fetches and re-registers all three
     * LiveData values for it, while icon and label stay untouched.
     */
    public void setMode(@Nullable DeviceMode Mode) {
        this.deviceMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * 0x40 matches only mask 0xc0, so only the title text is rewritten.
     */
    public void setLabel(@Nullable String Label) {
        this.title = Label;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * 0x20 is in the same three masks as 0x10. Example with null: no LiveData is registered,
     * modeNotSelected becomes true (icon gone=true) and the enabled value is false, so the root is
     * disabled.
     */
    public void setViewModel(@Nullable DeviceModeControl ViewModel) {
        this.state = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change arriving during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable iconDrawable = this.icon;
        DeviceMode mode = this.deviceMode;
        DeviceModeControl vm = this.state;
        String label = this.title;
        LiveData<Boolean> modeActive = null;
        Boolean modeActiveValue = null;
        LiveData<Boolean> modeSelected = null;
        Boolean modeSelectedValue = null;
        boolean modeNotSelected = false;
        LiveData<Boolean> modeEnabled = null;
        boolean modeEnabledValue = false;


        // 0xb7 joins every bit that can change a LiveData lookup: the three LiveData bits, mode,
        // control and full rebind.
        if ((dirtyFlags & 0xb7L) != 0) {

            if ((dirtyFlags & 0xb1L) != 0) {
                if (vm != null) {
                    modeActive = vm.observeModeChecked(mode);
                }
                // Moves slot 0's observer to the new LiveData; null drops the old one, so a
                // replaced control stops triggering rebinds.
                updateLiveDataRegistration(0, modeActive);

                if (modeActive != null) {
                    modeActiveValue = modeActive.getValue();
                }
            }
            if ((dirtyFlags & 0xb2L) != 0) {
                if (vm != null) {
                    modeSelected = vm.observeModeVisible(mode);
                }
                updateLiveDataRegistration(1, modeSelected);

                if (modeSelected != null) {
                    modeSelectedValue = modeSelected.getValue();
                }
                // safeUnbox maps a null value to false, so a missing control or unset value gives
                // modeNotSelected true.
                modeNotSelected = !safeUnbox(modeSelectedValue);
            }
            if ((dirtyFlags & 0xb6L) != 0) {
                if (vm != null) {
                    modeEnabled = vm.observeModeEnabled(mode);
                }
                updateLiveDataRegistration(2, modeEnabled);

                // 0x200 or 0x100 is ORed into the local copy only, recording the branch for the
                // rest of this pass; it never reaches mDirtyFlags.
                modeEnabledValue = safeUnbox(modeEnabled != null ? modeEnabled.getValue() : null);
                if (modeEnabledValue) {

                        dirtyFlags |= 0x200L;
                }
                else {

                        dirtyFlags |= 0x100L;
                }
            }
        }

        // 0x200: the mode is enabled, so the selected state is needed for the enabled flag
        if (((dirtyFlags & 0x200L) != 0)) {

                // Re-reads the visible value even if the 0xb2 branch already did, so
                // modeNotSelected is current whenever enabled is true.
                if (vm != null) {
                    modeSelected = vm.observeModeVisible(mode);
                }
                updateLiveDataRegistration(1, modeSelected);


                if (modeSelected != null) {
                    modeSelectedValue = modeSelected.getValue();
                }
                modeNotSelected = !safeUnbox(modeSelectedValue);
        }
        // Example: enabled true and visible false give modeNotSelected true, so the root is
        // enabled; visible true, or enabled false or null, gives false.
        boolean buttonEnabled = (dirtyFlags & 0xb6L) != 0 ? (modeEnabledValue ? modeNotSelected : false) : false;


        if ((dirtyFlags & 0xb6L) != 0) {

            this.rootLayout.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xb1L) != 0) {

            // modeActiveValue may still be null here (no control, or no value yet) and is passed
            // on as is.
            BindingAdapters.setActivated(this.rootLayout, modeActiveValue);
        }
        if ((dirtyFlags & 0xb2L) != 0) {

            // modeNotSelected is the gone flag, so the icon view's state follows the visible
            // LiveData inverted.
            BindingAdapters.setGone(this.iconView, modeNotSelected);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.actionButton, iconDrawable);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, label);
        }
    }

    @Override
    public final void onClick(int sourceId , View view) {
        DeviceModeControl vm = this.state;
        DeviceMode mode = this.deviceMode;
        if (vm != null) {
            vm.onModeClick(mode);
        }
    }
}
