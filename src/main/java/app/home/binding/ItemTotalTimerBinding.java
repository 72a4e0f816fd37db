/*
 * Declares the abstract data-binding type for the item_total_timer layout. It exposes title and
 * subtitle text views, an enabled CheckBox and SwitchCompat, a Guideline, and separate hour,
 * minute and second views. It keeps ScheduleActionListener and TimerViewModel slots for
 * subclasses. The static inflate methods pass the layout id to ViewDataBinding.inflateInternal and
 * cast the result.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import app.mode2.ScheduleActionListener;
import app.mode2.TimerViewModel;

public abstract class ItemTotalTimerBinding extends ViewDataBinding {

	@NonNull
	public final TextView titleView;
	@NonNull
	public final CheckBox enabledCheckBox;
	@NonNull
	public final SwitchCompat enabledSwitch;
	@NonNull
	public final TextView subtitleView;
	@NonNull
	public final Guideline dividerGuideline;
	@NonNull
	public final TextView hourView;
	@NonNull
	public final TextView minuteView;
	@NonNull
	public final TextView secondView;
	/**
	 * Typed as ScheduleActionListener rather than a view model class, so it only offers what that
	 * type declares.
	 */
	protected ScheduleActionListener viewModel;
	/**
	 * Neither slot is assigned in this class. Both stay null until a subclass stores them.
	 */
	protected TimerViewModel timerViewModel;

	/**
	 * Parameters follow the field order exactly, from titleView through secondView.
	 */
	protected ItemTotalTimerBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, CheckBox enabledCheckBox, SwitchCompat enabledSwitch, TextView subtitleView, Guideline dividerGuideline, TextView hourView, TextView minuteView, TextView secondView) {
		super(bindingComponent, root, localFieldCount);
		this.titleView = titleView;
		this.enabledCheckBox = enabledCheckBox;
		this.enabledSwitch = enabledSwitch;
		this.subtitleView = subtitleView;
		this.dividerGuideline = dividerGuideline;
		this.hourView = hourView;
		this.minuteView = minuteView;
		this.secondView = secondView;
	}

	@NonNull
	public static ItemTotalTimerBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ItemTotalTimerBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// The cast holds only if inflateInternal returns a subtype of this class for
		// R.layout.item_total_timer.
		return (ItemTotalTimerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_total_timer, root, attachToRoot, bindingComponent);
	}
}
