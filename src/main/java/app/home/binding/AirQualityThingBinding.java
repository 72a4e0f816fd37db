/*
 * Binds an AirMonitorViewModel to an air-monitor card. It finds the card's views and included
 * sub-layouts, watches the view model's observable fields, and writes their values into text,
 * icon, chip and visibility bindings. Each watched observable reports changes through
 * onFieldChange, which sets one bit of mDirtyFlags, while setViewModel and invalidateAll set
 * higher bits. executeBindings takes and clears those bits, re-reads only the fields whose bits
 * are set, updates the matching views, then runs the pending bindings of the four contained
 * sub-bindings. After construction, mDirtyFlags is only read or written inside synchronized
 * (this).
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.chip.ChipGroup;
import com.kakao.i.home.data.valueobject.Reachable;
import com.kakao.i.home.data.valueobject.State;
import com.kakao.i.home.data.valueobject.attribute.AirQualityIndex;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import sensor.status.SensorAttribute;
import app.ui.binding.ChipGroupBindings;
import app.ui.binding.BindingAdapters;
import ui.thing.AirMonitorViewModel;
import ui.thing.AirQualityBindingsKt;

import java.util.List;

public class AirQualityThingBinding extends AirMonitorItemBinding {

    /**
     * Records which include tags sit inside which views; it is filled once in the static block and
     * passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slots in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending updates: bit 1 << n marks a change of the observable under local field id
     * n, 0x800 a new view model and 0x1000 a full refresh. It starts with every bit set, and the
     * constructor's invalidateAll replaces that with 0x1000.
     */
    private long mDirtyFlags = -1L;

    static {
        // 20 is the length of the bindings array that mapBindings fills, so every slot index used
        // below must stay under it.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(20);
        sIncludes = includedLayouts;
        // The root view in slot 0 holds three included layouts, whose bindings land in slots 14,
        // 16 and 17.
        includedLayouts.setIncludes(0, new String[]{"layout_thing_header_non_power", "mask_thing_reachable", "layout_thing_reachable_information"}, new int[]{14, 16, 17}, new int[]{com.kakao.i.home.R.layout.layout_thing_header_non_power, com.kakao.i.home.R.layout.mask_thing_reachable, com.kakao.i.home.R.layout.layout_thing_reachable_information});
        // The view in slot 2 holds the extra-information layout, whose binding lands in slot 15.
        includedLayouts.setIncludes(2, new String[]{"layout_thing_extra_information"}, new int[]{15}, new int[]{com.kakao.i.home.R.layout.layout_thing_extra_information});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 18 and 19 are plain views found by id; the constructor passes them to the parent
        // without further setup.
        sparseIntArray.put(com.kakao.i.home.R.id.view_pm_values, 18);
        sparseIntArray.put(com.kakao.i.home.R.id.linearLayout, 19);
    }

    private final View extraInfoDivider;
    private final View extraInfoMaskView;
    private final ExtraInformationBinding extraInformationBinding;
    private final ConstraintLayout reachableInformationLayout;
    private final View maskView;
    private final ChipGroup qualityChipGroup;
    private final ConstraintLayout rootLayout;
    private final View powerIndicatorView;

    public AirQualityThingBinding(DataBindingComponent dataBindingComponent, View view) {
        // Walks the view tree once, collecting views and included bindings into a 20-slot array
        // that the private constructor then reads by index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    private AirQualityThingBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // 11 is the number of local field ids, 0 to 10, that onFieldChange accepts. Each cast must
        // match the view type in that slot, or construction throws ClassCastException.
        super(dataBindingComponent, view, 11, (LinearLayout) bindings[2], (ImageView) bindings[4], (StateBinding) bindings[14], (IconPairBinding) bindings[17], (LinearLayout) bindings[19], (TelraVikBinding4) bindings[16], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[5], (LinearLayout) bindings[18]);
        container.setTag(null);
        iconView.setTag(null);
        // Registering a child as contained makes this binding its parent, so the child's rebind
        // requests are handled through this binding.
        setContainedBinding(stateBinding);
        setContainedBinding(iconPair);
        setContainedBinding(telraVik);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        maskView = (View) bindings[1];
        maskView.setTag(null);
        powerIndicatorView = (View) bindings[10];
        powerIndicatorView.setTag(null);
        extraInfoMaskView = (View) bindings[12];
        extraInfoMaskView.setTag(null);
        qualityChipGroup = (ChipGroup) bindings[13];
        qualityChipGroup.setTag(null);
        extraInformationBinding = (ExtraInformationBinding) bindings[15];
        setContainedBinding(extraInformationBinding);
        reachableInformationLayout = (ConstraintLayout) bindings[3];
        reachableInformationLayout.setTag(null);
        extraInfoDivider = (View) bindings[7];
        extraInfoDivider.setTag(null);
        firstText.setTag(null);
        secondText.setTag(null);
        thirdText.setTag(null);
        fourthText.setTag(null);
        fifthText.setTag(null);
        // Tags the root view with this binding so the binding can later be found from the view.
        setRootTag(view);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    /**
     * Each onChange handler follows the same rule. A fieldId of 0 means the whole object changed
     * and sets the handler's bit, 1 << localFieldId (here 1024 for id 10). Any other property id
     * returns false and leaves the flags alone.
     */
    private boolean onChangeExtraInfoBinding(IconPairBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onChangeReachableBinding(TelraVikBinding4 binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onChangeStatusText(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangePm10Value(ObservableField<Double> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangePm25Value(ObservableField<Double> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeItemList(ObservableField<List<SensorAttribute>> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeReachable(ObservableField<Reachable> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangePowerState(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeLoading(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeAirMonitor(ObservableField<State.AirMonitor> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeHeaderBinding(StateBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Only stores the view model and schedules work; views change when executeBindings runs. Bit
     * 0x800 is in every mask that executeBindings tests, so all branches rerun against the new
     * model. 38 is the same variable id that setVariable accepts.
     */
    public void setViewModel(AirMonitorViewModel airMonitorViewModel) {
        this.viewModel = airMonitorViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked first; children are asked only when nothing is
        // pending here.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (stateBinding.hasPendingBindings()) {
            return true;
        }
        if (extraInformationBinding.hasPendingBindings()) {
            return true;
        }
        if (telraVik.hasPendingBindings()) {
            return true;
        }
        if (iconPair.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops any per-field bits, which is harmless because 0x1000
            // is in every mask executeBindings tests and so reruns every branch.
            this.mDirtyFlags = 4096;
        }
        // Children are invalidated as well, so they redraw fully when executeBindingsOn runs them
        // at the end of the pass.
        stateBinding.invalidateAll();
        extraInformationBinding.invalidateAll();
        telraVik.invalidateAll();
        iconPair.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id, the first argument of updateRegistration. Ids 1 to 8 are
        // view-model observables registered in executeBindings, and ids 0, 9 and 10 take child
        // bindings. Any id outside 0 to 10 returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderBinding((StateBinding) object, fieldId);
            case 1:
                return onChangePowerState((ObservableBoolean) object, fieldId);
            case 2:
                return onChangePm25Value((ObservableField) object, fieldId);
            case 3:
                return onChangeStatusText((ObservableField) object, fieldId);
            case 4:
                return onChangeAirMonitor((ObservableField) object, fieldId);
            case 5:
                return onChangeLoading((ObservableField) object, fieldId);
            case 6:
                return onChangeItemList((ObservableField) object, fieldId);
            case 7:
                return onChangeReachable((ObservableField) object, fieldId);
            case 8:
                return onChangePm10Value((ObservableField) object, fieldId);
            case 9:
                return onChangeReachableBinding((TelraVikBinding4) object, fieldId);
            case 10:
                return onChangeExtraInfoBinding((IconPairBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Children get the same lifecycle owner so they observe with the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        stateBinding.setLifecycleOwner(lifecycleOwner);
        extraInformationBinding.setLifecycleOwner(lifecycleOwner);
        telraVik.setLifecycleOwner(lifecycleOwner);
        iconPair.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step keeps changes that arrive while views update
            // as new bits for the next pass instead of losing them.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AirMonitorViewModel airMonitorViewModel = this.viewModel;
        State.AirMonitor airMonitor;
        String pm25Text;
        List<SensorAttribute> itemList;
        boolean unreachable;
        boolean attentionNotNeeded;
        boolean pm10Missing;
        Drawable drawable;
        ObservableField<Double> pm25Field;
        ObservableBoolean powerState;
        String pm10Text;
        Double pm10Value;
        AirQualityIndex airQualityIndex;
        boolean powerOff;
        boolean itemsNotEmpty;
        String status;
        boolean powerOn;
        Double pm25Value;
        // 0x19fe covers bits 1 to 8 plus the view-model and full-refresh bits. When none of these
        // is set, every local falls back to null or false in the else branch.
        if ((dirtyFlags & 0x19feL) != 0) {
            // Each sub-mask is one field bit plus 0x1800, so a field is re-read when it changed,
            // when the view model was replaced, or on a full refresh.
            if ((dirtyFlags & 0x1802L) != 0) {
                if (airMonitorViewModel != null) {
                    powerState = airMonitorViewModel.getAirQualitySupported();
                } else {
                    powerState = null;
                }
                // updateRegistration swaps the listener held under id 1, so the current model's
                // field is observed and a previous one no longer triggers onChangePowerState.
                updateRegistration(1, powerState);
                if (powerState != null) {
                    powerOn = powerState.get();
                } else {
                    powerOn = false;
                }
                // A null view model or field leaves powerOn false, which makes powerOff true.
                powerOff = !ViewDataBinding.safeUnbox(powerOn);
            } else {
                powerState = null;
                powerOn = false;
                powerOff = false;
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                if (airMonitorViewModel != null) {
                    pm25Field = airMonitorViewModel.getPm25();
                } else {
                    pm25Field = null;
                }
                updateRegistration(2, pm25Field);
                // This value comes from the view model's PM2.5 field and only drives visibility;
                // the PM2.5 text below is formatted from the state object instead.
                pm25Value = pm25Field != null ? pm25Field.get() : null;
            } else {
                pm25Field = null;
                pm25Value = null;
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                ObservableField<String> statusField = airMonitorViewModel != null ? airMonitorViewModel.getStatusText() : null;
                updateRegistration(3, statusField);
                status = statusField != null ? statusField.get() : null;
            } else {
                status = null;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                ObservableField<State.AirMonitor> stateRef = airMonitorViewModel != null ? airMonitorViewModel.getStateRef() : null;
                updateRegistration(4, stateRef);
                airMonitor = stateRef != null ? stateRef.get() : null;
                Double pm25;
                Double pm10;
                if (airMonitor != null) {
                    pm25 = airMonitor.getPm2_5();
                    airQualityIndex = airMonitor.getQualityIndex();
                    pm10 = airMonitor.getPm10();
                } else {
                    pm25 = null;
                    airQualityIndex = null;
                    pm10 = null;
                }
                // Both readings use the same string template; with a null state, null is passed as
                // the format argument.
                pm25Text = fourthText.getResources().getString(com.kakao.i.home.R.string.template_pm, pm25);
                pm10Text = thirdText.getResources().getString(com.kakao.i.home.R.string.template_pm, pm10);
            } else {
                pm10Text = null;
                airMonitor = null;
                pm25Text = null;
                airQualityIndex = null;
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                ObservableField<Boolean> needsAttention = airMonitorViewModel != null ? airMonitorViewModel.getNeedsAttention() : null;
                updateRegistration(5, needsAttention);
                // safeUnbox turns a null Boolean into false, so a null field or value gives
                // attentionNotNeeded = true.
                attentionNotNeeded = !ViewDataBinding.safeUnbox(needsAttention != null ? needsAttention.get() : null);
            } else {
                attentionNotNeeded = false;
            }
            long itemsFlags = dirtyFlags & 0x1842L;
            if (itemsFlags != 0) {
                ObservableField<List<SensorAttribute>> itemsField = airMonitorViewModel != null ? airMonitorViewModel.getWarnings() : null;
                updateRegistration(6, itemsField);
                itemList = itemsField != null ? itemsField.get() : null;
                itemsNotEmpty = !(itemList != null ? itemList.isEmpty() : false);
                if (itemsFlags != 0) {
                    // Decides whether the power state is read again below
                    if (itemsNotEmpty) {
                        // 0x4000 makes the later block reload powerOn, which is otherwise filled
                        // only when bit 1 or the view-model bits are set. Example: only the
                        // warnings changed (bit 0x40), so powerOn is still false from the else
                        // branch, and the reload supplies its real value.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                itemList = null;
                itemsNotEmpty = false;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                ObservableField<Reachable> observeReachable = airMonitorViewModel != null ? airMonitorViewModel.observeReachable() : null;
                updateRegistration(7, observeReachable);
                Reachable reachable;
                if (observeReachable != null) {
                    reachable = observeReachable.get();
                } else {
                    reachable = null;
                }
                // A null Reachable counts as not normal, so a missing reachability value is
                // treated as unreachable.
                unreachable = !ViewDataBinding.safeUnbox(reachable != null ? reachable.isNormal() : false);
            } else {
                unreachable = false;
            }
            long pm10Flags = dirtyFlags & 0x1904L;
            if (pm10Flags != 0) {
                ObservableField<Double> pm10Field = airMonitorViewModel != null ? airMonitorViewModel.getPm10() : null;
                updateRegistration(8, pm10Field);
                pm10Value = pm10Field != null ? pm10Field.get() : null;
                if (pm10Value == null) {
                    pm10Missing = true;
                } else {
                    pm10Missing = false;
                }
                if (pm10Flags != 0) {
                    // Decides whether the PM2.5 value is read again below
                    if (pm10Missing) {
                        // 0x10000 forces valueMissing true further down, while 0x8000 asks for a
                        // PM2.5 check instead. Either way valueMissing ends true when either
                        // reading is null.
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                pm10Value = null;
                pm10Missing = false;
            }
            // The background is fetched only on a new view model or full refresh; it is not
            // observed.
            if ((dirtyFlags & 0x1800L) != 0 && airMonitorViewModel != null) {
                drawable = airMonitorViewModel.getBackground();
            } else {
                drawable = null;
            }
        } else {
            airQualityIndex = null;
            pm10Missing = false;
            pm10Text = null;
            powerOn = false;
            pm10Value = null;
            unreachable = false;
            airMonitor = null;
            drawable = null;
            itemList = null;
            powerState = null;
            pm25Text = null;
            status = null;
            itemsNotEmpty = false;
            pm25Field = null;
            pm25Value = null;
            powerOff = false;
            attentionNotNeeded = false;
        }
        // Runs only when warnings are not empty. If bit 1 was set, powerState still holds the
        // value from the first block; otherwise it is fetched now.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (airMonitorViewModel != null) {
                powerState = airMonitorViewModel.getAirQualitySupported();
            }
            updateRegistration(1, powerState);
            if (powerState != null) {
                powerOn = powerState.get();
            }
        }
        boolean valueMissing;
        if ((dirtyFlags & 0x8000L) != 0) {
            // Falls back to pm25Field only when the view model is null, in which case that field
            // is null as well.
            ObservableField<Double> pm25Ref = airMonitorViewModel != null ? airMonitorViewModel.getPm25() : pm25Field;
            updateRegistration(2, pm25Ref);
            if (pm25Ref != null) {
                pm25Value = pm25Ref.get();
            }
            if (pm25Value == null) {
                valueMissing = true;
            } else {
                valueMissing = false;
            }
        } else {
            valueMissing = false;
        }
        long itemsFlags = dirtyFlags & 0x1842L;
        // True unless warnings are not empty and powerOn is true. For example, three warnings with
        // powerOn true give false, and an empty list gives true.
        boolean notPoweredWithItems = itemsFlags != 0 ? !ViewDataBinding.safeUnbox(Boolean.valueOf(!itemsNotEmpty ? false : powerOn)) : false;
        long pm10Flags = dirtyFlags & 0x1904L;
        // Trace: PM10 present with PM2.5 null gives true through the 0x8000 path; PM10 null gives
        // true here without reading PM2.5; both present give false.
        if (pm10Flags != 0) {
            if (pm10Missing) {
                valueMissing = true;
            }
        } else {
            valueMissing = false;
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            // The container is visible only while the device reachability is normal.
            BindingAdapters.bindVisibility(container, !unreachable);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            AirQualityBindingsKt.setAirQualityIcon(iconView, airQualityIndex);
            // The state object feeds the header binding as well as the icon, both PM texts and
            // their colours, which are all keyed by the air-quality index.
            stateBinding.setState(airMonitor);
            TextViewBindingAdapter.setText(thirdText, pm10Text);
            AirQualityBindingsKt.setAirQualityTextColor(thirdText, airQualityIndex);
            TextViewBindingAdapter.setText(fourthText, pm25Text);
            AirQualityBindingsKt.setAirQualityTextColor(fourthText, airQualityIndex);
        }
        // Children receive the view model only on replacement or full refresh; changes to its
        // fields reach them through their own bindings.
        if ((dirtyFlags & 0x1800L) != 0) {
            stateBinding.setViewModel(airMonitorViewModel);
            iconPair.setItem(airMonitorViewModel);
            telraVik.setChildModel(airMonitorViewModel);
            ViewBindingAdapter.setBackground(rootLayout, drawable);
            extraInformationBinding.setBadgeItem(airMonitorViewModel);
            extraInformationBinding.setChipItem(airMonitorViewModel);
            extraInformationBinding.setTagItem(airMonitorViewModel);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            BindingAdapters.bindVisibility(maskView, attentionNotNeeded);
        }
        if (pm10Flags != 0) {
            // Both views share one flag and are shown when either PM value is missing.
            BindingAdapters.bindVisibility(powerIndicatorView, valueMissing);
            BindingAdapters.bindVisibility(extraInfoDivider, valueMissing);
        }
        if (itemsFlags != 0) {
            BindingAdapters.bindVisibility(extraInfoMaskView, notPoweredWithItems);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            // Chips follow the warning list. The mask 0x1840 leaves out bit 1 because chip
            // contents do not depend on powerOn.
            ChipGroupBindings.bindItems(qualityChipGroup, itemList);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Spacing depends only on a dimension resource, so it is applied once per full
            // refresh.
            ChipGroupBindings.adjustChipSpacing(qualityChipGroup, false, qualityChipGroup.getResources().getDimension(com.kakao.i.home.R.dimen.air_quality_item_width));
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            // The reachable-information layout is visible when powerOn is false.
            BindingAdapters.bindVisibility(reachableInformationLayout, powerOff);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            // The visibility of both PM10 views follows the PM10 field's value.
            BindingAdapters.bindValueVisibility(firstText, pm10Value);
            BindingAdapters.bindValueVisibility(thirdText, pm10Value);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            BindingAdapters.bindValueVisibility(secondText, pm25Value);
            BindingAdapters.bindValueVisibility(fourthText, pm25Value);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            TextViewBindingAdapter.setText(fifthText, status);
        }
        // Children run last so they see, in this same pass, the variables set above.
        ViewDataBinding.executeBindingsOn(stateBinding);
        ViewDataBinding.executeBindingsOn(extraInformationBinding);
        ViewDataBinding.executeBindingsOn(telraVik);
        ViewDataBinding.executeBindingsOn(iconPair);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 38 is accepted, the same id setViewModel announces. Any other id
        // returns false, telling the caller the variable was not handled.
        if (38 != variableId) {
            return false;
        }
        setViewModel((AirMonitorViewModel) variable);
        return true;
    }
}
