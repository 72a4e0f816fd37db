/*
 * Binds a toggle row to a ToggleItemControl view model, a ToggleItem and an optional checked flag.
 * The title shows the item's toggle name and the divider and container show its off state. The
 * root and the action button are enabled from the item's on state, unless checked is true. Setters
 * and observable-field callbacks OR bits into mDirtyFlags; executeBindings copies them, refreshes
 * only the views behind dirty bits and re-registers the two ObservableBoolean fields the view
 * model returns for the item. A click on the action button asks the view model to show the current
 * ToggleItem.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.ToggleThumbBindings;
import callback.ClickListener;
import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.attribute.ToggleItem;

/**
 * Dirty bits are 0x1 for slot 0 (the getOnState field), 0x2 for slot 1 (the getOffState field),
 * 0x4 toggleItem, 0x8 view model, 0x10 checked and 0x20 full invalidation. 0x40 and 0x80 are added
 * only to the local copy in executeBindings.
 */
public class ToggleButtonBinding2 extends ToggleItemBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback29;

    public ToggleButtonBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views: index 0 is the root, 1 the title text, 2 the container, 3 the divider and 4
        // the action button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToggleButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // 2 is the number of observable slots, filled in executeBindings by the on-state field
        // (slot 0) and the off-state field (slot 1).
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.divider.setTag(null);
        this.actionButton.setTag("thumb");
        this.titleText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so a full invalidation refreshes
                // all views and attaches the click listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 17, 38 and 6 select toggleItem, view model and checked; any other id returns false.
        if (17 == variableId) {
            setToggleItem((ToggleItem) variable);
        }
        else if (38 == variableId) {
            setViewModel((app.thing.control.ToggleItemControl) variable);
        }
        else if (6 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToggleItem(@Nullable ToggleItem ToggleItem) {
        this.mToggleItem = ToggleItem;
        synchronized(this) {
            // 0x4 is in masks 0x2e, 0x2c and 0x3d, so a new ToggleItem re-reads the label, the off
            // state and the enabled state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.thing.control.ToggleItemControl ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 sits in the same three masks, since every read goes through the view model with
            // the item as argument.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            // 0x10 is only in 0x3d, so a new checked value only recomputes the enabled state.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Go by slot, whatever the handler and local names say: slot 0 (the getOnState field) sets
        // 0x1, and slot 1 (the getOffState field) sets 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeItemReady((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemReady(androidx.databinding.ObservableBoolean ItemReady, int fieldId) {
        switch (fieldId) {
            // fieldId 0 signals a change of the whole observable; other ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemChecked(androidx.databinding.ObservableBoolean ItemChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means changes made during this pass set fresh
            // bits for another rebind.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean itemReady = null;
        app.thing.control.ToggleItemControl viewModel = mViewModel;
        androidx.databinding.ObservableBoolean itemChecked = null;
        boolean isToggled = false;
        ToggleItem toggleItem = mToggleItem;
        java.lang.String toggleItemLabel = null;
        boolean checked = false;
        java.lang.Boolean checked1 = mChecked;
        boolean isToggledCheckedReady = false;
        boolean actButn1 = false;

        // Example: an off-state change gives 0x2. 0x2 & 0x2e passes but 0x2 & 0x3d is zero, so
        // only the divider and the thumb are redrawn.
        if ((dirtyFlags & 0x2eL) != 0) {


                if ((dirtyFlags & 0x2cL) != 0) {
                        // Without a view model the label stays null.
                        if (viewModel != null) {
                            // read viewModel.getToggleName(toggleItem)
                            toggleItemLabel = viewModel.getToggleName(toggleItem);
                        }
                }


                if (viewModel != null) {
                    // read viewModel.getOffState(toggleItem)
                    itemReady = viewModel.getOffState(toggleItem);
                }
            updateRegistration(1, itemReady);


            if (itemReady != null) {
                // read viewModel.getOffState(toggleItem).get()
                isToggled = itemReady.get();
            }
        }
            if ((dirtyFlags & 0x3dL) != 0) {



                    // read !(checked ? true : false)
                    isToggledCheckedReady = !androidx.databinding.ViewDataBinding.safeUnbox(checked1);
                if((dirtyFlags & 0x3dL) != 0) {
                    // The branch is recorded only in the local copy: 0x80 when the on state must
                    // be read, 0x40 otherwise.
                    if(isToggledCheckedReady) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }


                if ((dirtyFlags & 0x80L) != 0) {


                    // The on state is fetched and observed in slot 0 only on the 0x80 path.
                    if (viewModel != null) {
                        // read viewModel.getOnState(toggleItem)
                        itemChecked = viewModel.getOnState(toggleItem);
                    }
                    updateRegistration(0, itemChecked);


                    if (itemChecked != null) {
                        // read viewModel.getOnState(toggleItem).get()
                        checked = itemChecked.get();
                    }
                }

                // Example: checked null with an on state of true gives enabled true; checked true
                // gives enabled false without reading the on state.
                if ((dirtyFlags & 0x3dL) != 0) {

                        // read isToggledCheckedReady ? (viewModel.getOnState(toggleItem).get())  : false
                        actButn1 = isToggledCheckedReady ? checked : false;
                }

        if ((dirtyFlags & 0x3dL) != 0) {

            // The root and the action button always share one enabled value.
            this.mboundView0.setEnabled(actButn1);
            this.actionButton.setEnabled(actButn1);
        }
        if ((dirtyFlags & 0x2eL) != 0) {

            // Both the divider background and the thumb position follow the off-state value
            // isToggled; the thumb's size comes from two dimension resources read on each pass.
            ToggleThumbBindings.setToggleBackground(this.divider, isToggled);
            ToggleThumbBindings.setThumbState(this.container, isToggled, this.container.getResources().getDimension(R.dimen.text_toggle_button_small_thumb_width), this.container.getResources().getDimension(R.dimen.text_toggle_button_small_thumb_height));
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener is attached only on full invalidation and kept across later passes.
            this.actionButton.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, toggleItemLabel);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        app.thing.control.ToggleItemControl viewModel = mViewModel;
        // toggleItem
        ToggleItem toggleItem = mToggleItem;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model the click is ignored; toggleItem is passed on as read, even if it is
        // null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.showToggleItem(toggleItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
