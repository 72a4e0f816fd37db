/*
 * Binds a card row made of a status title, an action text, a divider and a flexbox of chips to
 * ObservableFields read from a ThingItem and a ListViewModel. Each observable occupies one of five
 * registration slots, and a change in a slot marks its own dirty bit through onFieldChange; the
 * two setters mark 0x20 and 0x40. executeBindings then recomputes only the views whose masks
 * overlap the collected bits. Chip visibility depends on the item list and the warning flag, and
 * the divider depends on chip visibility and the info flag, so a single pass derives the extra
 * bits 0x200 to 0x1000 to decide which fields it still has to read. A tap on the action text calls
 * ThingItem.onDetailClick.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import app.device.base.ButtonState;
import app.device.base.ListViewModel;
import app.device.base.ThingItem;
import app.ui.binding.BindingAdapters;
import app.ui.binding.TextViewBindings;
import callback.ClickListener;
import sensor.status.SensorAttribute;
import ui.thing.BaseThingCardViewModel;

public class FlexItemBinding extends ExtraInformationBinding implements ClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_VIEWS;
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final View.OnClickListener mClickListener;
    /**
     * Bits: 0x1 chip list, 0x2 status text, 0x4 warning flag, 0x8 info flag, 0x10 icon alpha, 0x20
     * list model set, 0x40 thing item set, 0x100 full refresh. Bits 0x200 to 0x1000 are set only
     * on the local copy inside executeBindings.
     */
    private long mDirtyFlags;

    static {
        INCLUDES = null;
        SPARSE_VIEWS = null;
    }

    public FlexItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, FlexItemBinding.INCLUDES, FlexItemBinding.SPARSE_VIEWS));
    }

    private FlexItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] array) {
        // The 5 reserves observable slots 0 to 4, matching the cases of onFieldChange. The array
        // holds the root at index 0 and the four child views at indexes 1 to 4.
        super(bindingComponent, root, 5, (TextView)array[4], (View)array[2], (TextView)array[3], (FlexboxLayout)array[1]);
        this.mDirtyFlags = -1L;
        this.actionText.setTag((Object)null);
        this.dividerView.setTag((Object)null);
        (this.mRoot = (ConstraintLayout)array[0]).setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.chipLayout.setTag((Object)null);
        this.setRootTag(root);
        // One listener for the lifetime of the binding; it is attached to the action text only on
        // a full refresh.
        this.mClickListener = new ClickListener((ClickListener.ClickHandler)this, 1);
        this.invalidateAll();
    }

    private boolean onChangeAlpha(final ObservableField<Float> field, final int n) {
        // Only a change of the whole observable (property id 0) marks the bit. Any other id
        // returns false, so no rebind is requested. The four handlers below follow the same rule
        // with their own bits.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisibleFlag(final ObservableField<Boolean> field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTitle(final ObservableField<String> field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEnabledFlag(final ObservableField<Boolean> field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItems(final ObservableField<List<SensorAttribute>> field, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, which is contained in every mask that gates a view in executeBindings,
            // so a full refresh rewrites each view.
            this.mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Slot numbers come from the updateRegistration calls in executeBindings: 0 chip list, 1
        // status text, 2 warning flag, 3 info flag, 4 icon alpha.
        switch (n) {
            default: {
                return false;
            }
            case 4: {
                return this.onChangeAlpha((ObservableField<Float>)o, n2);
            }
            case 3: {
                return this.onChangeVisibleFlag((ObservableField<Boolean>)o, n2);
            }
            case 2: {
                return this.onChangeEnabledFlag((ObservableField<Boolean>)o, n2);
            }
            case 1: {
                return this.onChangeTitle((ObservableField<String>)o, n2);
            }
            case 0: {
                return this.onChangeItems((ObservableField<List<SensorAttribute>>)o, n2);
            }
        }
    }

    @Override
    public final void onClick(final int n, final View view) {
        // The thing item is read at tap time; when none is set, the tap is ignored.
        final ThingItem mThingItem = this.mThingItem;
        final boolean b = mThingItem != null;
        if (b) {
            mThingItem.onDetailClick(view);
        }
    }

    @Override
    public boolean setVariable(final int i, final Object o) {
        boolean b = true;
        if (32 == i) {
            this.setTagItem((ListViewModel)o);
        }
        else if (21 == i) {
            this.setBadgeItem((ThingItem)o);
        }
        else if (27 == i) {
            this.setChipItem((ButtonState)o);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ListViewModel mListViewModel = this.mListViewModel;
        final ThingItem mThingItem = this.mThingItem;
        // 0x16D combines full refresh, thing item, list model, chip list and both flags, which are
        // all the inputs of chip and divider visibility.
        final long itemsDirty = dirtyFlags & 0x16DL;
        List<SensorAttribute> list;
        boolean itemsEmpty;
        if (itemsDirty != 0L) {
            ObservableField<List<SensorAttribute>> itemsField;
            if (mListViewModel != null) {
                itemsField = mListViewModel.getChipsRef();
            }
            else {
                itemsField = null;
            }
            // Registering slot 0 replaces the observable held there before; a null field simply
            // leaves the slot empty when no list model is set.
            this.updateRegistration(0, itemsField);
            if (itemsField != null) {
                list = itemsField.get();
            }
            else {
                list = null;
            }
            // A null list counts as empty. Example: three chips give itemsEmpty false and set
            // 0x800, so the warning flag is read below; zero chips or no list model set 0x1000,
            // and the warning flag is never read.
            itemsEmpty = (list != null ? list.size() : 0) == 0;
            if (itemsDirty != 0L) {
                if (itemsEmpty) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        else {
            list = null;
            itemsEmpty = false;
        }
        String title;
        ObservableField<Boolean> actionVisibleField;
        Boolean actionVisibleValue;
        boolean actionVisible;
        boolean actionGone;
        Float margin;
        // 0x15A is the union of the three masks tested inside (title 0x142, info flag 0x148, alpha
        // 0x150). When none of them is dirty, all three values stay null or false.
        if ((dirtyFlags & 0x15AL) != 0x0L) {
            if ((dirtyFlags & 0x142L) != 0x0L) {
                ObservableField<String> titleField;
                if (mThingItem != null) {
                    titleField = mThingItem.getStatusText();
                }
                else {
                    titleField = null;
                }
                this.updateRegistration(1, titleField);
                if (titleField != null) {
                    title = titleField.get();
                }
                else {
                    title = null;
                }
            }
            else {
                title = null;
            }
            if ((dirtyFlags & 0x148L) != 0x0L) {
                if (mThingItem != null) {
                    actionVisibleField = mThingItem.getInfoVisible();
                }
                else {
                    actionVisibleField = null;
                }
                this.updateRegistration(3, actionVisibleField);
                if (actionVisibleField != null) {
                    actionVisibleValue = actionVisibleField.get();
                }
                else {
                    actionVisibleValue = null;
                }
                actionVisible = ViewDataBinding.safeUnbox(actionVisibleValue);
                // The action text is hidden whenever the info flag is false or unset.
                actionGone = !actionVisible;
            }
            else {
                actionVisibleField = null;
                actionVisibleValue = null;
                actionVisible = false;
                actionGone = false;
            }
            if ((dirtyFlags & 0x150L) != 0x0L) {
                ObservableField<Float> marginField;
                if (mThingItem != null) {
                    marginField = mThingItem.getIconAlpha();
                }
                else {
                    marginField = null;
                }
                this.updateRegistration(4, marginField);
                if (marginField != null) {
                    margin = marginField.get();
                }
                else {
                    margin = null;
                }
            }
            else {
                margin = null;
            }
        }
        else {
            actionVisibleField = null;
            actionVisibleValue = null;
            margin = null;
            title = null;
            actionVisible = false;
            actionGone = false;
        }
        boolean chipsGone;
        if ((0x800L & dirtyFlags) != 0x0L) {
            ObservableField<Boolean> chipsVisibleField;
            if (mThingItem != null) {
                chipsVisibleField = mThingItem.getWarningVisible();
            }
            else {
                chipsVisibleField = null;
            }
            this.updateRegistration(2, chipsVisibleField);
            // This runs only when the list has items; in that case a false or null warning flag
            // hides the chips.
            chipsGone = !ViewDataBinding.safeUnbox(chipsVisibleField != null ? chipsVisibleField.get() : null);
        }
        else {
            chipsGone = false;
        }
        final long chipsDirty = dirtyFlags & 0x16DL;
        if (chipsDirty != 0L) {
            // Chips are hidden when there are no items
            if (itemsEmpty) {
                chipsGone = true;
            }
            if (chipsDirty != 0L) {
                if (chipsGone) {
                    // 0x400 means the chips are hidden, which makes the divider depend on the info
                    // flag read just below; 0x200 means the chips are shown.
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        else {
            chipsGone = false;
        }
        // The info flag is read again here because the earlier read happens only when 0x148 is
        // dirty; a change of only the chip list would otherwise leave actionVisible false. With no
        // thing item, both the field and the value are null and actionVisible stays false.
        if ((dirtyFlags & 0x400L) != 0x0L) {
            if (mThingItem != null) {
                actionVisibleField = mThingItem.getInfoVisible();
            }
            this.updateRegistration(3, actionVisibleField);
            actionVisible = ViewDataBinding.safeUnbox(actionVisibleField != null ? actionVisibleField.get() : actionVisibleValue);
        }
        final long bindingDirty = 0x16DL & dirtyFlags;
        // The divider shows only when the chips are hidden and the info flag is true. Example:
        // chips present with the warning flag true hide the divider; with the warning flag false
        // and the info flag true, the divider shows.
        final boolean dividerVisible = bindingDirty != 0L && chipsGone ? actionVisible : false;
        if ((0x100L & dirtyFlags) != 0x0L) {
            this.actionText.setOnClickListener(this.mClickListener);
        }
        if ((dirtyFlags & 0x148L) != 0x0L) {
            BindingAdapters.setGone(this.actionText, actionGone);
        }
        if (bindingDirty != 0L) {
            BindingAdapters.setVisible(this.dividerView, dividerVisible);
        }
        if ((dirtyFlags & 0x150L) != 0x0L) {
            // The icon-alpha value is passed as the last of the four margin arguments, and the
            // other three are null.
            BindingAdapters.setMargins(this.mRoot, null, null, null, margin);
        }
        if ((dirtyFlags & 0x142L) != 0x0L) {
            TextViewBindings.setText(this.titleText, title);
        }
        // 0x165 covers full, thing item, list model, chips-visible and items. chipsGone also
        // depends on the thing item.
        if ((0x165L & dirtyFlags) != 0x0L) {
            BindingAdapters.setGone(this.chipLayout, chipsGone);
        }
        // 0x121 is full refresh, list model and chip list, so the chip views are rebuilt only when
        // the list itself may differ, not when a flag changes.
        if ((dirtyFlags & 0x121L) != 0x0L) {
            BaseThingCardViewModel.bindChips(this.chipLayout, list);
        }
    }

    @Override
    public void setBadgeItem(@Nullable final ThingItem mThingItem) {
        this.mThingItem = mThingItem;
        synchronized (this) {
            // 0x40 appears in every view mask except the chip rebuild 0x121, so a new thing item
            // re-reads all of its fields and moves their registrations to the new observables.
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setChipItem(@Nullable final ButtonState t) {
        this.mChipItem = t;
    }

    @Override
    public void setTagItem(@Nullable final ListViewModel mListViewModel) {
        this.mListViewModel = mListViewModel;
        synchronized (this) {
            // 0x20 reaches the chip list, chip visibility, the divider and the chip rebuild, but
            // none of the views fed only by the thing item.
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }
}
