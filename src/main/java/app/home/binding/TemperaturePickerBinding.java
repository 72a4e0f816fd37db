/*
 * Binds a temperature row to a TemperatureControl plus two plain variables, enabled and power. The
 * row has a root layout, a label, a second text view and a HorizontalBigDecimalPicker. The control
 * supplies an observable visibility, an option list and a selected value, plus a tint and a label.
 * The enabled variable chooses whether the second text view or the picker is shown. Power and
 * enabled together decide whether the label and picker are enabled. Setters and observable
 * callbacks set bits in mDirtyFlags; executeBindings snapshots them, derives power branch bits,
 * and pushes the results into the views and the picker's static binding helpers.
 */
package app.home.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.thing.control.TemperatureControl;
import com.kakao.i.home.data.valueobject.State;
import com.kakao.i.home.ui.widget.horizontaltextpicker.HorizontalBigDecimalPicker;
import app.ui.binding.BindingAdapters;

import java.math.BigDecimal;
import java.util.List;

public class TemperaturePickerBinding extends ItemTemperatureBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final HorizontalBigDecimalPicker mboundView3;
    // bit set of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;

    public TemperaturePickerBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 slots are: 0 the root, 1 the label, 2 the second text view and 3 the picker.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TemperaturePickerBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // 3 observable local fields: 0 visibility, 1 the option list and 2 the selected value.
        super(bindingComponent, root, 3);

        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);

        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);

        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);

        mboundView3 = (HorizontalBigDecimalPicker) bindings[3];
        mboundView3.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the full-refresh bit; every input mask in executeBindings includes it.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id, which tells the caller the variable isn't part of this
        // layout.
        if (38 == variableId) {
            setSchedule((TemperatureControl) variable);
        } else if (35 == variableId) {
            setTemperature((State.Temperature) variable);
        } else if (6 == variableId) {
            setEnabled((Boolean) variable);
        } else if (31 == variableId) {
            setPower((State.Power) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 is getVisibility, 1 is
        // getTemperatureOptions and 2 is getTemperature.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeOptions((ObservableField<List<BigDecimal>>) object, fieldId);
            case 2 :
                return onChangeValue((ObservableField<BigDecimal>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVisibleState(ObservableBoolean VisibleState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptions(ObservableField<List<BigDecimal>> Options, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValue(ObservableField<BigDecimal> Value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen together under the lock, so a bit set by a setter during
        // the pass is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TemperatureControl schedule_ = this.schedule;
        Boolean enabled = this.enabled;
        State.Power pow = this.power;
        boolean scheduleVisibleState;
        ColorStateList colorStateList;
        List<BigDecimal> schedule_optionsJavaUtilList;
        BigDecimal schedule_valueJavaMathBigDecimal;
        String colorStateListint;

        // 0xaf joins the inputs for values read from the control: 0x1 visibility, 0x2 options, 0x4
        // value, 0x8 new control, 0x20 enabled and 0x80 full refresh.
        if ((dirtyFlags & 0xafL) != 0) {
            // 0x89: visibility is re-read when it changes, when a new control arrives, or on a
            // full refresh. A null control or field counts as hidden.
            if ((dirtyFlags & 0x89L) != 0) {
                ObservableBoolean schedule_visibleState;
                if (schedule_ != null) {
                    // read Schedule.visibleState
                    schedule_visibleState = schedule_.getVisibility();
                } else {
                    schedule_visibleState = null;
                }
                updateRegistration(0, schedule_visibleState);
                scheduleVisibleState = ViewDataBinding.safeUnbox(schedule_visibleState != null ? schedule_visibleState.get() : false);
            } else {
                scheduleVisibleState = false;
            }
            // The tint and label come from plain getters, so only a new control or a full refresh
            // (0x88) refreshes them.
            if ((dirtyFlags & 0x88L) != 0 && schedule_ != null) {
                colorStateList = schedule_.getTintColor();
                colorStateListint = schedule_.getTemperatureLabel();
            } else {
                colorStateList = null;
                colorStateListint = null;
            }
            // 0xae includes 0x20 as well. A change to enabled therefore re-reads the options and
            // value, so they can be resubmitted along with the picker's new visibility.
            if ((dirtyFlags & 0xaeL) != 0) {
                ObservableField<List<BigDecimal>> schedule_options;
                ObservableField<BigDecimal> schedule_value;
                if (schedule_ != null) {
                    // read Schedule.options
                    schedule_options = schedule_.getTemperatureOptions();
                    // read Schedule.value
                    schedule_value = schedule_.getTemperature();
                } else {
                    schedule_value = null;
                    schedule_options = null;
                }
                // Moves listeners 1 and 2 to the current control's fields; on a null control both
                // are unregistered.
                updateRegistration(1, schedule_options);
                updateRegistration(2, schedule_value);

                // read Schedule.options.get()
                schedule_optionsJavaUtilList = schedule_options != null ? schedule_options.get() : null;
                // read Schedule.value.get()
                if (schedule_value != null) {
                    schedule_valueJavaMathBigDecimal = schedule_value.get();
                } else {
                    schedule_valueJavaMathBigDecimal = null;
                }
            } else {
                schedule_valueJavaMathBigDecimal = null;
                schedule_optionsJavaUtilList = null;
            }
        } else {
            scheduleVisibleState = false;
            colorStateList = null;
            schedule_valueJavaMathBigDecimal = null;
            schedule_optionsJavaUtilList = null;
            colorStateListint = null;
        }

        boolean mboundView2Visible;
        boolean mboundView3Visible;
        // The enabled variable picks which view shows. True shows mboundView2 and hides the
        // picker; false or null does the reverse. mboundView2Visible also needs 0xa0, which is the
        // same mask under which it is applied.
        if ((dirtyFlags & 0xaeL) != 0) {
            boolean enabled_temp = ViewDataBinding.safeUnbox(enabled);
            mboundView2Visible = (dirtyFlags & 0xa0L) != 0 && enabled_temp;
            if (!enabled_temp) {
                mboundView3Visible = true;
            } else {
                mboundView3Visible = false;
            }
        } else {
            mboundView3Visible = false;
            mboundView2Visible = false;
        }

        // 0xe0 is 0x20 (enabled), 0x40 (power) and 0x80 (full refresh). The power state sets
        // branch bits 0x800/0x400 and 0x200/0x100 in the local copy. A null power counts as off.
        long powerDirtyFlags = dirtyFlags & 0xe0L;
        boolean powerPowerE_power;
        boolean powerOn;
        if (powerDirtyFlags != 0) {
            if (pow != null) {
                // read ViewModel.power.power
                powerPowerE_power = pow.power();
            } else {
                powerPowerE_power = false;
            }
            if (powerDirtyFlags != 0) {
                dirtyFlags |= powerPowerE_power ? 2048L : 1024L;
            }
            powerOn = ViewDataBinding.safeUnbox(powerPowerE_power);
            if ((dirtyFlags & 0xe0L) != 0) {
                dirtyFlags |= powerOn ? 512L : 256L;
            }
        } else {
            powerPowerE_power = false;
            powerOn = false;
        }

        boolean notEnabled;
        // 0xa00 is only present when power is on, so notEnabled is only computed then. Otherwise
        // it stays false.
        if ((dirtyFlags & 0xa00L) != 0) {
            notEnabled = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(enabled));
        } else {
            notEnabled = false;
        }

        long enabledDirtyFlags = dirtyFlags & 0xe0L;
        boolean childViewsCountPowerViewVisibleViewGoneGone;
        boolean childViewsCountEnabledViewVisibleViewGone1;
        // The label and picker are enabled only when power is on and enabled is false or null.
        // Example: power on with enabled null gives true; enabled true, or power off, gives false.
        if (enabledDirtyFlags != 0) {
            childViewsCountEnabledViewVisibleViewGone1 = powerOn ? notEnabled : false;
            childViewsCountPowerViewVisibleViewGoneGone = ViewDataBinding.safeUnbox(powerPowerE_power ? notEnabled : false);
        } else {
            childViewsCountPowerViewVisibleViewGoneGone = false;
            childViewsCountEnabledViewVisibleViewGone1 = false;
        }

        if ((dirtyFlags & 0x89L) != 0) {
            // Hides or shows the whole row from the control's visibility field.
            BindingAdapters.setVisible(mboundView0, scheduleVisibleState);
        }
        if (enabledDirtyFlags != 0) {
            mboundView1.setEnabled(childViewsCountPowerViewVisibleViewGoneGone);
            mboundView3.setEnabled(childViewsCountEnabledViewVisibleViewGone1);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // The label text, text colours and selection-callback binding only change with the
            // control itself (0x88). The callback binding receives the control even when it is
            // null.
            TextViewBindingAdapter.setText(mboundView1, colorStateListint);
            HorizontalBigDecimalPicker.setTextColors(mboundView3, colorStateList);
            HorizontalBigDecimalPicker.bindSelectedCallback(mboundView3, schedule_);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            BindingAdapters.setVisible(mboundView2, mboundView2Visible);
            BindingAdapters.setVisible(mboundView3, mboundView3Visible);
        }
        if ((dirtyFlags & 0xaeL) != 0) {
            // Passes the option list, the selected value and the picker's visibility together;
            // null lists or values are passed through unchanged.
            HorizontalBigDecimalPicker.submitValues(mboundView3, schedule_optionsJavaUtilList, schedule_valueJavaMathBigDecimal, mboundView3Visible);
        }
    }

    @Override
    public void setSchedule(TemperatureControl Schedule) {
        this.schedule = Schedule;
        synchronized (this) {
            // 0x8 re-reads everything that comes from the control and re-registers all three
            // observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setEnabled(Boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            // 0x20 reaches the view visibility (0xa0), the enabled states (0xe0) and the picker
            // values (0xae).
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setPower(State.Power Power) {
        this.power = Power;
        synchronized (this) {
            // 0x40 only affects the enabled state of the label and picker, through mask 0xe0.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setTemperature(State.Temperature Temperature) {
        // Only stores the value. No dirty bit, notification or rebind follows, and executeBindings
        // never reads it.
        this.temperature = Temperature;
    }
}
