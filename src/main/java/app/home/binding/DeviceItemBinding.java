/*
 * Pushes one ThingItem into a list-row layout of texts, an icon and an overlay, and redraws only
 * the views whose inputs changed. Each observable the item exposes is registered under a local
 * field id 0–4. A change reaches onFieldChange, which sets one dirty bit and returns true so that
 * a rebind is scheduled. A new item sets bit 0x20 and invalidateAll sets 0x40; both bits sit in
 * every mask of executeBindings, so either one refreshes every view. executeBindings takes and
 * clears the bits under the object lock, rereads only the dirty inputs and applies them, and
 * divider clicks come back through onClick.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.device.base.ThingItem;
import app.ui.binding.BindingAdapters;
import app.ui.binding.ErrorStateBindings;
import callback.ClickListener;

public class DeviceItemBinding extends ItemPlateBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no include table and no id table, mapBindings fills all eight slots from the
        // layout's binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Holds every bit until the constructor's invalidateAll replaces it with 0x40. Bits: 0x1 the
     * getSubtitle field, 0x2 icon, 0x4 selectable, 0x8 powerVisible, 0x10 name, 0x20 new item,
     * 0x40 full invalidation. Every read and write of it happens while holding this object's lock.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView iconView;
    // listeners
    private final View.OnClickListener mCallback2;

    public DeviceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight view slots. Slots 0 and 2 stay in this class and the other six go to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DeviceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local field ids, one per observable that onFieldChange handles.
        super(bindingComponent, root, 5
            , (ImageView) bindings[1]
            , (View) bindings[3]
            , (RelativeLayout) bindings[5]
            , (View) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        this.imageView.setTag(null);
        this.dividerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.itemLayout.setTag(null);
        this.overlayView.setTag(null);
        this.primaryTextView.setTag(null);
        this.secondaryTextView.setTag(null);
        // Tags the root view with this binding so that the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 1);
        // Sets 0x40 and schedules the first pass, so the views are drawn once even before an item
        // is set. With a null item, the texts and the icon are cleared, the primary text is
        // hidden, and iconView and the overlay are hidden too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 is in every mask, so any bits it overwrites are
                // still covered.
                dirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it now, so several changes before the next
        // frame merge into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, since this layout has no included child
            // bindings to ask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 38 is accepted and cast to ThingItem. Any other id returns false, so the caller
        // knows it was not applied.
        if (38 == variableId) {
            setViewModel((ThingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ThingItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 makes the next pass reread every observable from the new item and
            // re-register each local id, which detaches the listeners held on the old item.
            dirtyFlags |= 0x20L;
        }
        // Observers of this binding hear that variable 38 changed before the rebind is scheduled.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local id given to updateRegistration back to its handler. An unknown id returns
        // false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<CharSequence>) object, fieldId);
            case 1 :
                return onChangeIcon((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeEnabled((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeVisible((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeSubtitle((ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<CharSequence> Title, int fieldId) {
        // As in every handler below, only a BR._all notification, which is what a set on an
        // ObservableField sends, marks the bit. Any other field id returns false and leaves the
        // flags alone.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIcon(ObservableField<Drawable> Icon, int fieldId) {
        // Bit 0x2 only redraws the imageView drawable.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEnabled(ObservableField<Boolean> Enabled, int fieldId) {
        // Bit 0x4 only reapplies the hidden state of primaryTextView.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVisible(ObservableField<Boolean> Visible, int fieldId) {
        // Bit 0x8 is in masks 0x78 and 0x68, so it redoes both the itemLayout title and the
        // overlay visibility.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<CharSequence> Subtitle, int fieldId) {
        // Bit 0x10 is in masks 0x78 and 0x70, so it redoes both the itemLayout title and the
        // secondary text.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen in one locked step. A change arriving during the pass sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole pass works on one item even if setViewModel runs meanwhile.
        ThingItem viewModel = this.mViewModel;
        CharSequence viewModelTitleGet;
        boolean isOn;
        boolean viewModelEnabledHidden;
        boolean viewModelVisibleGet;
        CharSequence viewModelNameGet;
        Drawable viewModelIconGet;
        boolean clickable;

        // 0x7f covers all seven bits. Example: with only 0x2 set, this block is entered but only
        // the 0x62 test passes, so only the icon is reread and only imageView is redrawn.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.title
                ObservableField<CharSequence> viewModelTitle;
                if (viewModel != null) {
                    // The observable kept under local id 0 and bit 0x1 comes from getSubtitle, and
                    // its value becomes primaryTextView's text.
                    viewModelTitle = viewModel.getSubtitle();
                } else {
                    viewModelTitle = null;
                }
                // Registering a null observable drops the listener held for id 0, so an old item
                // stops triggering rebinds.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                } else {
                    viewModelTitleGet = null;
                }
            } else {
                viewModelTitleGet = null;
            }
            // isLocked and isOn are plain getters with no registration, so they are reread only
            // when the item is replaced or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {
                boolean isLocked;
                if (viewModel != null) {
                    isLocked = viewModel.isLocked();
                    isOn = viewModel.isOn();
                } else {
                    isLocked = false;
                    isOn = false;
                }
                // A locked item makes the divider non-clickable. An unlocked item or a null item
                // leaves it clickable.
                clickable = !safeUnbox(isLocked);
            } else {
                clickable = false;
                isOn = false;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // read viewModel.icon
                ObservableField<Drawable> viewModelIcon;
                if (viewModel != null) {
                    viewModelIcon = viewModel.getIcon();
                } else {
                    viewModelIcon = null;
                }
                updateRegistration(1, viewModelIcon);
                if (viewModelIcon != null) {
                    viewModelIconGet = viewModelIcon.get();
                } else {
                    viewModelIconGet = null;
                }
            } else {
                viewModelIconGet = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // read viewModel.selectable
                ObservableField<Boolean> viewModelEnabled;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.getSelectable();
                } else {
                    viewModelEnabled = null;
                }
                updateRegistration(2, viewModelEnabled);
                // A null observable or a null value unboxes to false, so the primary text is
                // hidden unless selectable holds true.
                viewModelEnabledHidden = !safeUnbox(viewModelEnabled != null ? viewModelEnabled.get() : null);
            } else {
                viewModelEnabledHidden = false;
            }
            // powerVisible and name share mask 0x78 because updateTitle needs both values, so a
            // change to either one rereads both.
            if ((dirtyFlags & 0x78L) != 0) {
                // read viewModel.powerVisible and viewModel.name
                ObservableField<Boolean> viewModelVisible;
                ObservableField<CharSequence> viewModelName;
                if (viewModel != null) {
                    viewModelVisible = viewModel.getPowerVisible();
                    viewModelName = viewModel.getName();
                } else {
                    viewModelName = null;
                    viewModelVisible = null;
                }
                updateRegistration(3, viewModelVisible);
                updateRegistration(4, viewModelName);
                Boolean viewModelVisibleValue = viewModelVisible != null ? viewModelVisible.get() : null;
                viewModelNameGet = viewModelName != null ? viewModelName.get() : null;
                // A null powerVisible unboxes to false, which hides the overlay.
                viewModelVisibleGet = safeUnbox(viewModelVisibleValue);
            } else {
                viewModelNameGet = null;
                viewModelVisibleGet = false;
            }
        } else {
            viewModelNameGet = null;
            viewModelTitleGet = null;
            viewModelEnabledHidden = false;
            clickable = false;
            viewModelIconGet = null;
            isOn = false;
            viewModelVisibleGet = false;
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, viewModelIconGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Sets the listener and the clickable state together. A locked item keeps the listener
            // but is marked non-clickable.
            ViewBindingAdapter.setOnClick(this.dividerView, mCallback2, clickable);
            BindingAdapters.setVisible(this.iconView, isOn);
        }
        if ((dirtyFlags & 0x78L) != 0) {
            ErrorStateBindings.updateTitle(this.itemLayout, viewModelNameGet, viewModelVisibleGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdapters.setVisible(this.overlayView, viewModelVisibleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.primaryTextView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            BindingAdapters.setHidden(this.primaryTextView, viewModelEnabledHidden);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryTextView, viewModelNameGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceView, View callbackArg_0) {
            // The item is read at click time rather than at bind time, so a click after
            // setViewModel reaches the new item, and a click with no item is dropped. sourceView
            // is not checked because only listener id 1 exists.
            ThingItem viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.onDetailClick(callbackArg_0);
            }
    }
}
