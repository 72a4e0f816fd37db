/*
 * Shows the usage figures of a GalneDorContract in a dashboard card. Six observable fields feed an
 * icon and five texts, the status text gets a click handler that calls onMaintenanceFeeClick, and
 * the whole card forwards clicks to onAptCommonClick. Listeners set dirty bits under the lock, and
 * executeBindings applies only the dirty groups; bit 6 (new view model) and bit 7 (invalidateAll)
 * are in every mask. The two click paths differ: the card listener is built once and reads the
 * view model at click time, while the status listener object is re-pointed at each new view model.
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
import com.kakao.i.home.R;
import galnedor.GalneDorContract;
import callback.ClickListener;
import app.ui.binding.BindingAdapters;

/**
 * Binds the neighbor usage item to a GalneDorContract. Local field id n always sets
 * dirty bit 1 << n: title 0, usage 1, subtitle 2, compared 3, billingCycle 4, icon 5.
 */
public class NeighborUsageItemBinding extends HomeDashboardBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These two views carry only ids and no expressions, and they are placed at slots 8 and 9.
        sViewsWithIds.put(R.id.label_neighbor_usage, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }
    // views
    private final ConstraintLayout mboundView0;
    private final TextView mboundView3;
    private final TextView mboundView6;
    /**
     * Reused across view model changes, so a rebind re-points one object instead of allocating a
     * new listener.
     */
    private NeighborUsageItemBinding.ListenerWrapper mOldListener;
    private final View.OnClickListener mCallback;

    public NeighborUsageItemBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 to 7 come from tagged views, and 8 and 9 come from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NeighborUsageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of watchable observable fields, local ids 0 to 5.
        super(bindingComponent, root, 6
            , (View) bindings[9]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[2]
            );
        this.icon.setTag(null);
        this.title.setTag(null);
        this.status.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.value.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // One listener, tagged 1, is created for the life of the binding. It reaches onClick,
        // which reads mViewModel at click time, so it never needs rebuilding.
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 7 is set; it lies in every mask and is also the only trigger for
                // attaching the card click listener.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private boolean onChangeViewModelBillingCycle(ObservableField<String> ViewModelBillingCycle, int fieldId) {
        // A field id other than 0 leaves the flags untouched and returns false; the same holds for
        // each handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUsage(ObservableField<String> ViewModelUsage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIcon(ObservableField<Drawable> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<CharSequence> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCompared(ObservableField<String> ViewModelCompared, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelUsage((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((ObservableField<CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModelCompared((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelBillingCycle((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelIcon((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Drawable> ViewModelIcon = null;
        String ViewModelUsage = null;
        ObservableField<String> ViewModelTitleViewModel = null;
        String ViewModelCompared = null;
        boolean javaLangBooleanIsNullViewModelSubtitleGet0 = false;
        String ViewModelTitle = null;
        CharSequence ViewModelSubtitleGet = null;
        ObservableField<String> ViewModelUsageViewModel = null;
        Drawable ViewModelIconGet = null;
        ObservableField<CharSequence> ViewModelSubtitleViewModel = null;
        NeighborUsageItemBinding.ListenerWrapper viewModelEventPopupMenuAndroidViewViewOnClickListener = null;
        ObservableField<String> ViewModelBillingCycleViewModel = null;
        String ViewModelBillingCycle = null;
        ObservableField<String> ViewModelCompared1 = null;
        GalneDorContract viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;

        // 0xc0 is bits 6 and 7 only, because the status listener depends on the view model itself
        // and not on any of its fields.
        if ((dirtyFlags & 0xc0L) != 0) {

                if (viewModelNotNull) {
                    // read viewModel.onMaintenanceFeeClick(android.view.View)
                    viewModelEventPopupMenuAndroidViewViewOnClickListener = (((mOldListener == null) ? (mOldListener = new ListenerWrapper()) : mOldListener).wrap(viewModel));
                }
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    ViewModelTitleViewModel = viewModel.getUnit();
                }
                // Registering under id 0 routes changes of this field back to
                // onChangeViewModelTitle, which sets 0x1.
                updateRegistration(0, ViewModelTitleViewModel);

                if (ViewModelTitleViewModel != null) {
                    // read viewModel.title.get()
                    ViewModelTitle = ViewModelTitleViewModel.get();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.usage
                    ViewModelUsageViewModel = viewModel.getCurrentUsage();
                }
                updateRegistration(1, ViewModelUsageViewModel);

                if (ViewModelUsageViewModel != null) {
                    // read viewModel.usage.get()
                    ViewModelUsage = ViewModelUsageViewModel.get();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    ViewModelSubtitleViewModel = viewModel.getMaintenanceFeeText();
                }
                updateRegistration(2, ViewModelSubtitleViewModel);

                if (ViewModelSubtitleViewModel != null) {
                    // read viewModel.subtitle.get()
                    ViewModelSubtitleGet = ViewModelSubtitleViewModel.get();
                }

                // read viewModel.subtitle.get() == null
                javaLangBooleanIsNullViewModelSubtitleGet0 = (ViewModelSubtitleGet) == (null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.neighborUsageCompared
                    ViewModelCompared1 = viewModel.getNeighborUsageCompared();
                }
                updateRegistration(3, ViewModelCompared1);

                if (ViewModelCompared1 != null) {
                    // read viewModel.neighborUsageCompared.get()
                    ViewModelCompared = ViewModelCompared1.get();
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.billingCycle
                    ViewModelBillingCycleViewModel = viewModel.getBillingCycle();
                }
                updateRegistration(4, ViewModelBillingCycleViewModel);

                if (ViewModelBillingCycleViewModel != null) {
                    // read viewModel.billingCycle.get()
                    ViewModelBillingCycle = ViewModelBillingCycleViewModel.get();
                }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.icon
                    ViewModelIcon = viewModel.getIcon();
                }
                updateRegistration(5, ViewModelIcon);

                if (ViewModelIcon != null) {
                    // read viewModel.icon.get()
                    ViewModelIconGet = ViewModelIcon.get();
                }
        }
        // Each write checks the same mask its values were read under, so no view is written from a
        // local that was skipped and left null.
        if ((dirtyFlags & 0xe0L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, ViewModelIconGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.title, ViewModelBillingCycle);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // A null listener here removes any earlier click handler from the status text.
            this.status.setOnClickListener(viewModelEventPopupMenuAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.status, ViewModelSubtitleGet);
            // Text and visibility both follow the 0xc4 group, so they stay in step whenever the
            // fee text changes.
            BindingAdapters.setGone(this.status, javaLangBooleanIsNullViewModelSubtitleGet0);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, ViewModelCompared);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, ViewModelTitle);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.value, ViewModelUsage);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Bit 7 is set only by invalidateAll, which the constructor calls, so the card
            // listener is attached on the first bind and again after any later invalidateAll.
            this.root.setOnClickListener(mCallback);
        }
    }
    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        GalneDorContract viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;


        if (viewModelNotNull) {


            viewModel.onAptCommonClick();
        }
    }
    /**
     * Forwards subtitle clicks to onMaintenanceFeeClick on whichever view model it was last wrapped
     * around.
     */
    public static class ListenerWrapper implements View.OnClickListener {
        private GalneDorContract viewModel;

        /**
         * Returns null for a null model so the result can go straight to setOnClickListener and
         * clear the handler; the field is updated either way.
         */
        public ListenerWrapper  wrap(GalneDorContract value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls the view model captured by the most recent wrap.
            this.viewModel.onMaintenanceFeeClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.usage
        flag 2 (0x4L): viewModel.subtitle
        flag 3 (0x8L): viewModel.neighborUsageCompared
        flag 4 (0x10L): viewModel.billingCycle
        flag 5 (0x20L): viewModel.icon
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
    @Override
    public void setViewModel(GalneDorContract ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 6 is in all six field masks and in 0xc0, so the status listener is re-wrapped
            // and every field is re-read.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (38 == variableId) {
            setViewModel((GalneDorContract) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
