/*
 * Binds the home usage screen: six UsageCardView cards (electricity, gas, water, hot water, heat,
 * cooling) and two pager sections for parcel and parking locations, each fed by its own view
 * model. Setters and observable callbacks never write to views; they only OR a bit into
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits, rereads
 * only the observables whose bits are set, re-registers them so that later changes return through
 * onFieldChange, and then pushes the values into the cards and pagers. Bits 0–13 follow observable
 * slots, bits 14–20 follow the seven model variables, and 0x200000 means rebind everything.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.talnezo.TalneZoViewModel;
import app.ui.binding.BindingAdapters;
import com.kakao.i.home.R;
import com.kakao.i.home.data.valueobject.talnezo.ParcelLocation;
import com.kakao.i.home.data.valueobject.talnezo.ParkingLocation;
import com.kakao.i.home.ui.aptcommon.AptCommonActivity;
import com.kakao.i.home.ui.widget.UsageCardView;
import usage.CoolingUsageViewModel;
import usage.ElectricityUsageViewModel;
import usage.GasUsageViewModel;
import usage.HeaterUsageViewModel;
import usage.HotWaterUsageViewModel;
import usage.UsageViewModel;
import usage.WaterUsageViewModel;

import java.util.List;

@SuppressWarnings("unchecked")
public class HomeUsageBinding extends BaseUsageGuideBinding  {

    /**
     * No included layouts are listed here; the toolbar is bound by hand from array slot 15 in the
     * constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two title views have ids but no bound expressions, so they are mapped explicitly to
        // slots 16 and 17 of the 18-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parking_title, 16);
        sViewsWithIds.put(R.id.parcel_title, 17);
    }
    // views
    @Nullable
    private final ToolbarBinding includedBinding;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final UsageCardView gasCard;
    @NonNull
    private final UsageCardView waterCard;
    @NonNull
    private final UsageCardView hotWaterCard;
    @NonNull
    private final UsageCardView heatCard;
    @NonNull
    private final UsageCardView coolingCard;
    @NonNull
    private final TextView parkingEmptyText;
    @NonNull
    private final ConstraintLayout parcelLayout;
    @NonNull
    private final TextView parcelEmptyText;
    @NonNull
    private final UsageCardView electricityCard;
    // state
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills an 18-slot array, using tags for bound
     * views and sViewsWithIds for the two titles; the private constructor then casts each slot to
     * its view type.
     */
    public HomeUsageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private HomeUsageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable slots (0–13) that executeBindings registers; slots 17, 7,
        // 8, 1, 16, 3 and 4 go to the superclass in the order its constructor declares them.
        super(bindingComponent, root, 14, (TextView) bindings[17], (ViewPager) bindings[7], (TextView) bindings[8], (ConstraintLayout) bindings[1], (TextView) bindings[16], (ViewPager) bindings[3], (TextView) bindings[4]
        );
        // When slot 15 is empty, includedBinding stays null instead of binding a missing view.
        this.includedBinding = bindings[15] != null ? ToolbarBinding.bind((View) bindings[15]) : null;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags were needed only so that mapBindings could find the views; each one is cleared once
        // the view is captured.
        this.mboundView0.setTag(null);
        this.gasCard = (UsageCardView) bindings[10];
        this.gasCard.setTag(null);
        this.waterCard = (UsageCardView) bindings[11];
        this.waterCard.setTag(null);
        this.hotWaterCard = (UsageCardView) bindings[12];
        this.hotWaterCard.setTag(null);
        this.heatCard = (UsageCardView) bindings[13];
        this.heatCard.setTag(null);
        this.coolingCard = (UsageCardView) bindings[14];
        this.coolingCard.setTag(null);
        this.parkingEmptyText = (TextView) bindings[2];
        this.parkingEmptyText.setTag(null);
        this.parcelLayout = (ConstraintLayout) bindings[5];
        this.parcelLayout.setTag(null);
        this.parcelEmptyText = (TextView) bindings[6];
        this.parcelEmptyText.setTag(null);
        this.electricityCard = (UsageCardView) bindings[9];
        this.electricityCard.setTag(null);
        this.parcelPager.setTag(null);
        this.parcelIndicator.setTag(null);
        this.parkingLayout.setTag(null);
        this.parkingPager.setTag(null);
        this.parkingIndicator.setTag(null);
        // Stores this binding on the root view so that the root can lead back to it.
        setRootTag(root);
        // Schedules the first pass with the all-bit, so every card and pager is written once even
        // before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: every top-level mask in executeBindings includes
                // 0x200000, so any other pending bits would add nothing; it also replaces the
                // initial -1L.
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work as long as any bit, from a setter, a field callback or
            // invalidateAll, has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setIndicatorViewModel((TalneZoViewModel) variable);
        }
        else if (39 == variableId) {
            setStateViewModel((WaterUsageViewModel) variable);
        }
        else if (13 == variableId) {
            setPageViewModel((GasUsageViewModel) variable);
        }
        else if (14 == variableId) {
            setGuideViewModel((HeaterUsageViewModel) variable);
        }
        else if (15 == variableId) {
            setSlideViewModel((HotWaterUsageViewModel) variable);
        }
        else if (5 == variableId) {
            setTextViewModel((CoolingUsageViewModel) variable);
        }
        else if (7 == variableId) {
            setDataViewModel((ElectricityUsageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndicatorViewModel(@Nullable TalneZoViewModel IndicatorViewModel) {
        this.talneZoViewModel = IndicatorViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setStateViewModel(@Nullable WaterUsageViewModel StateViewModel) {
        this.waterViewModel = StateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setPageViewModel(@Nullable GasUsageViewModel PageViewModel) {
        this.gasViewModel = PageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setGuideViewModel(@Nullable HeaterUsageViewModel GuideViewModel) {
        this.heaterViewModel = GuideViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setSlideViewModel(@Nullable HotWaterUsageViewModel SlideViewModel) {
        this.hotWaterViewModel = SlideViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setTextViewModel(@Nullable CoolingUsageViewModel TextViewModel) {
        this.coolingViewModel = TextViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setDataViewModel(@Nullable ElectricityUsageViewModel DataViewModel) {
        this.electricityViewModel = DataViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onElectricityTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onGasTitleChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onHeatTitleChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onWaterEnabledChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onCoolingTitleChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onCoolingEnabledChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onGasEnabledChanged((ObservableBoolean) object, fieldId);
            case 7 :
                return onHotWaterEnabledChanged((ObservableBoolean) object, fieldId);
            case 8 :
                return onElectricityEnabledChanged((ObservableBoolean) object, fieldId);
            case 9 :
                return onParcelLocationsChanged((ObservableField<List<ParcelLocation>>) object, fieldId);
            case 10 :
                return onHeatEnabledChanged((ObservableBoolean) object, fieldId);
            case 11 :
                return onParkingLocationsChanged((ObservableField<List<ParkingLocation>>) object, fieldId);
            case 12 :
                return onWaterTitleChanged((ObservableField<String>) object, fieldId);
            case 13 :
                return onHotWaterTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onElectricityTitleChanged(ObservableField<String> ElectricityTitle, int fieldId) {
        // Only fieldId 0 counts as a change; any other property id returns false and leaves the
        // flags untouched. The handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onGasTitleChanged(ObservableField<String> GasTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onHeatTitleChanged(ObservableField<String> HeatTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onWaterEnabledChanged(ObservableBoolean WaterEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onCoolingTitleChanged(ObservableField<String> CoolingTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onCoolingEnabledChanged(ObservableBoolean CoolingEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onGasEnabledChanged(ObservableBoolean GasEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onHotWaterEnabledChanged(ObservableBoolean HotWaterEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onElectricityEnabledChanged(ObservableBoolean ElectricityEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onParcelLocationsChanged(ObservableField<List<ParcelLocation>> ParcelLocations, int fieldId) {
        // Bit 0x200 makes executeBindings reread the parcel list and refresh the whole parcel
        // section.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onHeatEnabledChanged(ObservableBoolean HeatEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onParkingLocationsChanged(ObservableField<List<ParkingLocation>> ParkingLocations, int fieldId) {
        // Bit 0x800 makes executeBindings reread the parking list and refresh the whole parking
        // section.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onWaterTitleChanged(ObservableField<String> WaterTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onHotWaterTitleChanged(ObservableField<String> HotWaterTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // written sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep each model fixed for the whole pass, even if a setter replaces the
        // field meanwhile.
        TalneZoViewModel talneZoViewModel = this.talneZoViewModel;
        UsageViewModel waterViewModel = this.waterViewModel;
        UsageViewModel gasViewModel = this.gasViewModel;
        UsageViewModel heaterViewModel = this.heaterViewModel;
        UsageViewModel hotWaterViewModel = this.hotWaterViewModel;
        UsageViewModel coolingViewModel = this.coolingViewModel;
        UsageViewModel electricityViewModel = this.electricityViewModel;
        List<ParcelLocation> parcelLocations;
        boolean hasParcels;
        List<ParkingLocation> parkingLocations;
        boolean hasParkings;

        // 0x204a00 combines the all-bit, the talneZo model bit 0x4000 and the parcel (0x200) and
        // parking (0x800) slot bits; when none is set, neither list is reread.
        if ((dirtyFlags & 0x204a00L) != 0) {
            if ((dirtyFlags & 0x204200L) != 0) {
                // read talneZoViewModel.parcels
                ObservableField<List<ParcelLocation>> parcelsField = (talneZoViewModel != null) ? talneZoViewModel.getParcels() : null;
                // Re-registering slot 9 ties changes of the current parcels field to onFieldChange
                // case 9; with no model, null is registered in that slot.
                updateRegistration(9, parcelsField);
                parcelLocations = (parcelsField != null) ? parcelsField.get() : null;
                hasParcels = parcelLocations != null;
                // A non-null list adds three local bits: 0x800000 enables the size check,
                // 0x8000000 the pager visibility and 0x20000000 the isEmpty read. For a null list
                // the other three bits are set, and none of those reads run.
                if (hasParcels) {
                    dirtyFlags |= 0x800000L | 0x8000000L | 0x20000000L;
                }
                else {
                    dirtyFlags |= 0x400000L | 0x4000000L | 0x10000000L;
                }
            }
            else {
                parcelLocations = null;
                hasParcels = false;
            }
            if ((dirtyFlags & 0x204800L) != 0) {
                // read talneZoViewModel.parkings
                ObservableField<List<ParkingLocation>> parkingsField = (talneZoViewModel != null) ? talneZoViewModel.getParkings() : null;
                // Slot 11 is re-registered the same way, so changes to the parkings field return
                // through onFieldChange case 11.
                updateRegistration(11, parkingsField);
                parkingLocations = (parkingsField != null) ? parkingsField.get() : null;
                hasParkings = parkingLocations != null;
                // A non-null list enables the isEmpty read (0x80000000 and 0x2000000) and the size
                // check (0x200000000); these bits lie above the int range, which is why the long
                // literals are needed.
                if (hasParkings) {
                    dirtyFlags |= 0x2000000L | 0x80000000L | 0x200000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L | 0x40000000L | 0x100000000L;
                }
            }
            else {
                parkingLocations = null;
                hasParkings = false;
            }
        }
        else {
            parkingLocations = null;
            parcelLocations = null;
            hasParcels = false;
            hasParkings = false;
        }
        // batch finished
        String waterTitle;
        boolean waterEnabled;
        // 0x209008 combines the all-bit, the water model bit 0x8000 and its visibleFlag (0x8) and
        // unit (0x1000) slots; each inner mask rereads only what its own bits cover, so a unit
        // change alone does not reread the flag.
        if ((dirtyFlags & 0x209008L) != 0) {
            if ((dirtyFlags & 0x208008L) != 0) {
                // read waterViewModel.visibleFlag
                ObservableBoolean waterEnabledField = (waterViewModel != null) ? waterViewModel.getVisibleFlag() : null;
                updateRegistration(3, waterEnabledField);
                // A missing model or field reads as false here.
                waterEnabled = (waterEnabledField != null) ? waterEnabledField.get() : false;
            }
            else {
                waterEnabled = false;
            }
            if ((dirtyFlags & 0x209000L) != 0) {
                // read waterViewModel.unit
                ObservableField<String> waterTitleField = (waterViewModel != null) ? waterViewModel.getUnit() : null;
                updateRegistration(12, waterTitleField);
                // The unit text feeds waterCard's title and may be null when the model or its
                // field is missing.
                waterTitle = (waterTitleField != null) ? waterTitleField.get() : null;
            }
            else {
                waterTitle = null;
            }
        }
        else {
            waterEnabled = false;
            waterTitle = null;
        }
        // batch finished
        boolean gasEnabled;
        String gasTitle;
        // Same pattern for gas with 0x210042. Example: a gas unit change sets 0x2, so only the
        // unit is reread; gasEnabled defaults to false, but its setVisible guard 0x210040 is not
        // met, so that false is never applied.
        if ((dirtyFlags & 0x210042L) != 0) {
            if ((dirtyFlags & 0x210002L) != 0) {
                // read gasViewModel.unit
                ObservableField<String> gasTitleField = (gasViewModel != null) ? gasViewModel.getUnit() : null;
                updateRegistration(1, gasTitleField);
                gasTitle = (gasTitleField != null) ? gasTitleField.get() : null;
            }
            else {
                gasTitle = null;
            }
            if ((dirtyFlags & 0x210040L) != 0) {
                // read gasViewModel.visibleFlag
                ObservableBoolean gasEnabledField = (gasViewModel != null) ? gasViewModel.getVisibleFlag() : null;
                updateRegistration(6, gasEnabledField);
                gasEnabled = (gasEnabledField != null) ? gasEnabledField.get() : false;
            }
            else {
                gasEnabled = false;
            }
        }
        else {
            gasTitle = null;
            gasEnabled = false;
        }
        // batch finished
        boolean heatEnabled;
        String heatTitle;
        // Heat uses 0x220404: the all-bit, model bit 0x20000, unit slot 0x4 and visibleFlag slot
        // 0x400.
        if ((dirtyFlags & 0x220404L) != 0) {
            if ((dirtyFlags & 0x220004L) != 0) {
                // read heaterViewModel.unit
                ObservableField<String> heatTitleField = (heaterViewModel != null) ? heaterViewModel.getUnit() : null;
                updateRegistration(2, heatTitleField);
                heatTitle = (heatTitleField != null) ? heatTitleField.get() : null;
            }
            else {
                heatTitle = null;
            }
            if ((dirtyFlags & 0x220400L) != 0) {
                // read heaterViewModel.visibleFlag
                ObservableBoolean heatEnabledField = (heaterViewModel != null) ? heaterViewModel.getVisibleFlag() : null;
                updateRegistration(10, heatEnabledField);
                heatEnabled = (heatEnabledField != null) ? heatEnabledField.get() : false;
            }
            else {
                heatEnabled = false;
            }
        }
        else {
            heatEnabled = false;
            heatTitle = null;
        }
        // batch finished
        boolean hotWaterEnabled;
        String hotWaterTitle;
        // Hot water uses 0x242080: the all-bit, model bit 0x40000, visibleFlag slot 0x80 and unit
        // slot 0x2000.
        if ((dirtyFlags & 0x242080L) != 0) {
            if ((dirtyFlags & 0x240080L) != 0) {
                // read hotWaterViewModel.visibleFlag
                ObservableBoolean hotWaterEnabledField = (hotWaterViewModel != null) ? hotWaterViewModel.getVisibleFlag() : null;
                updateRegistration(7, hotWaterEnabledField);
                hotWaterEnabled = (hotWaterEnabledField != null) ? hotWaterEnabledField.get() : false;
            }
            else {
                hotWaterEnabled = false;
            }
            if ((dirtyFlags & 0x242000L) != 0) {
                // read hotWaterViewModel.unit
                ObservableField<String> hotWaterTitleField = (hotWaterViewModel != null) ? hotWaterViewModel.getUnit() : null;
                updateRegistration(13, hotWaterTitleField);
                hotWaterTitle = (hotWaterTitleField != null) ? hotWaterTitleField.get() : null;
            }
            else {
                hotWaterTitle = null;
            }
        }
        else {
            hotWaterEnabled = false;
            hotWaterTitle = null;
        }
        // batch finished
        boolean cooingEnabled;
        String cooingTitle;
        // Cooling uses 0x280030: the all-bit, model bit 0x80000, unit slot 0x10 and visibleFlag
        // slot 0x20.
        if ((dirtyFlags & 0x280030L) != 0) {
            if ((dirtyFlags & 0x280010L) != 0) {
                // read coolingViewModel.unit
                ObservableField<String> cooingTitleField = (coolingViewModel != null) ? coolingViewModel.getUnit() : null;
                updateRegistration(4, cooingTitleField);
                cooingTitle = (cooingTitleField != null) ? cooingTitleField.get() : null;
            }
            else {
                cooingTitle = null;
            }
            if ((dirtyFlags & 0x280020L) != 0) {
                // read coolingViewModel.visibleFlag
                ObservableBoolean cooingEnabledField = (coolingViewModel != null) ? coolingViewModel.getVisibleFlag() : null;
                updateRegistration(5, cooingEnabledField);
                cooingEnabled = (cooingEnabledField != null) ? cooingEnabledField.get() : false;
            }
            else {
                cooingEnabled = false;
            }
        }
        else {
            cooingEnabled = false;
            cooingTitle = null;
        }
        // batch finished
        boolean electricityEnabled;
        String electricityTitle;
        // Electricity uses 0x300101: the all-bit, model bit 0x100000, unit slot 0x1 and
        // visibleFlag slot 0x100.
        if ((dirtyFlags & 0x300101L) != 0) {
            if ((dirtyFlags & 0x300001L) != 0) {
                // read electricityViewModel.unit
                ObservableField<String> electricityTitleField = (electricityViewModel != null) ? electricityViewModel.getUnit() : null;
                updateRegistration(0, electricityTitleField);
                electricityTitle = (electricityTitleField != null) ? electricityTitleField.get() : null;
            }
            else {
                electricityTitle = null;
            }
            if ((dirtyFlags & 0x300100L) != 0) {
                // read electricityViewModel.visibleFlag
                ObservableBoolean electricityEnabledField = (electricityViewModel != null) ? electricityViewModel.getVisibleFlag() : null;
                updateRegistration(8, electricityEnabledField);
                electricityEnabled = (electricityEnabledField != null) ? electricityEnabledField.get() : false;
            }
            else {
                electricityEnabled = false;
            }
        }
        else {
            electricityEnabled = false;
            electricityTitle = null;
        }
        // batch finished
        boolean parcelEmptyGoneVisibleGone;
        boolean parcelVisibleGoneVisibleGone;
        // Runs only when a non-null parcel list was read. Example: three parcels give isEmpty
        // false, so the pager value is true and the empty text value false; an empty list swaps
        // both.
        if ((dirtyFlags & 0x28000000L) != 0) {
            // read talneZoViewModel.parcels.get().isEmpty()
            parcelEmptyGoneVisibleGone = (parcelLocations != null) ? parcelLocations.isEmpty() : false;
            parcelVisibleGoneVisibleGone = ((dirtyFlags & 0x8000000L) != 0) ? !parcelEmptyGoneVisibleGone : false;
        }
        else {
            parcelVisibleGoneVisibleGone = false;
            parcelEmptyGoneVisibleGone = false;
        }
        boolean parcelIndicatorVisibleGoneVisibleGone;
        if ((dirtyFlags & 0x800000L) != 0) {
            // read talneZoViewModel.parcels.get().size() > 1
            int parcelLocationsSize = (parcelLocations != null) ? parcelLocations.size() : 0;
            parcelIndicatorVisibleGoneVisibleGone = parcelLocationsSize > 1;
        }
        else {
            parcelIndicatorVisibleGoneVisibleGone = false;
        }
        boolean parkingIndicatorVisibleGoneVisibleGone;
        if ((dirtyFlags & 0x200000000L) != 0) {
            // read talneZoViewModel.parkings.get().size() > 1
            int parkingLocationsSize = (parkingLocations != null) ? parkingLocations.size() : 0;
            // Same rule for parkings: a single parking location gives false, so no indicator is
            // requested.
            parkingIndicatorVisibleGoneVisibleGone = parkingLocationsSize > 1;
        }
        else {
            parkingIndicatorVisibleGoneVisibleGone = false;
        }
        boolean parkingEmptyGoneVisibleGone;
        boolean parkingVisibleGoneVisibleGone;
        // Mirrors the parcel logic for parkings, gated by the bits set when the parking list was
        // non-null.
        if ((dirtyFlags & 0x82000000L) != 0) {
            // read talneZoViewModel.parkings.get().isEmpty()
            parkingEmptyGoneVisibleGone = (parkingLocations != null) ? parkingLocations.isEmpty() : false;
            parkingVisibleGoneVisibleGone = ((dirtyFlags & 0x2000000L) != 0) ? !parkingEmptyGoneVisibleGone : false;
        }
        else {
            parkingEmptyGoneVisibleGone = false;
            parkingVisibleGoneVisibleGone = false;
        }
        // parcelFlags repeats the condition under which parcels were reread; when the list was
        // null, the pager, indicator and empty text values are all forced false.
        long parcelFlags = dirtyFlags & 0x204200L;
        if (parcelFlags != 0) {
            if (!hasParcels) {
                parcelIndicatorVisibleGoneVisibleGone = false;
                parcelVisibleGoneVisibleGone = false;
                parcelEmptyGoneVisibleGone = false;
            }
        }
        else {
            parcelIndicatorVisibleGoneVisibleGone = false;
            parcelVisibleGoneVisibleGone = false;
            parcelEmptyGoneVisibleGone = false;
        }
        // Same reset for parkings: a null list forces every derived parking value to false.
        long parkingFlags = dirtyFlags & 0x204800L;
        if (parkingFlags != 0) {
            if (!hasParkings) {
                parkingVisibleGoneVisibleGone = false;
                parkingEmptyGoneVisibleGone = false;
                parkingIndicatorVisibleGoneVisibleGone = false;
            }
        }
        else {
            parkingIndicatorVisibleGoneVisibleGone = false;
            parkingEmptyGoneVisibleGone = false;
            parkingVisibleGoneVisibleGone = false;
        }

        // Each card receives up to three independent updates: bindModel when its model bit or the
        // all-bit is set, setVisible when its visibleFlag slot changes, and bindTitle, which pairs
        // a fixed string resource with the unit text, when its unit slot changes.
        if ((dirtyFlags & 0x210000L) != 0) {
            UsageCardView.bindModel(this.gasCard, gasViewModel);
        }
        if ((dirtyFlags & 0x210040L) != 0) {
            BindingAdapters.setVisible(this.gasCard, gasEnabled);
        }
        if ((dirtyFlags & 0x210002L) != 0) {
            // gasTitle may be null when the model or its unit field is missing; bindTitle receives
            // that null as it is.
            UsageCardView.bindTitle(this.gasCard, this.gasCard.getResources().getString(R.string.title_usage_graph_gas), gasTitle);
        }
        if ((dirtyFlags & 0x208000L) != 0) {
            UsageCardView.bindModel(this.waterCard, waterViewModel);
        }
        if ((dirtyFlags & 0x208008L) != 0) {
            BindingAdapters.setVisible(this.waterCard, waterEnabled);
        }
        if ((dirtyFlags & 0x209000L) != 0) {
            UsageCardView.bindTitle(this.waterCard, this.waterCard.getResources().getString(R.string.title_usage_graph_water), waterTitle);
        }
        if ((dirtyFlags & 0x240000L) != 0) {
            UsageCardView.bindModel(this.hotWaterCard, hotWaterViewModel);
        }
        if ((dirtyFlags & 0x240080L) != 0) {
            BindingAdapters.setVisible(this.hotWaterCard, hotWaterEnabled);
        }
        if ((dirtyFlags & 0x242000L) != 0) {
            UsageCardView.bindTitle(this.hotWaterCard, this.hotWaterCard.getResources().getString(R.string.title_usage_graph_hot_water), hotWaterTitle);
        }
        if ((dirtyFlags & 0x220000L) != 0) {
            UsageCardView.bindModel(this.heatCard, heaterViewModel);
        }
        if ((dirtyFlags & 0x220400L) != 0) {
            BindingAdapters.setVisible(this.heatCard, heatEnabled);
        }
        if ((dirtyFlags & 0x220004L) != 0) {
            UsageCardView.bindTitle(this.heatCard, this.heatCard.getResources().getString(R.string.title_usage_graph_heat), heatTitle);
        }
        if ((dirtyFlags & 0x280000L) != 0) {
            UsageCardView.bindModel(this.coolingCard, coolingViewModel);
        }
        if ((dirtyFlags & 0x280020L) != 0) {
            BindingAdapters.setVisible(this.coolingCard, cooingEnabled);
        }
        if ((dirtyFlags & 0x280010L) != 0) {
            UsageCardView.bindTitle(this.coolingCard, this.coolingCard.getResources().getString(R.string.title_usage_graph_cooling), cooingTitle);
        }
        // Parking views refresh together whenever the list was reread. The layout gets
        // hasParkings, so a null list passes false to the layout, while an empty list passes true
        // to both the layout and the empty text.
        if (parkingFlags != 0) {
            BindingAdapters.setVisible(this.parkingEmptyText, parkingEmptyGoneVisibleGone);
            BindingAdapters.setVisible(this.parkingLayout, hasParkings);
            // The pager receives the list even when it is null or empty; only its visibility value
            // differs.
            AptCommonActivity.setParkingLocations(this.parkingPager, parkingLocations);
            BindingAdapters.setVisible(this.parkingPager, parkingVisibleGoneVisibleGone);
            BindingAdapters.setVisible(this.parkingIndicator, parkingIndicatorVisibleGoneVisibleGone);
        }
        // Parcel views follow the same rules as parking, driven by hasParcels and the values
        // derived from the parcel list.
        if (parcelFlags != 0) {
            BindingAdapters.setVisible(this.parcelLayout, hasParcels);
            BindingAdapters.setVisible(this.parcelEmptyText, parcelEmptyGoneVisibleGone);
            AptCommonActivity.setParcelLocations(this.parcelPager, parcelLocations);
            BindingAdapters.setVisible(this.parcelPager, parcelVisibleGoneVisibleGone);
            BindingAdapters.setVisible(this.parcelIndicator, parcelIndicatorVisibleGoneVisibleGone);
        }
        // The electricity card uses model bit 0x100000 together with the all-bit; its visibility
        // and title follow slots 8 and 0.
        if ((dirtyFlags & 0x300000L) != 0) {
            UsageCardView.bindModel(this.electricityCard, electricityViewModel);
        }
        if ((dirtyFlags & 0x300100L) != 0) {
            BindingAdapters.setVisible(this.electricityCard, electricityEnabled);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            UsageCardView.bindTitle(this.electricityCard, this.electricityCard.getResources().getString(R.string.title_usage_graph_electricity),
                    electricityTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): electricityViewModel.unit
        flag 1 (0x2L): gasViewModel.unit
        flag 2 (0x4L): heaterViewModel.unit
        flag 3 (0x8L): waterViewModel.visibleFlag
        flag 4 (0x10L): coolingViewModel.unit
        flag 5 (0x20L): coolingViewModel.visibleFlag
        flag 6 (0x40L): gasViewModel.visibleFlag
        flag 7 (0x80L): hotWaterViewModel.visibleFlag
        flag 8 (0x100L): electricityViewModel.visibleFlag
        flag 9 (0x200L): talneZoViewModel.parcels
        flag 10 (0x400L): heaterViewModel.visibleFlag
        flag 11 (0x800L): talneZoViewModel.parkings
        flag 12 (0x1000L): waterViewModel.unit
        flag 13 (0x2000L): hotWaterViewModel.unit
        flag 14 (0x4000L): indicatorViewModel
        flag 15 (0x8000L): stateViewModel
        flag 16 (0x10000L): pageViewModel
        flag 17 (0x20000L): guideViewModel
        flag 18 (0x40000L): slideViewModel
        flag 19 (0x80000L): textViewModel
        flag 20 (0x100000L): dataViewModel
        flag 21 (0x200000L): null
    flag mapping end*/
}
