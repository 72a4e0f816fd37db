/*
 * Binds a clickable row whose icon and label both follow an item's reachability. executeBindings
 * reads the item's Reachable ObservableField, registers it under local field 0, and asks the item
 * for the icon and the label for the current value, so a change of that field or a new item
 * refreshes both views. A click on the root layout is forwarded to item.onOpenDetail with the
 * clicked view.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;
import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.Reachable;
import app.device.base.ButtonState;
import ui.thing.BaseThingCardViewModel;

public class ReachableBinding extends ReachableInformationBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The arrow view carries no binding tag and is found by id, filling slot 3 of the mapped
     * array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 3);
    }

    /**
     * Bits: 0x1 reachable field changed, 0x2 item set, 0x4 full rebind; it starts with all set.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final TextView textView;
    private final View.OnClickListener clickListener;

    public ReachableBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReachableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field; slot 3 (arrow) and slot 1 (second icon) go to the base class
        // fields.
        super(bindingComponent, root, 1
                , ((ImageView) bindings[3])
                , ((ImageView) bindings[1])
        );
        this.iconSecond.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        // Source id 1 is not checked by onClick, which serves this single listener.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only fieldId 0, a change of the whole value, sets bit 0x1; other ids return false.
     */
    private boolean onChangeReachable(ObservableField<Reachable> Reachable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeReachable((ObservableField<Reachable>) object, fieldId);
        }
        return false;
    }
    /**
     * Only 0x4 is set, but the 0x7 masks in executeBindings cover it, so a full rebind also
     * re-reads the item.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0x0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads mItem when the click happens; with no item the click does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        @SuppressWarnings("UnnecessaryLocalVariable")
        ButtonState item = this.mItem;
        boolean buttonStateNotNull1 = false;
        if ((item != null)) {
            buttonStateNotNull1 = true;
        }
        if (buttonStateNotNull1) {
            item.onOpenDetail(callbackArg0);
        }
    }

    /**
     * Only id 38 is accepted and must be a ButtonState; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setItem((ButtonState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ButtonState item) {
        this.mItem = item;
        synchronized(this) {
            dirtyFlags = dirtyFlags | 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Only stores the view model; it sets no flag and requests no rebind, and executeBindings does
     * not read it.
     */
    @Override
    public void setViewModel(BaseThingCardViewModel<?, ?> viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Flags are taken and cleared under the lock so later changes start a new pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ButtonState item = this.mItem;
        Drawable buttonStateReachableIconGet = null;
        ObservableField<Reachable> Reachable = null;
        CharSequence buttonStateReachableLabel = null;
        Reachable reachableGet = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if (item != null) {
                // read item.observeReachable()
                Reachable = item.observeReachable();
            }
            // Passing null when item is null unregisters the field observed before.
            updateRegistration(0, Reachable);


            if (Reachable != null) {
                // read item.observeReachable().get()
                reachableGet = Reachable.get();
            }


            // Icon and label are both derived from the same snapshot, reachableGet, which may be
            // null.
            if (item != null) {
                // read item.getReachableIcon(item.observeReachable().get())
                buttonStateReachableIconGet = item.getReachableIcon(reachableGet);
                // read item.getReachableLabel(item.observeReachable().get())
                buttonStateReachableLabel = item.getReachableLabel(reachableGet);
            }
        }
        // Same mask as the read block, so views are written whenever values were recomputed, e.g.
        // cleared to null when item is null.
        if ((dirtyFlags & 0x7L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.iconSecond, buttonStateReachableIconGet);
            TextViewBindingAdapter.setText(this.textView, buttonStateReachableLabel);
        }
        // The click listener is set only on full invalidation. It reads this.mItem at click time,
        // so a new item needs no new listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.observeReachable()
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag mapping end*/
}
