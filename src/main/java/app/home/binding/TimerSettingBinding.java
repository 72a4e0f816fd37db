/*
 * Binds a duration-picker screen with an hour picker, a minute picker, a title showing the stop
 * model's name and a name input tied to the timer model. Setters and LiveData callbacks only OR
 * bits into dirtyFlags and request a rebind. executeBindings snapshots and clears those bits,
 * re-reads only the LiveData whose bits are set, and pushes the values to the views. Input flows
 * back the other way: picker changes reach setHours and setMinutes through cached listener
 * objects, name edits reach setNameText, and title clicks call the start model's onConfirm.
 */
package app.home.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.shawnlin.numberpicker.NumberPicker;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.schedule.select.ActionListener;
import app.schedule.select.SelectThingsViewModel;
import app.ui.binding.NumberPickerBindings;
import callback.ClickListener;
import callback.TextWatcherCallback;
import timer.DurationPickerContract;

public class TimerSettingBinding extends FragmentTimerBinding implements ClickListener.ClickHandler, TextWatcherCallback.TextWatcherCallbackListener {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_INTS = null;
    /**
     * Bits: 0x1 hour, 0x2 minute, 0x4 timer name, 0x8 stop name, 0x10 start model set, 0x20 stop
     * model set, 0x40 timer model set, 0x80 full invalidate. Starting at -1 sets every bit.
     */
    private long dirtyFlags = -1;
    private final NestedScrollView scrollView;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final TextView titleText;
    private final TextInputEditText nameInput;
    /**
     * Both are created once in the constructor and attached only when the 0x80 bit is set.
     */
    private final View.OnClickListener clickListener;
    private final TextViewBindingAdapter.AfterTextChanged textWatcher;
    /**
     * Cached so that executeBindings creates each listener at most once and afterwards only
     * repoints it at the current timer model.
     */
    private HourPickerListener hourListener;
    private IntervalPickerListener intervalListener;

    public TimerSettingBinding(DataBindingComponent bindingComponent, View root) {
        // Five view slots are mapped (scroll view, two pickers, title, name input). The private
        // constructor separately declares four observable slots, ids 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_INTS));
    }

    /**
     * Local field 3 is stopViewModel's nameLiveData, so this sets 0x8, which updates the title
     * text.
     */
    private boolean onChangeName(MutableLiveData<String> callbackRegistrable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 is timerViewModel's hour LiveData. Bit 0x1 makes the next pass update only the
     * hour picker's value.
     */
    private boolean onChangeHour(MutableLiveData<Integer> callbackRegistrable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1 is timerViewModel's minute LiveData. Bit 0x2 makes the next pass update only
     * the minute picker's value.
     */
    private boolean onChangeMinute(MutableLiveData<Integer> callbackRegistrable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2 is timerViewModel's name LiveData, so this sets 0x4, which updates the name
     * input.
     */
    private boolean onChangeTitle(MutableLiveData<String> callbackRegistrable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setStopViewModel(SelectThingsViewModel ViewModel) {
        this.stopViewModel = ViewModel;
        synchronized (this) {
            // 0x20 is part of mask 0xa8, so a new stop model gets its name re-read and
            // re-registered on the next pass.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setTimerViewModel(DurationPickerContract ViewModel) {
        this.timerViewModel = ViewModel;
        synchronized (this) {
            // 0x40 is in every timer mask (0xc7, 0xc1, 0xc2, 0xc4, 0xc0), so a new timer model
            // re-reads all three LiveData and rebuilds both listeners. 0x40 & 0xa8 is zero, so the
            // title is left alone.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x80 belongs to every mask. That single bit
            // forces every branch, including the one that attaches the click listener and text
            // watcher.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the registration calls in executeBindings: 0 hour, 1 minute, 2 timer name,
        // 3 stop name.
        switch (localFieldId) {
            case 0 :
                return onChangeHour((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeMinute((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void afterTextChanged(int status, Editable s) {
        // localize variables for thread safety
        // timerViewModel
        final DurationPickerContract ThingSelectionModel = timerViewModel;
        // timerViewModel != null
        final boolean ThingSelectionModelJavaLangObjectNull = (ThingSelectionModel) != (null);


        // With no timer model the edit is dropped; status is not read.
        if (ThingSelectionModelJavaLangObjectNull) {
            ThingSelectionModel.setNameText(s);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // startViewModel
        final ActionListener viewModelRepeatingModel = startViewModel;
        // startViewModel != null
        final boolean viewModelRepeatingModelJavaLangObjectNull = (viewModelRepeatingModel) != (null);


        // sourceId is not read, so every click routed here confirms. With no start model, nothing
        // happens.
        if (viewModelRepeatingModelJavaLangObjectNull) {
            viewModelRepeatingModel.onConfirm();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These ids match the notifyPropertyChanged calls in the setters: 29 start, 30 stop, 38
        // timer.
        if (29 == variableId) {
            setStartViewModel((ActionListener) variable);
        } else if (30 == variableId) {
            setStopViewModel((SelectThingsViewModel) variable);
        } else if (38 == variableId) {
            setTimerViewModel((DurationPickerContract) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock means changes that arrive during this pass set
            // fresh bits for the next one.
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // stopViewModel
        final SelectThingsViewModel StopModel = stopViewModel;
        // stopViewModel.nameLiveData
        LiveData<String> StopModelNameLiveData = null;
        // timerViewModel.minute
        LiveData<Integer> IntervalLiveData = null;
        // timerViewModel.hour
        LiveData<Integer> HourLiveData = null;
        // timerViewModel
        final DurationPickerContract TimerModel = timerViewModel;
        // timerViewModel.minute.getValue()
        Integer IntervalLiveDataE = null;
        // timerViewModel.hour.getValue()
        Integer HourLiveDataE = null;
        // timerViewModel.name
        LiveData<String> TimerModelNameLiveData = null;
        HourPickerListener timerViewModelHourListener = null;
        int timerViewModelHourValue = 0;
        IntervalPickerListener timerViewModelIntervalListener = null;
        int timerViewModelIntervalValue = 0;

        String StopModelNameLiveDataValue = null;
        String TimerModelNameLiveDataValue = null;

        // Mask 0xa8 is full invalidate, stop model set or stop name changed. Registration runs
        // even when the LiveData is null, which detaches the watch from the previous stop model's
        // LiveData.
        if ((dirtyFlags & 0xa8L) != 0) {

                if (StopModel != null) {
                    // read stopViewModel.nameLiveData
                    StopModelNameLiveData = StopModel.getNameLiveData();
                }
            updateLiveDataRegistration(3, StopModelNameLiveData);


            if (StopModelNameLiveData != null) {
                // read stopViewModel.nameLiveData.getValue()
                StopModelNameLiveDataValue = StopModelNameLiveData.getValue();
            }
        }
        // Mask 0xc7 gathers every timer-related bit, and each inner mask narrows it to one
        // LiveData. For example, an hour change sets only 0x1: 0xc1 matches while 0xc2, 0xc4 and
        // 0xc0 do not, so only the hour value is refreshed.
        if ((dirtyFlags & 0xc7L) != 0) {

            if ((dirtyFlags & 0xc2L) != 0) {
                if (TimerModel != null) {
                    // read timerViewModel.minute
                    IntervalLiveData = TimerModel.getMinutes();
                }
                updateLiveDataRegistration(1, IntervalLiveData);


                // If the LiveData or its value is null, safeUnbox yields 0, so the minute picker
                // is set to 0 rather than failing.
                if (IntervalLiveData != null) {
                    // read timerViewModel.minute.getValue()
                    IntervalLiveDataE = IntervalLiveData.getValue();
                }
                // read ViewDataBinding.safeUnbox(timerViewModel.minute.getValue())
                timerViewModelIntervalValue = ViewDataBinding.safeUnbox(IntervalLiveDataE);
            }

            if ((dirtyFlags & 0xc1L) != 0) {
                if (TimerModel != null) {
                    // read timerViewModel.hour
                    HourLiveData = TimerModel.getHours();
                }
                // Hours are registered as local field 0, which routes their changes to
                // onChangeHour.
                updateLiveDataRegistration(0, HourLiveData);


                // If the LiveData or its value is null, safeUnbox yields 0, so the hour picker is
                // set to 0.
                if (HourLiveData != null) {
                    // read timerViewModel.hour.getValue()
                    HourLiveDataE = HourLiveData.getValue();
                }
                // read ViewDataBinding.safeUnbox(timerViewModel.hour.getValue())
                timerViewModelHourValue = ViewDataBinding.safeUnbox(HourLiveDataE);
            }

            if ((dirtyFlags & 0xc4L) != 0) {
                if (TimerModel != null) {
                    // read timerViewModel.name
                    TimerModelNameLiveData = TimerModel.getName();
                }
                // Registered as local field 2, whose changes set 0x4 and refresh the name input.
                updateLiveDataRegistration(2, TimerModelNameLiveData);


                if (TimerModelNameLiveData != null) {
                    // read timerViewModel.name.getValue()
                    TimerModelNameLiveDataValue = TimerModelNameLiveData.getValue();
                }
            }

            // Listeners depend only on which timer model is set, so they are rebuilt only for the
            // 0xc0 bits. With a null model both become null and the pickers lose their callbacks.
            // Otherwise the cached object is created on first use and pointed at the current
            // model.
            if ((dirtyFlags & 0xc0L) != 0) {
                // read (timerViewModel != null) ? timerViewModelHourListener : null
                timerViewModelHourListener = ((TimerModel) != (null)) ? (hourListener == null ? (hourListener = new HourPickerListener()) : hourListener).setViewModel(TimerModel) : null;
                // read (timerViewModel != null) ? timerViewModelIntervalListener : null
                timerViewModelIntervalListener = ((TimerModel) != (null)) ? (intervalListener == null ? (intervalListener = new IntervalPickerListener()) : intervalListener).setViewModel(TimerModel) : null;
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            NumberPickerBindings.setOnValueChange(this.hourPicker, timerViewModelHourListener);
            NumberPickerBindings.setOnValueChange(this.minutePicker, timerViewModelIntervalListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            NumberPickerBindings.setPickerValue(this.hourPicker, timerViewModelHourValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            NumberPickerBindings.setPickerValue(this.minutePicker, timerViewModelIntervalValue);
        }
        // Only the 0x80 bit reaches this branch, and that bit is set by invalidateAll, which the
        // constructor calls.
        if ((dirtyFlags & 0x80L) != 0) {

            this.titleText.setOnClickListener(clickListener);
            // Only the after-text-changed hook is filled; the before-change, on-change and
            // attr-changed slots are null.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, textWatcher, null);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, StopModelNameLiveDataValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.nameInput, TimerModelNameLiveDataValue);
        }
    }

    @Override
    public void setStartViewModel(ActionListener ViewModel) {
        // 0x10 appears in no mask tested by executeBindings. onClick reads startViewModel at click
        // time, so a new start model takes effect without rebinding any view.
        this.startViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Forwards picker value changes to the timer model's setHours. The outer binding keeps one
     * instance and repoints it on rebinding.
     */
    public static class HourPickerListener implements NumberPickerBindings.ValueChangeCallback {
        private DurationPickerContract viewModel;
        @Override
        public void onValueChanged(int value) {
            this.viewModel.setHours(value);
        }

        public HourPickerListener setViewModel(DurationPickerContract viewModel) {
            this.viewModel = viewModel;
            // Returning this lets executeBindings create, repoint and attach the listener in one
            // expression. Returning null for a null model means no callback is installed.
            return viewModel == null ? null : this;
        }
    }
    /**
     * Forwards picker value changes to the timer model's setMinutes, cached and repointed in the
     * same way as HourPickerListener.
     */
    public static class IntervalPickerListener implements NumberPickerBindings.ValueChangeCallback {
        private DurationPickerContract viewModel;
        @Override
        public void onValueChanged(int value) {
            this.viewModel.setMinutes(value);
        }

        public IntervalPickerListener setViewModel(DurationPickerContract viewModel) {
            this.viewModel = viewModel;
            // Returns this for chaining in executeBindings, or null when the model is null, so no
            // callback is attached.
            return viewModel == null ? null : this;
        }
    }
    private TimerSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, local fields 0 to 3, which are the ids used by onFieldChange.
        super(bindingComponent, root, 4
            );
        this.scrollView = (NestedScrollView) bindings[0];
        // Clears the binding tag each mapped view carried, leaving the tags free for other use.
        this.scrollView.setTag(null);
        this.hourPicker = (NumberPicker) bindings[1];
        this.hourPicker.setTag(null);
        this.minutePicker = (NumberPicker) bindings[2];
        this.minutePicker.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.nameInput = (TextInputEditText) bindings[4];
        this.nameInput.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        this.textWatcher = new TextWatcherCallback(this, 2);
        // invalidate all to trigger a data bind.
        invalidateAll();
    }

}
