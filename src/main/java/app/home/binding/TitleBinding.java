/*
 * Binds a header row to a ScheduleItemViewModel: the title text follows the model's name field,
 * and the view in slot 1 is hidden while the model's enabled field is not true. The setter and the
 * field-change callbacks set flag bits, and executeBindings re-reads only the fields whose own
 * bit, the model bit or the full-rebind bit is set.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.BindingAdapters;
import app.mode2.ScheduleItemViewModel;

public class TitleBinding extends TotalHeaderItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 name changed, 0x2 enabled changed, 0x4 view model set, 0x8 full rebind; it starts
     * with all set.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView titleView;

    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        // Three tagged views fill slots 0 to 2: layout, the view hidden by enabled, and title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields; the view from slot 1 becomes the base field root, which is
        // then untagged.
        super(bindingComponent, root, 2
                , (View) bindings[1]
        );
        this.root.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Local field 0, the model's name; only fieldId 0 sets bit 0x1.
     */
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x1L;
        }
        return true;
    }

    /**
     * Local field 1, the model's enabled flag; sets bit 0x2.
     */
    private boolean onChangeEnabled(ObservableField<Boolean> Enabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x2L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeEnabled((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only the full bit is set; both inner masks include 0x8, so title and visibility are both
     * refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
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
     * Only id 38 is accepted and must be a ScheduleItemViewModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setViewModel((ScheduleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores into the base field mItem, sets 0x4, notifies property 38 and schedules a rebind.
     */
    public void setViewModel(ScheduleItemViewModel viewModel) {
        this.mItem = viewModel;
        synchronized(this) {
            dirtyFlags = dirtyFlags | 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Flags are copied and cleared under the lock so a change during binding leads to another
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScheduleItemViewModel viewModel = this.mItem;
        boolean viewModelEnabledGetValue = false;
        ObservableField<Boolean> viewModelEnabled = null;
        Boolean viewModelEnabledGet = null;
        String viewModelTitleGet = null;
        ObservableField<String> viewModelTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is a name change plus model plus full; an enabled change alone (0x2) skips the
            // title.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelTitle = viewModel.getName();
                }
                // A null name field unregisters the one observed before.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.name.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0xe is an enabled change plus model plus full; a name change alone (0x1) skips
            // visibility.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getEnabled();
                }
                updateRegistration(1, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }

                // read !ViewDataBinding.safeUnbox(viewModel.enabled.get())
                viewModelEnabledGetValue = !ViewDataBinding.safeUnbox(viewModelEnabledGet);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // setHidden gets true when enabled is false or null, since safeUnbox turns a null
            // Boolean into false before it is negated; e.g. with no view model the view is hidden.
            BindingAdapters.setHidden(this.root, viewModelEnabledGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Title is null when the model or its name field is missing.
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.enabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag mapping end*/
}
