/*
 * Binds the four observable fields of a MaintenanceFeeViewModel to a fee screen: the cost list, a
 * has-fee flag that swaps which blocks are shown, the footer fee text, and the name shown in
 * emptyText. Setters and field listeners only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, re-reads only the fields whose
 * bits are set, and pushes those values to the views. Bit 4 (view model replaced) and bit 5
 * (invalidateAll) sit in every mask, so either one refreshes everything.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.State;
import com.kakao.i.home.ui.maintenance.MaintenanceFeeActivity;
import java.util.List;
import maintenance.MaintenanceFeeViewModel;
import app.ui.binding.BindingAdapters;

public class MaintenanceFeeBinding2 extends ListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The overview view has no binding expression, but it is still looked up by id and stored
        // at index 7 of the bindings array.
        sViewsWithIds.put(R.id.overview, 7);
    }
    // views
    private final ToolbarBinding mIncludedHeader;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView3;
    private final LinearLayout mboundView5;

    public MaintenanceFeeBinding2(DataBindingComponent bindingComponent, View root) {
        // Eight slots are mapped from the view tree; each view's array index is the position the
        // private constructor reads it from.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MaintenanceFeeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable fields this binding can watch, matching local field ids 0
        // to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[2]
            );
        this.list.setTag(null);
        // When slot 6 is null, no toolbar binding is created and the field stays null.
        this.mIncludedHeader = bindings[6] != null ? ToolbarBinding.bind((View) bindings[6]) : null;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the views are mapped, their binding tags are no longer needed, so they are cleared.
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.emptyText.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // Leaves only bit 5 set, so the first executeBindings runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone matches every mask in
                // executeBindings and pending field bits would add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start as all ones, so the binding reports pending work even before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private boolean onChangeViewModelFeeDetails(ObservableField<List<State.MaintenanceFee.Cost>> ViewModelFeeDetails, int fieldId) {
        // ObservableField.set notifies with field id 0; any other id is ignored and reported as no
        // change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasFee(ObservableField<Boolean> ViewModelHasFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFeeText(ObservableField<CharSequence> ViewModelFeeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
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
        // Local field id n is the slot passed to updateRegistration in executeBindings, and it
        // picks which bit to set; for example, a hasFee change (id 1) sets 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFeeDetails((ObservableField<List<State.MaintenanceFee.Cost>>) object, fieldId);
            case 1 :
                return onChangeViewModelHasFee((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelFeeText((ObservableField<CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives mid-bind sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean javaLangBooleanViewModelHasFee = false;
        List<State.MaintenanceFee.Cost> ViewModelFeeDetails = null;
        ObservableField<List<State.MaintenanceFee.Cost>> ViewModelFeeDetailsViewModel = null;
        String ViewModelName = null;
        CharSequence ViewModelFeeText = null;
        ObservableField<Boolean> ViewModelHasFee = null;
        ObservableField<String> ViewModelNameViewModel = null;
        Boolean ViewModelHasFeeGet = null;
        MaintenanceFeeViewModel viewModel = this.viewModel;
        ObservableField<CharSequence> ViewModelFeeTextViewModel = null;

        // 0x3f covers bits 0 to 5, so all reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.feeDetails
                    ViewModelFeeDetailsViewModel = viewModel.getFeeDetails();
                }
                // Called even with null, so replacing or clearing the view model moves the change
                // listener off the old field.
                updateRegistration(0, ViewModelFeeDetailsViewModel);

                if (ViewModelFeeDetailsViewModel != null) {
                    // read viewModel.feeDetails.get()
                    ViewModelFeeDetails = ViewModelFeeDetailsViewModel.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasFee
                    ViewModelHasFee = viewModel.getHasFee();
                }
                updateRegistration(1, ViewModelHasFee);

                if (ViewModelHasFee != null) {
                    // read viewModel.hasFee.get()
                    ViewModelHasFeeGet = ViewModelHasFee.get();
                }

                // read !viewModel.hasFee.get()
                javaLangBooleanViewModelHasFee = !ViewDataBinding.safeUnbox(ViewModelHasFeeGet);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.feeText
                    ViewModelFeeTextViewModel = viewModel.getFeeText();
                }
                updateRegistration(2, ViewModelFeeTextViewModel);

                if (ViewModelFeeTextViewModel != null) {
                    // read viewModel.feeText.get()
                    ViewModelFeeText = ViewModelFeeTextViewModel.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    ViewModelNameViewModel = viewModel.getName();
                }
                updateRegistration(3, ViewModelNameViewModel);

                if (ViewModelNameViewModel != null) {
                    // read viewModel.name.get()
                    ViewModelName = ViewModelNameViewModel.get();
                }
            }
        }
        // Example: if only feeText changed, the flags are 0x4; the masks 0x31, 0x32 and 0x38 miss,
        // and only the footer text is set.
        if ((dirtyFlags & 0x31L) != 0) {
            MaintenanceFeeActivity.bindCosts(this.list, ViewModelFeeDetails);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The list and mboundView3 hide when there is no fee, while mboundView5 gets the raw
            // Boolean and hides when there is one, so the two sides swap.
            BindingAdapters.setGone(this.list, javaLangBooleanViewModelHasFee);
            BindingAdapters.setGone(this.mboundView3, javaLangBooleanViewModelHasFee);
            BindingAdapters.setGone(this.mboundView5, ViewModelHasFeeGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, ViewModelName);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.footer, ViewModelFeeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.feeDetails
        flag 1 (0x2L): viewModel.hasFee
        flag 2 (0x4L): viewModel.feeText
        flag 3 (0x8L): viewModel.name
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
    @Override
    public void setViewModel(MaintenanceFeeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in all four field masks, so a new view model re-reads and re-registers
            // every field.
            mDirtyFlags |= 0x10L;
        }
        // 38 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout.
        if (38 == variableId) {
            setViewModel((MaintenanceFeeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
