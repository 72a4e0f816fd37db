/*
 * Exposes the views of an item_total_repeating row: title and subtitle texts, a check box named
 * enabledCheck, a switch named enabledSwitch, a guideline, and a container with three day text
 * views. Two inputs sit in protected fields, a ScheduleActionListener kept as viewModel and a
 * ScheduleRepeatViewModel kept as itemViewModel, and no setters for them are declared here.
 * inflate forwards to inflateWithComponent using the default binding component.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import app.mode2.ScheduleActionListener;
import app.mode2.ScheduleRepeatViewModel;

public abstract class TotalRepeatingItemBinding extends ViewDataBinding {


    public final LinearLayout container;

    public final TextView firstDayText;

    public final Guideline guideline;

    public final TextView secondDayText;

    public final TextView subtitleText;

    public final TextView thirdDayText;

    /**
     * Despite its name this field holds a ScheduleActionListener; the per-row
     * ScheduleRepeatViewModel goes in itemViewModel.
     */
    protected ScheduleActionListener viewModel;

    protected ScheduleRepeatViewModel itemViewModel;

    public final CheckBox enabledCheck;
    public final TextView titleText;
    public final SwitchCompat enabledSwitch;

    /**
     * Parameter order differs from the field declaration order; since five parameters are
     * TextViews, swapping two of them still compiles but binds the wrong title or day view.
     */
    protected TotalRepeatingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, CheckBox enabledCheck, SwitchCompat enabledSwitch, TextView subtitleText, Guideline guideline, LinearLayout container, TextView firstDayText, TextView secondDayText, TextView thirdDayText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.enabledCheck = enabledCheck;
        this.enabledSwitch = enabledSwitch;
        this.subtitleText = subtitleText;
        this.guideline = guideline;
        this.container = container;
        this.firstDayText = firstDayText;
        this.secondDayText = secondDayText;
        this.thirdDayText = thirdDayText;
    }

    @Deprecated
    public static TotalRepeatingItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (TotalRepeatingItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_total_repeating, root, attachToRoot, bindingComponent);
    }

    public static TotalRepeatingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
