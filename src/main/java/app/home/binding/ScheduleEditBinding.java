/*
 * Binds one schedule row to a TimerViewModel and forwards the row's switch and click events. Each
 * of the model's eight observable fields owns a registration slot and a dirty bit: slot n sets bit
 * 1 << n, so the bits run from 1 to 128. A new timer model sets 256, a new schedule handler sets
 * 512 and a full rebind sets 1024. Setters and callbacks only set bits under the lock and request
 * a rebind. executeBindings takes and clears the bits, re-reads just the fields they select, and
 * then pushes those values into the views. The schedule handler is read only when the row is
 * clicked.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.mode2.BaseScheduleViewModel;
import app.mode2.ScheduleActionListener;
import app.mode2.TimerViewModel;
import app.ui.binding.BindingAdapters;
import callback.CheckedChangeListener;
import callback.ClickListener;
import com.kakao.i.home.R;
import com.kakao.i.home.data.entity.Schedule;

public class ScheduleEditBinding extends ItemTotalTimerBinding implements ClickListener.ClickHandler, CheckedChangeListener.CheckedChangeHandler {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Holds the untagged guideline's id, so mapBindings puts it at slot 9 of the ten-slot array;
     * the tagged views fill slots 0 to 8.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    private final CompoundButton.OnCheckedChangeListener checkedListener;
    private final View.OnClickListener clickListener;
    private long dirtyFlags;
    private final View dividerView;
    private final ConstraintLayout rootLayout;

    static {
        VIEW_IDS.put(R.id.guideline, 9);
    }

    public ScheduleEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    private ScheduleEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot count 8 reserves one registration for each observed field of the timer model; the
        // view casts take their slots from the same array.
        super(bindingComponent, root, 8, (TextView) bindings[2], (CheckBox) bindings[1], (SwitchCompat) bindings[7], (TextView) bindings[6], (Guideline) bindings[9], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        this.titleView.setTag(null);
        this.enabledCheckBox.setTag(null);
        this.enabledSwitch.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[8];
        this.dividerView.setTag(null);
        this.hourView.setTag(null);
        this.minuteView.setTag(null);
        this.secondView.setTag(null);
        setRootTag(root);
        // Both listener objects call back into this binding's onClick and onCheckedChanged;
        // neither handler reads their source ids 1 and 2.
        this.clickListener = new ClickListener(this, 1);
        this.checkedListener = new CheckedChangeListener(this, 2);
        // Leaves only bit 1024 set, so the first pass reads every field and also attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1024;
        }
        requestRebind();
    }

    /**
     * Each slot index matches the one passed to updateRegistration in executeBindings. For
     * example, slot 0 holds the field from getBusy(), slot 2 the one from getSchedule() and slot 7
     * the one from getLoading().
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSwitchChecked((ObservableField) object, fieldId);
            case 1:
                return onChangeScheduleName((ObservableField) object, fieldId);
            case 2:
                return onChangeSchedule((ObservableField) object, fieldId);
            case 3:
                return onChangeCheckboxChecked((ObservableField) object, fieldId);
            case 4:
                return onChangeDescription((ObservableField) object, fieldId);
            case 5:
                return onChangeSubtitle((ObservableField) object, fieldId);
            case 6:
                return onChangeFooterText((ObservableField) object, fieldId);
            case 7:
                return onChangeLoading((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSwitchChecked(ObservableField<Boolean> switchChecked, int fieldId) {
        // As with every slot handler below, only field id 0 sets the bit; other ids return false
        // and schedule nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeScheduleName(ObservableField<String> scheduleName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSchedule(ObservableField<Schedule> schedule, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeCheckboxChecked(ObservableField<Boolean> checkboxChecked, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeDescription(ObservableField<String> description, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeFooterText(ObservableField<String> footerText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeLoading(ObservableField<Boolean> loading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    public void setScheduleHandler(ScheduleActionListener scheduleHandler) {
        // Sets bit 512, which no mask in executeBindings includes, so no view changes; the handler
        // is consulted only in onClick.
        this.viewModel = scheduleHandler;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setAlarmHandler(TimerViewModel alarmHandler) {
        // Bit 256 is part of every field mask, so a new timer model re-reads and re-registers all
        // eight fields.
        this.timerViewModel = alarmHandler;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean model1BusyJava;
        boolean notBusy;
        String subtitleTextJava;
        String footerTextJava;
        long dirtyFlags;
        String hourViewJava;
        String minuteViewJava;
        String titleViewJava;
        boolean schedule1Enabled;
        boolean checkboxCheckedJava;
        boolean loadingJava;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TimerViewModel timerViewModel = this.timerViewModel;
        // 1535 is 1024 | 256 | 255, so any field bit, a new timer model or a full rebind enters
        // this block. When only 512 is set, every value takes its false or null default and no
        // view-writing branch below runs.
        if ((1535 & dirtyFlags) != 0) {
            // Each inner mask is 1280 plus one field bit. For example, 1281 = 1024 + 256 + 1
            // re-reads the busy flag, and flags of 4 re-read only the schedule.
            if ((dirtyFlags & 1281) != 0) {
                ObservableField<Boolean> model1Busy2 = timerViewModel != null ? timerViewModel.getBusy() : null;
                updateRegistration(0, model1Busy2);
                // safeUnbox turns a missing or null Boolean into false, so with no model the busy
                // value is false and notBusy is true.
                model1BusyJava = ViewDataBinding.safeUnbox(model1Busy2 != null ? model1Busy2.get() : null);
                notBusy = !model1BusyJava;
            } else {
                model1BusyJava = notBusy = false;
            }
            if ((dirtyFlags & 1282) != 0) {
                ObservableField<String> schedule2TotalText = timerViewModel != null ? timerViewModel.getSummary() : null;
                updateRegistration(1, schedule2TotalText);
                titleViewJava = schedule2TotalText != null ? schedule2TotalText.get() : null;
            } else {
                titleViewJava = null;
            }
            if ((dirtyFlags & 1284) != 0) {
                ObservableField<Schedule> schedule = timerViewModel != null ? timerViewModel.getSchedule() : null;
                updateRegistration(2, schedule);
                Schedule scheduleJava = schedule != null ? schedule.get() : null;
                boolean scheduleEnabled;
                // A null schedule leaves the name null and enabled false. The views below then
                // become disabled and the switch unchecked.
                if (scheduleJava != null) {
                    hourViewJava = scheduleJava.getName();
                    scheduleEnabled = scheduleJava.getEnabled();
                } else {
                    scheduleEnabled = false;
                    hourViewJava = null;
                }
                schedule1Enabled = ViewDataBinding.safeUnbox(scheduleEnabled);
            } else {
                schedule1Enabled = false;
                hourViewJava = null;
            }
            if ((dirtyFlags & 1288) != 0) {
                ObservableField<Boolean> schedule3CheckboxChecked = timerViewModel != null ? timerViewModel.getEnabled() : null;
                updateRegistration(3, schedule3CheckboxChecked);
                checkboxCheckedJava = ViewDataBinding.safeUnbox(schedule3CheckboxChecked != null ? schedule3CheckboxChecked.get() : null);
            } else {
                checkboxCheckedJava=false;
            }
            if ((dirtyFlags & 1296) != 0) {
                ObservableField<String> schedule4Description = timerViewModel != null ? timerViewModel.getLabel() : null;
                updateRegistration(4, schedule4Description);
                subtitleTextJava = schedule4Description != null ? schedule4Description.get() : null;
            } else {
                subtitleTextJava = null;
            }
            if ((dirtyFlags & 1312) != 0) {
                ObservableField<String> scheduleSubtitle = timerViewModel != null ? timerViewModel.getStatus() : null;
                updateRegistration(5, scheduleSubtitle);
                minuteViewJava = scheduleSubtitle != null ? scheduleSubtitle.get() : null;
            } else {
                minuteViewJava = null;
            }
            if ((dirtyFlags & 1344) != 0) {
                ObservableField<String> scheduleFooterText = timerViewModel != null ? timerViewModel.getRemainingText() : null;
                updateRegistration(6, scheduleFooterText);
                footerTextJava = scheduleFooterText != null ? scheduleFooterText.get() : null;
            } else {
                footerTextJava = null;
            }
            if ((dirtyFlags & 1408) != 0) {
                ObservableField<Boolean> schedule5Loading = timerViewModel != null ? timerViewModel.getLoading() : null;
                updateRegistration(7, schedule5Loading);
                // The loading value is negated here, so loadingJava is true while nothing is
                // loading. With no model, safeUnbox gives false and the result is true.
                loadingJava = !ViewDataBinding.safeUnbox(schedule5Loading != null ? schedule5Loading.get() : null);
            } else {
                loadingJava = false;
            }
        } else {
            model1BusyJava = false;
            notBusy = false;
            schedule1Enabled = false;
            titleViewJava = null;
            checkboxCheckedJava = false;
            subtitleTextJava = null;
            hourViewJava = null;
            minuteViewJava = null;
            footerTextJava = null;
            loadingJava = false;
        }
        // The schedule's enabled value sets the enabled state of five views and the checked state
        // of the switch, and the schedule's name goes into hourView.
        if ((dirtyFlags & 1284) != 0) {
            this.titleView.setEnabled(schedule1Enabled);
            CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, schedule1Enabled);
            this.subtitleView.setEnabled(schedule1Enabled);
            this.hourView.setEnabled(schedule1Enabled);
            TextViewBindingAdapter.setText(this.hourView, hourViewJava);
            this.minuteView.setEnabled(schedule1Enabled);
            this.secondView.setEnabled(schedule1Enabled);
        }
        if ((dirtyFlags & 1282) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleViewJava);
        }
        if ((dirtyFlags & 1288) != 0) {
            // The checkbox is checked from the slot-3 field. That field is separate from the
            // schedule's own enabled value, which drives the switch above.
            CompoundButtonBindingAdapter.setChecked(this.enabledCheckBox, checkboxCheckedJava);
        }
        // The checkbox stays active only while the model is not busy. The switch and the row
        // receive the busy value itself.
        if ((dirtyFlags & 1281) != 0) {
            BindingAdapters.setActive(this.enabledCheckBox, notBusy);
            BindingAdapters.setActive(this.enabledSwitch, model1BusyJava);
            this.rootLayout.setEnabled(model1BusyJava);
        }
        if ((dirtyFlags & 1024) != 0) {
            // Listeners are attached only on a full rebind; the listener objects are final, and
            // the handlers read the current models when an event fires.
            CompoundButtonBindingAdapter.setListeners(this.enabledSwitch, this.checkedListener, null);
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 1344) != 0) {
            // subtitleView shows the remaining-text field, minuteView the status field and
            // secondView the label field, each read in its own branch above.
            TextViewBindingAdapter.setText(this.subtitleView, footerTextJava);
        }
        if ((dirtyFlags & 1408) != 0) {
            // Because of the negation above, the divider is active exactly while the loading field
            // is not true.
            BindingAdapters.setActive(this.dividerView, loadingJava);
        }
        if ((dirtyFlags & 1312) != 0) {
            TextViewBindingAdapter.setText(this.minuteView, minuteViewJava);
        }
        if ((dirtyFlags & 1296) != 0) {
            TextViewBindingAdapter.setText(this.secondView, subtitleTextJava);
        }
    }

    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton view, boolean isChecked) {
        boolean temp = false;
        BaseScheduleViewModel timerViewModel = this.timerViewModel;
        if (timerViewModel != null) {
            temp = true;
        }
        if (temp) {
            timerViewModel.onToggle(view, isChecked);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Needs both the schedule handler and the timer model; if either is missing, the click is
        // dropped.
        BaseScheduleViewModel timerViewModel = this.timerViewModel;
        ScheduleActionListener viewModel = this.viewModel;
        boolean temp = viewModel != null;
        if (temp) {
            temp = timerViewModel != null;
        }
        if (temp) {
            ObservableField<Schedule> schedule = timerViewModel.getSchedule();
            if (schedule != null) {
                temp = true;
            } else {
                temp = false;
            }
            if (temp) {
                // The schedule's current value is passed on as read, so a field that holds null
                // sends null to onScheduleEdit.
                viewModel.onScheduleEdit(schedule.get());
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 38 selects the timer model and id 37 the schedule handler, matching the ids the
        // setters pass to notifyPropertyChanged. Other ids return false, and a value of the wrong
        // type fails its cast.
        if (38 == variableId) {
            setAlarmHandler((TimerViewModel) variable);
        } else if (37 != variableId) {
            return false;
        } else {
            setScheduleHandler((ScheduleActionListener) variable);
        }
        return true;
    }
}
