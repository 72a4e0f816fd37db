/*
 * Connects a schedule-editing screen to three models using the Android data binding library. A
 * ScheduleEditState drives seven day buttons, three number pickers (AM/PM, hour, minute) and a
 * text field. A SelectThingsViewModel supplies the label's text, and an ActionListener receives
 * the label's click; three more buttons call preset methods on the repeat model. The setters and
 * the observed model fields OR bits into mDirtyFlags and request a rebind, and executeBindings
 * later snapshots and clears those bits, re-reads only the affected values, re-registers observers
 * in slots 0 to 11 and writes the views. Clicks, text edits and picker moves flow back into the
 * models through onClick, afterTextChanged and the three picker listener classes.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickListener;
import callback.TextWatcherCallback;
import app.schedule.select.SelectThingsViewModel;
import app.ui.binding.NumberPickerBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.shawnlin.numberpicker.NumberPicker;
import home.schedule2.ScheduleEditState;

/**
 * Binds three variables to one screen: a ScheduleEditState (repeat model), a SelectThingsViewModel
 * (title model) and an ActionListener (click model). The screen has a scroll view, ten buttons,
 * three number pickers, a label and a text field. Model fields are watched in local slots 0 to 11.
 * Each slot sets its own dirty bit, so executeBindings touches only the views whose inputs
 * changed.
 */
public class SettingsBinding extends RepeatingBinding implements ClickListener.ClickHandler, TextWatcherCallback.TextWatcherCallbackListener {


    /**
     * Both are null: the layout includes no other binding layouts, and no extra views are mapped
     * by id beyond those mapBindings collects.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-change bits, read and written under synchronized(this). The observed fields set 0x1
     * Wednesday, 0x2 am, 0x4 Saturday, 0x8 Tuesday, 0x10 title name, 0x20 Sunday, 0x40 Friday,
     * 0x80 Thursday, 0x100 Monday, 0x200 name, 0x400 hour and 0x800 minute. The three setters set
     * 0x1000, 0x2000 and 0x4000, and invalidateAll sets 0x8000. The starting value -1 sets every
     * bit until the constructor's invalidateAll replaces it with 0x8000.
     */
    private long mDirtyFlags = -1L;
    private final NestedScrollView scrollView;
    private final NumberPicker firstPicker;
    private final NumberPicker secondPicker;
    private final NumberPicker thirdPicker;
    private final TextView label;
    private final TextInputEditText inputField;
    /**
     * Each ClickListener is built with this binding as its handler and an index, and onClick
     * switches on that index. The numbering follows the callback, not the field order or the
     * button name: mClickCallback5 is attached to dayButton2 and toggles day 4.
     */
    private final android.view.View.OnClickListener mClickCallback10;
    private final android.view.View.OnClickListener mClickCallback6;
    private final android.view.View.OnClickListener mClickCallback1;
    private final android.view.View.OnClickListener mClickCallback11;
    private final android.view.View.OnClickListener mClickCallback7;
    private final android.view.View.OnClickListener mClickCallback4;
    private final TextViewBindingAdapter.AfterTextChanged mTextWatcher;
    private final android.view.View.OnClickListener mClickCallback8;
    private final android.view.View.OnClickListener mClickCallback3;
    private final android.view.View.OnClickListener mClickCallback9;
    private final android.view.View.OnClickListener mClickCallback5;
    private final android.view.View.OnClickListener mClickCallback2;
    /**
     * Reusable picker callbacks, created on first use in executeBindings and re-pointed at the
     * current repeat model each time it is set, so replacing the model does not allocate new
     * listeners.
     */
    private SettingsBinding.FirstPickerListener mFirstPickerListener;
    private SettingsBinding.SecondPickerListener mSecondPickerListener;
    private SettingsBinding.ThirdPickerListener mThirdPickerListener;

    /**
     * mapBindings walks the inflated layout and returns 16 views by binding position: 0 is the
     * scroll view, 1 to 10 the buttons, 11 to 13 the pickers, 14 the label and 15 the text field.
     * The private constructor casts them into fields.
     */
    public SettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The 12 passed to the superclass is the number of observer slots, matching localFieldId 0 to
     * 11 in onFieldChange. The ten buttons go to RepeatingBinding in the array order 10, 5, 1, 6,
     * 7, 4, 2, 3, 8, 9.
     */
    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            );
        // Clearing each tag removes the binding marker that mapBindings matched on when it located
        // the view.
        this.dayButton1.setTag(null);
        this.dayButton2.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.firstPicker = (com.shawnlin.numberpicker.NumberPicker) bindings[11];
        this.firstPicker.setTag(null);
        this.secondPicker = (com.shawnlin.numberpicker.NumberPicker) bindings[12];
        this.secondPicker.setTag(null);
        this.thirdPicker = (com.shawnlin.numberpicker.NumberPicker) bindings[13];
        this.thirdPicker.setTag(null);
        this.label = (android.widget.TextView) bindings[14];
        this.label.setTag(null);
        this.inputField = (com.google.android.material.textfield.TextInputEditText) bindings[15];
        this.inputField.setTag(null);
        this.dayButton3.setTag(null);
        this.dayButton4.setTag(null);
        this.dayButton5.setTag(null);
        this.dayButton6.setTag(null);
        this.dayButton7.setTag(null);
        this.dayButton8.setTag(null);
        this.dayButton9.setTag(null);
        this.dayButton10.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mClickCallback10 = new ClickListener(this, 10);
        mClickCallback6 = new ClickListener(this, 6);
        mClickCallback1 = new ClickListener(this, 1);
        mClickCallback11 = new ClickListener(this, 11);
        mClickCallback7 = new ClickListener(this, 7);
        mClickCallback4 = new ClickListener(this, 4);
        // Id 12 continues after the click indexes. afterTextChanged ignores it
        // because this is the only text watcher.
        mTextWatcher = new TextWatcherCallback(this, 12);
        mClickCallback8 = new ClickListener(this, 8);
        mClickCallback3 = new ClickListener(this, 3);
        mClickCallback9 = new ClickListener(this, 9);
        mClickCallback5 = new ClickListener(this, 5);
        mClickCallback2 = new ClickListener(this, 2);
        // Schedules the first full pass. Until it runs, the views hold their layout defaults and
        // no model observers are registered.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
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
        if (38 == variableId) {
            setViewModel((home.schedule2.ScheduleEditState) variable);
        }
        else if (30 == variableId) {
            setTitleModel((app.schedule.select.SelectThingsViewModel) variable);
        }
        else if (29 == variableId) {
            setClickModel((app.schedule.select.ActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable home.schedule2.ScheduleEditState RepeatModel) {
        this.viewModel = RepeatModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setTitleModel(@Nullable app.schedule.select.SelectThingsViewModel TitleModel) {
        this.titleModel = TitleModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setClickModel(@Nullable app.schedule.select.ActionListener ClickModel) {
        this.clickModel = ClickModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRepeatModelWednesday((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRepeatModelAm((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeRepeatModelSaturday((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeRepeatModelTuesday((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeTitleModelNameLiveData((MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeRepeatModelSunday((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeRepeatModelFriday((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeRepeatModelThursday((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeRepeatModelMonday((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeRepeatModelName((MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeRepeatModelHour((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeRepeatModelMinute((MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change an ObservableField reports from set, marks the
     * Wednesday bit. Any other id returns false and causes no rebind. Every handler below follows
     * the same rule with its own bit.
     */
    private boolean onChangeRepeatModelWednesday(androidx.databinding.ObservableField<java.lang.Boolean> SwitchModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * LiveData changes also arrive with fieldId 0, so an AM flag change sets 0x2, which the next
     * pass turns into picker value 1 or 2.
     */
    private boolean onChangeRepeatModelAm(MutableLiveData<java.lang.Boolean> ToggleModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepeatModelSaturday(androidx.databinding.ObservableField<java.lang.Boolean> SwitchModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepeatModelTuesday(androidx.databinding.ObservableField<java.lang.Boolean> SwitchModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The title name, bit 0x10, is the only observed field outside the repeat model. That is why
     * 0x9fef leaves this bit out and 0xa010 carries it.
     */
    private boolean onChangeTitleModelNameLiveData(MutableLiveData<java.lang.String> TitleModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepeatModelSunday(androidx.databinding.ObservableField<java.lang.Boolean> SwitchModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepeatModelFriday(androidx.databinding.ObservableField<java.lang.Boolean> SwitchModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepeatModelThursday(androidx.databinding.ObservableField<java.lang.Boolean> SwitchModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepeatModelMonday(androidx.databinding.ObservableField<java.lang.Boolean> SwitchModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepeatModelName(MutableLiveData<java.lang.String> SubtitleModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepeatModelHour(MutableLiveData<java.lang.Integer> CounterModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepeatModelMinute(MutableLiveData<java.lang.Integer> CounterModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int index, android.view.View view) {
        switch(index) {
            case 1: {
                boolean complex = viewModel != null;
                if (complex) {

                    // Index 1 is wired to dayButton3, whose styling follows the Monday field, so
                    // day 0 pairs with Monday. In the same way, index 7 on dayButton5 pairs day 6
                    // with Sunday.
                    viewModel.toggleDay(0);

                }
                break;
            }
            case 2: {
                boolean complex = viewModel != null;
                if (complex) {

                    viewModel.toggleDay(1);

                }
                break;
            }
            case 3: {
                boolean complex = viewModel != null;
                if (complex) {

                    viewModel.toggleDay(2);

                }
                break;
            }
            case 4: {
                boolean complex = viewModel != null;
                if (complex) {

                    viewModel.toggleDay(3);

                }
                break;
            }
            case 5: {
                boolean complex = viewModel != null;
                if (complex) {

                    viewModel.toggleDay(4);

                }
                break;
            }
            case 6: {
                boolean complex = viewModel != null;
                if (complex) {

                    viewModel.toggleDay(5);

                }
                break;
            }
            case 7: {
                boolean complex = viewModel != null;
                if (complex) {

                    viewModel.toggleDay(6);

                }
                break;
            }
            case 8: {
                boolean complex = viewModel != null;
                if (complex) {

                    // Indexes 8, 9 and 10 are wired to dayButton9, dayButton10 and dayButton1, the
                    // three buttons that receive no selected-state styling.
                    viewModel.selectWeekdays();

                }
                break;
            }
            case 9: {
                boolean complex = viewModel != null;
                if (complex) {

                    viewModel.selectWeekend();

                }
                break;
            }
            case 10: {
                boolean complex = viewModel != null;
                if (complex) {

                    viewModel.selectAllDays();

                }
                break;
            }
            case 11: {
                boolean complex = clickModel != null;
                if (complex) {

                    // Index 11 is wired to the label, not to a button, so tapping the title
                    // confirms through the click model.
                    clickModel.onConfirm();

                }
                break;
            }
        }
    }
    @Override
    public final void afterTextChanged(int textId, android.text.Editable text) {
        boolean complex = viewModel != null;
        if (complex) {

            viewModel.setNameText(text);

        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change reported while this pass runs
        // sets fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScheduleEditState repeatModel = viewModel;
        SelectThingsViewModel titleModel = this.titleModel;
        // These defaults are what the views receive when a model or field is null: null drawables,
        // colour 0, picker value 0 and null strings are written as they are.
        Drawable wednesdayDrawable = null;
        int wednesdayTextColor = 0;
        int periodValue = 0;
        Drawable saturdayDrawable = null;
        int saturdayTextColor = 0;
        Drawable tuesdayDrawable = null;
        int tuesdayTextColor = 0;
        SettingsBinding.FirstPickerListener repeatModelFirstPickerListener = null;
        SettingsBinding.SecondPickerListener repeatModelSecondPickerListener = null;
        SettingsBinding.ThirdPickerListener repeatModelThirdPickerListener = null;
        Drawable sundayDrawable = null;
        int sundayTextColor = 0;
        Drawable fridayDrawable = null;
        int fridayTextColor = 0;
        Drawable thursdayDrawable = null;
        int thursdayTextColor = 0;
        Drawable mondayDrawable = null;
        int mondayTextColor = 0;
        String repeatModelName = null;
        int repeatModelHour = 0;
        int repeatModelMinute = 0;
        String titleModelNameLiveDataGetValue = null;

        // 0x9fef combines 0x8000, 0x1000 and all repeat-model field bits (0xfef, bits 0 to 11
        // except 0x10). When none is set, the repeat model is not touched at all.
        if ((dirtyFlags & 0x9fefL) != 0) {
            // Every day block uses the mask 0x8000 | 0x1000 | its own bit, so it reruns on
            // invalidateAll, on a new repeat model or on its own field's change. The field is
            // fetched again because a new model brings a new ObservableField.
            if ((dirtyFlags & 0x9001L) != 0) {
                ObservableField<Boolean> repeatModelWednesday = null;
                if (repeatModel != null) {
                    repeatModelWednesday = repeatModel.getWednesday();
                }
                // Moves slot 0's observer to this field, dropping the one on the previous object;
                // a null field just empties the slot.
                updateRegistration(0, repeatModelWednesday);
                // safeUnbox turns a null field or null value into false, so an unset day is styled
                // as if it were false.
                boolean wednesdaySelected = ViewDataBinding.safeUnbox(repeatModelWednesday != null ? repeatModelWednesday.get() : null);
                if (repeatModel != null) {
                    // Colour and drawable both come from the model, so with no model the button
                    // gets colour 0 and a null background.
                    wednesdayTextColor = repeatModel.getTextColor(wednesdaySelected);
                    wednesdayDrawable = repeatModel.getToggleDrawable(wednesdaySelected);
                }
            }
            if ((dirtyFlags & 0x9002L) != 0) {
                LiveData<Boolean> repeatModelAm = null;
                if (repeatModel != null) {
                    repeatModelAm = repeatModel.getAm();
                }
                updateLiveDataRegistration(1, repeatModelAm);
                // A missing model or null value unboxes to false, so the AM/PM picker falls back
                // to 2.
                boolean am = ViewDataBinding.safeUnbox(repeatModelAm != null ? repeatModelAm.getValue() : null);
                if ((dirtyFlags & 0x9002L) != 0) {
                    dirtyFlags |= am ? 0x20000L : 0x10000L;
                }
                // 1 selects AM, 2 selects PM
                periodValue = am ? 1 : 2;
            }
            if ((dirtyFlags & 0x9004L) != 0) {
                ObservableField<Boolean> repeatModelSaturday = null;
                if (repeatModel != null) {
                    repeatModelSaturday = repeatModel.getSaturday();
                }
                updateRegistration(2, repeatModelSaturday);
                boolean saturdaySelected = ViewDataBinding.safeUnbox(repeatModelSaturday != null ? repeatModelSaturday.get() : null);
                if (repeatModel != null) {
                    saturdayDrawable = repeatModel.getToggleDrawable(saturdaySelected);
                    saturdayTextColor = repeatModel.getTextColor(saturdaySelected);
                }
            }
            if ((dirtyFlags & 0x9008L) != 0) {
                ObservableField<Boolean> repeatModelTuesday = null;
                if (repeatModel != null) {
                    repeatModelTuesday = repeatModel.getTuesday();
                }
                updateRegistration(3, repeatModelTuesday);
                boolean tuesdaySelected = ViewDataBinding.safeUnbox(repeatModelTuesday != null ? repeatModelTuesday.get() : null);
                if (repeatModel != null) {
                    tuesdayTextColor = repeatModel.getTextColor(tuesdaySelected);
                    tuesdayDrawable = repeatModel.getToggleDrawable(tuesdaySelected);
                }
            }
            // Only 0x8000 and 0x1000 matter here because the listeners depend on the model object,
            // not its fields. With a null model this block is skipped and the three locals stay
            // null.
            if ((dirtyFlags & 0x9000L) != 0 && repeatModel != null) {
                if (this.mFirstPickerListener == null) {
                    this.mFirstPickerListener = new FirstPickerListener();
                }
                // bind stores the model in the cached listener and returns that same instance, so
                // one object per picker stays attached across model changes.
                repeatModelFirstPickerListener = this.mFirstPickerListener.bind(repeatModel);
                if (this.mSecondPickerListener == null) {
                    this.mSecondPickerListener = new SecondPickerListener();
                }
                repeatModelSecondPickerListener = this.mSecondPickerListener.bind(repeatModel);
                if (this.mThirdPickerListener == null) {
                    this.mThirdPickerListener = new ThirdPickerListener();
                }
                repeatModelThirdPickerListener = this.mThirdPickerListener.bind(repeatModel);
            }
            if ((dirtyFlags & 0x9020L) != 0) {
                ObservableField<Boolean> repeatModelSunday = null;
                if (repeatModel != null) {
                    repeatModelSunday = repeatModel.getSunday();
                }
                updateRegistration(5, repeatModelSunday);
                boolean sundaySelected = ViewDataBinding.safeUnbox(repeatModelSunday != null ? repeatModelSunday.get() : null);
                if (repeatModel != null) {
                    sundayDrawable = repeatModel.getToggleDrawable(sundaySelected);
                    sundayTextColor = repeatModel.getTextColor(sundaySelected);
                }
            }
            if ((dirtyFlags & 0x9040L) != 0) {
                ObservableField<Boolean> repeatModelFriday = null;
                if (repeatModel != null) {
                    repeatModelFriday = repeatModel.getFriday();
                }
                updateRegistration(6, repeatModelFriday);
                boolean fridaySelected = ViewDataBinding.safeUnbox(repeatModelFriday != null ? repeatModelFriday.get() : null);
                if (repeatModel != null) {
                    fridayTextColor = repeatModel.getTextColor(fridaySelected);
                    fridayDrawable = repeatModel.getToggleDrawable(fridaySelected);
                }
            }
            if ((dirtyFlags & 0x9080L) != 0) {
                ObservableField<Boolean> repeatModelThursday = null;
                if (repeatModel != null) {
                    repeatModelThursday = repeatModel.getThursday();
                }
                updateRegistration(7, repeatModelThursday);
                boolean thursdaySelected = ViewDataBinding.safeUnbox(repeatModelThursday != null ? repeatModelThursday.get() : null);
                if (repeatModel != null) {
                    thursdayTextColor = repeatModel.getTextColor(thursdaySelected);
                    thursdayDrawable = repeatModel.getToggleDrawable(thursdaySelected);
                }
            }
            if ((dirtyFlags & 0x9100L) != 0) {
                ObservableField<Boolean> repeatModelMonday = null;
                if (repeatModel != null) {
                    repeatModelMonday = repeatModel.getMonday();
                }
                updateRegistration(8, repeatModelMonday);
                boolean mondaySelected = ViewDataBinding.safeUnbox(repeatModelMonday != null ? repeatModelMonday.get() : null);
                if (repeatModel != null) {
                    mondayDrawable = repeatModel.getToggleDrawable(mondaySelected);
                    mondayTextColor = repeatModel.getTextColor(mondaySelected);
                }
            }
            if ((dirtyFlags & 0x9200L) != 0) {
                LiveData<String> repeatModelNameLiveData = null;
                if (repeatModel != null) {
                    repeatModelNameLiveData = repeatModel.getName();
                }
                updateLiveDataRegistration(9, repeatModelNameLiveData);
                // A missing model or LiveData leaves the name null, and a LiveData that holds no
                // value also yields null from getValue.
                if (repeatModelNameLiveData != null) {
                    repeatModelName = repeatModelNameLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x9400L) != 0) {
                LiveData<Integer> repeatModelHourLiveData = null;
                if (repeatModel != null) {
                    repeatModelHourLiveData = repeatModel.getHour();
                }
                updateLiveDataRegistration(10, repeatModelHourLiveData);
                // A missing hour LiveData or value unboxes to 0; the minute block below does the
                // same.
                repeatModelHour = ViewDataBinding.safeUnbox(repeatModelHourLiveData != null ? repeatModelHourLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x9800L) != 0) {
                LiveData<Integer> repeatModelMinuteLiveData = null;
                if (repeatModel != null) {
                    repeatModelMinuteLiveData = repeatModel.getMinute();
                }
                updateLiveDataRegistration(11, repeatModelMinuteLiveData);
                repeatModelMinute = ViewDataBinding.safeUnbox(repeatModelMinuteLiveData != null ? repeatModelMinuteLiveData.getValue() : null);
            }
        }
        // 0xa010 combines 0x8000, 0x2000 from setTitleModel and 0x10 from the title-name slot, so
        // only these three refresh the label.
        if ((dirtyFlags & 0xa010L) != 0) {
            LiveData<String> titleModelNameLiveData = null;
            if (titleModel != null) {
                titleModelNameLiveData = titleModel.getNameLiveData();
            }
            updateLiveDataRegistration(4, titleModelNameLiveData);
            if (titleModelNameLiveData != null) {
                titleModelNameLiveDataGetValue = titleModelNameLiveData.getValue();
            }
        }
        // one-time setup after invalidateAll()
        if ((dirtyFlags & 0x8000L) != 0) {
                // Pairs each view with a callback index; for example, dayButton2 takes index 5,
                // which toggles day 4 and matches its Friday styling. The callbacks are final
                // fields, so this wiring is not repeated on later passes.
                this.dayButton1.setOnClickListener(mClickCallback10);
                this.dayButton2.setOnClickListener(mClickCallback5);
                // AM/PM labels are switched on once; the values 1 and 2 are written later by
                // setPickerValue.
                NumberPickerBindings.setAmPmLabels(this.firstPicker, true);
                this.label.setOnClickListener(mClickCallback11);
                // Only the after-change hook is installed; the before-change, on-change and
                // attribute-changed arguments are null.
                TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, mTextWatcher, null);
                this.dayButton3.setOnClickListener(mClickCallback1);
                this.dayButton4.setOnClickListener(mClickCallback6);
                this.dayButton5.setOnClickListener(mClickCallback7);
                this.dayButton6.setOnClickListener(mClickCallback4);
                this.dayButton7.setOnClickListener(mClickCallback2);
                this.dayButton8.setOnClickListener(mClickCallback3);
                this.dayButton9.setOnClickListener(mClickCallback8);
                this.dayButton10.setOnClickListener(mClickCallback9);
        }

        // dayButton2 shows Friday. Its drawable and colour are written together under the same
        // mask that computed them.
        if ((dirtyFlags & 0x9040L) != 0) {
                ViewBindingAdapter.setBackground(this.dayButton2, fridayDrawable);
                this.dayButton2.setTextColor(fridayTextColor);
        }
        // With a null model the three listener locals are still null here, so null is passed to
        // each picker.
        if ((dirtyFlags & 0x9000L) != 0) {
                NumberPickerBindings.setOnValueChange(this.firstPicker, repeatModelFirstPickerListener);
                NumberPickerBindings.setOnValueChange(this.secondPicker, repeatModelSecondPickerListener);
                NumberPickerBindings.setOnValueChange(this.thirdPicker, repeatModelThirdPickerListener);
        }
        if ((dirtyFlags & 0x9002L) != 0) {
                // Written on an am change, a model replacement or invalidateAll; the hour and
                // minute pickers follow the same rule with bits 0x400 and 0x800.
                NumberPickerBindings.setPickerValue(this.firstPicker, periodValue);
        }
        if ((dirtyFlags & 0x9400L) != 0) {
                NumberPickerBindings.setPickerValue(this.secondPicker, repeatModelHour);
        }
        if ((dirtyFlags & 0x9800L) != 0) {
                NumberPickerBindings.setPickerValue(this.thirdPicker, repeatModelMinute);
        }
        // The label shows the title model's name and also carries the confirm click wired earlier.
        if ((dirtyFlags & 0xa010L) != 0) {
                TextViewBindingAdapter.setText(this.label, titleModelNameLiveDataGetValue);
        }
        if ((dirtyFlags & 0x9200L) != 0) {
                // The text field shows the repeat model's name and sends edits back through
                // afterTextChanged, so it both reads and writes that model.
                TextViewBindingAdapter.setText(this.inputField, repeatModelName);
        }
        // Style targets by field: Monday on dayButton3, Saturday on dayButton4, Sunday on
        // dayButton5, Thursday on dayButton6, Tuesday on dayButton7 and Wednesday on dayButton8.
        // Each button's click index toggles the same day.
        if ((dirtyFlags & 0x9100L) != 0) {
                ViewBindingAdapter.setBackground(this.dayButton3, mondayDrawable);
                this.dayButton3.setTextColor(mondayTextColor);
        }
        if ((dirtyFlags & 0x9004L) != 0) {
                ViewBindingAdapter.setBackground(this.dayButton4, saturdayDrawable);
                this.dayButton4.setTextColor(saturdayTextColor);
        }
        if ((dirtyFlags & 0x9020L) != 0) {
                ViewBindingAdapter.setBackground(this.dayButton5, sundayDrawable);
                this.dayButton5.setTextColor(sundayTextColor);
        }
        if ((dirtyFlags & 0x9080L) != 0) {
                ViewBindingAdapter.setBackground(this.dayButton6, thursdayDrawable);
                this.dayButton6.setTextColor(thursdayTextColor);
        }
        if ((dirtyFlags & 0x9008L) != 0) {
                ViewBindingAdapter.setBackground(this.dayButton7, tuesdayDrawable);
                this.dayButton7.setTextColor(tuesdayTextColor);
        }
        if ((dirtyFlags & 0x9001L) != 0) {
                ViewBindingAdapter.setBackground(this.dayButton8, wednesdayDrawable);
                this.dayButton8.setTextColor(wednesdayTextColor);
        }
    }
    // Listener Stub Implementations
    public static class FirstPickerListener implements app.ui.binding.NumberPickerBindings.ValueChangeCallback {
        /**
         * Set by bind. onValueChanged reads it without a null check; the listener is passed to a
         * picker only when bind received a non-null model.
         */
        private home.schedule2.ScheduleEditState value;
        @Override
        public void onValueChanged(int newVal) {
            this.value.setPeriod(newVal);
        }
        /**
         * Returns null for a null model so the caller attaches nothing; otherwise returns this
         * same instance.
         */
        public app.home.binding.SettingsBinding.FirstPickerListener bind(home.schedule2.ScheduleEditState value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same shape as FirstPickerListener, but sends the second picker's value to setHour.
     */
    public static class SecondPickerListener implements app.ui.binding.NumberPickerBindings.ValueChangeCallback {
        private home.schedule2.ScheduleEditState value;
        @Override
        public void onValueChanged(int newVal) {
            this.value.setHour(newVal);
        }
        public app.home.binding.SettingsBinding.SecondPickerListener bind(home.schedule2.ScheduleEditState value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same shape again, sending the third picker's value to setMinute.
     */
    public static class ThirdPickerListener implements app.ui.binding.NumberPickerBindings.ValueChangeCallback {
        private home.schedule2.ScheduleEditState value;
        @Override
        public void onValueChanged(int newVal) {
            this.value.setMinute(newVal);
        }
        public app.home.binding.SettingsBinding.ThirdPickerListener bind(home.schedule2.ScheduleEditState value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

}
