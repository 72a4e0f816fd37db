/*
 * Fills a daily usage card from a UsageViewModel: a status message, the current usage value, the
 * usage date, and a neighbor comparison text with an icon. Six observables from the view model sit
 * in slots 0 to 5 and set bits 0x1 to 0x20 when they change, while setViewModel sets 0x40 and
 * invalidateAll sets 0x80. executeBindings reads only the observables whose masks match, derives
 * the status string and icon visibility, and passes values to BindingAdapters and UsageCardView
 * helpers. Bits 0x100 to 0x800 are set only inside a pass, to record which branch a value took.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.BindingAdapters;

import com.kakao.i.home.data.valueobject.talnezo.NeighborUsageCompared;
import com.kakao.i.home.ui.widget.UsageCardView;

import org.threeten.bp.LocalDate;

import androidx.databinding.adapters.TextViewBindingAdapter;

import usage.UsageViewModel;

import java.math.BigDecimal;

public class UsageCardBinding extends DailyUsageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout frameRoot;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final LinearLayout usageContainer;
    @NonNull
    private final TextView valueText;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final TextView comparisonText;
    @NonNull
    private final ImageView comparisonIcon;

    /**
     * Bits: 0x1 usage flag, 0x2 current usage, 0x4 compared flag, 0x8 neighbor comparison, 0x10
     * comparison value, 0x20 usage date, 0x40 view model, 0x80 full refresh. The initial -1 keeps
     * pending true until the constructor resets it.
     */
    private long mDirtyFlags = -1L;

    public UsageCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private UsageCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 6 is the observable slot count. The superclass takes no views, so all seven views
        // come from bindings indices 0 through 6.
        super(bindingComponent, root, 6
        );
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        this.usageContainer = (LinearLayout) bindings[2];
        this.usageContainer.setTag(null);
        this.valueText = (TextView) bindings[3];
        this.valueText.setTag(null);
        this.dateText = (TextView) bindings[4];
        this.dateText.setTag(null);
        this.comparisonText = (TextView) bindings[5];
        this.comparisonText.setTag(null);
        this.comparisonIcon = (ImageView) bindings[6];
        this.comparisonIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask used below (0xc1, 0xc2, 0xc4, 0xc8, 0xd8, 0xe0), so a full
            // refresh rereads every observable and rebinds every view.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDailyUsageFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelDailyCurrentUsage((ObservableField<BigDecimal>) object, fieldId);
            case 2 :
                return onChangeViewModelDailyComparedFlag((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelDailyNeighborCompared((ObservableField<NeighborUsageCompared>) object, fieldId);
            case 4 :
                return onChangeViewModelDailyNeighborComparedValue((ObservableField<BigDecimal>) object, fieldId);
            case 5 :
                return onChangeViewModelDailyUsageDate((ObservableField<LocalDate>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDailyUsageFlag(ObservableBoolean ViewModelDailyUsageFlag, int fieldId) {
        // Property id 0 is the only id treated as a change of the observed value.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDailyCurrentUsage(ObservableField<BigDecimal> ViewModelDailyCurrentUsage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDailyComparedFlag(ObservableBoolean ViewModelDailyComparedFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDailyNeighborCompared(ObservableField<NeighborUsageCompared> ViewModelDailyNeighborCompared, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDailyNeighborComparedValue(ObservableField<BigDecimal> ViewModelDailyNeighborComparedValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDailyUsageDate(ObservableField<LocalDate> ViewModelDailyUsageDate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setViewModel((UsageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UsageViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x40 reaches every section mask, so a new model rereads all six observables and
            // moves their registrations to its fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving during this pass set new bits and
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String statusTextString = null;
        BigDecimal viewModelDailyCurrentUsageGet = null;
        UsageViewModel viewModel = this.viewModel;
        boolean viewModelDailyUsageFlagGet = false;
        NeighborUsageCompared viewModelDailyNeighborComparedGet = null;
        ObservableField<BigDecimal> viewModelDailyCurrentUsage = null;
        ObservableField<BigDecimal> viewModelDailyNeighborComparedValue = null;
        LocalDate viewModelDailyUsageDateGet = null;
        BigDecimal viewModelDailyNeighborComparedValueGet = null;
        ObservableField<NeighborUsageCompared> viewModelDailyNeighborCompared = null;
        ObservableBoolean viewModelDailyUsageFlag = null;
        ObservableField<LocalDate> viewModelDailyUsageDate = null;
        ObservableBoolean viewModelDailyComparedFlag = null;
        boolean viewModelDailyComparedFlagGet = false;
        boolean comparisonIconHidden = false;

        // 0xff covers bits 0x1 through 0x80, and a dirty value with none of them set skips all
        // reads.
        if ((dirtyFlags & 0xffL) != 0) {


                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.dailyUsageFlag
                            viewModelDailyUsageFlag = viewModel.getDailyUsageFlag();
                        }
                        // Registering null clears slot 0's listener when the model or its field is
                        // absent.
                        updateRegistration(0, viewModelDailyUsageFlag);


                        if (viewModelDailyUsageFlag != null) {
                            // read viewModel.dailyUsageFlag.get()
                            viewModelDailyUsageFlagGet = viewModelDailyUsageFlag.get();
                        }


                        // read !(viewModel.dailyUsageFlag.get())
                        viewModelDailyUsageFlagGet = !(viewModelDailyUsageFlagGet);
                    // After the negation the flag is true when the usage flag is false or its
                    // field is null, which selects label_usage_not_supported_data below. A true
                    // usage flag selects label_usage_empty_data.
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(viewModelDailyUsageFlagGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                        // read !(viewModel.dailyUsageFlag.get()) ? label_usage_not_supported_data : label_usage_empty_data
                        statusTextString = ((viewModelDailyUsageFlagGet) ? (statusText.getResources().getString(com.kakao.i.home.R.string.label_usage_not_supported_data)) : (statusText.getResources().getString(com.kakao.i.home.R.string.label_usage_empty_data)));
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.dailyCurrentUsage
                            viewModelDailyCurrentUsage = viewModel.getDailyCurrentUsage();
                        }
                        updateRegistration(1, viewModelDailyCurrentUsage);


                        // A null field leaves the value null, and UsageCardView.bindValue receives
                        // that null.
                        if (viewModelDailyCurrentUsage != null) {
                            // read viewModel.dailyCurrentUsage.get()
                            viewModelDailyCurrentUsageGet = viewModelDailyCurrentUsage.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.dailyComparedFlag
                            viewModelDailyComparedFlag = viewModel.getDailyComparedFlag();
                        }
                        updateRegistration(2, viewModelDailyComparedFlag);


                        // A null field leaves the flag false. The flag goes to setHidden for
                        // statusText and setVisible for usageContainer.
                        if (viewModelDailyComparedFlag != null) {
                            // read viewModel.dailyComparedFlag.get()
                            viewModelDailyComparedFlagGet = viewModelDailyComparedFlag.get();
                        }
                }
                // Mask 0xd8 joins bits 0x8 and 0x10 with the refresh bits, so a change to either
                // the comparison or its value rereads both fields.
                if ((dirtyFlags & 0xd8L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.dailyNeighborCompared
                            viewModelDailyNeighborCompared = viewModel.getDailyNeighborCompared();
                            // read viewModel.dailyNeighborComparedValue
                            viewModelDailyNeighborComparedValue = viewModel.getDailyNeighborComparedValue();
                        }
                        updateRegistration(3, viewModelDailyNeighborCompared);
                        updateRegistration(4, viewModelDailyNeighborComparedValue);


                        if (viewModelDailyNeighborCompared != null) {
                            // read viewModel.dailyNeighborCompared.get()
                            viewModelDailyNeighborComparedGet = viewModelDailyNeighborCompared.get();
                        }
                        if (viewModelDailyNeighborComparedValue != null) {
                            // read viewModel.dailyNeighborComparedValue.get()
                            viewModelDailyNeighborComparedValueGet = viewModelDailyNeighborComparedValue.get();
                        }

                    // Only a comparison change or refresh (0xc8) records a branch: 0x100 when the
                    // value is LESS, and 0x200 otherwise, including null.
                    if ((dirtyFlags & 0xc8L) != 0) {
                        if(!(viewModelDailyNeighborComparedGet == NeighborUsageCompared.LESS)) {
                                dirtyFlags |= 0x200L;
                        } else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.dailyUsageDate
                            viewModelDailyUsageDate = viewModel.getDailyUsageDate();
                        }
                        updateRegistration(5, viewModelDailyUsageDate);


                        // A null field passes a null date to UsageCardView.bindDate.
                        if (viewModelDailyUsageDate != null) {
                            // read viewModel.dailyUsageDate.get()
                            viewModelDailyUsageDateGet = viewModelDailyUsageDate.get();
                        }
                }
        }
        // Worked cases: LESS sets 0x100, so hidden is false. MORE sets 0x200 but equals MORE, so
        // hidden is false. Null or any other value sets 0x200 and is not MORE, so hidden is true.
        if ((dirtyFlags & 0xc8L) != 0) {
            // the icon is hidden when the comparison is neither LESS nor MORE
            comparisonIconHidden = ((dirtyFlags & 0x200L) != 0) && (viewModelDailyNeighborComparedGet != NeighborUsageCompared.MORE);
        }
        // Runs under the same 0xc1 mask that recomputed statusTextString, so the string is never
        // stale when set.
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusTextString);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            BindingAdapters.setHidden(this.statusText, viewModelDailyComparedFlagGet);
            BindingAdapters.setVisible(this.usageContainer, viewModelDailyComparedFlagGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            UsageCardView.bindValue(this.valueText, viewModelDailyCurrentUsageGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            UsageCardView.bindDate(this.dateText, viewModelDailyUsageDateGet);
        }
        // The text helper always gets the comparison and its value together, and either may be
        // null.
        if ((dirtyFlags & 0xd8L) != 0) {
            UsageCardView.bindEnergyText(this.comparisonText, viewModelDailyNeighborComparedGet, viewModelDailyNeighborComparedValueGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The icon is bound first, and setHidden then applies the visibility derived above
            // from the same comparison.
            UsageCardView.bindIcon(this.comparisonIcon, viewModelDailyNeighborComparedGet);
            BindingAdapters.setHidden(this.comparisonIcon, comparisonIconHidden);
        }
    }
}
