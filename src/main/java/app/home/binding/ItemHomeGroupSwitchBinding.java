/*
 * Declares the abstract data-binding type for the item_home_group_switch layout. It exposes two
 * LinearLayout containers and three included-layout bindings, and keeps protected
 * GroupSwitchViewModel and Fragment slots for subclasses. The static inflate methods delegate to
 * ViewDataBinding.inflateInternal with the layout id and cast the result.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.kakao.i.home.R;

import ui.thing.GroupSwitchViewModel;

public abstract class ItemHomeGroupSwitchBinding extends ViewDataBinding {

	@NonNull
	public final IncludedTelraVikBinding includedLayoutA;
	@NonNull
	public final ReachableInformationBinding includedLayoutB;
	@NonNull
	public final MaskReachableBinding includedLayoutC;
	@NonNull
	public final LinearLayout firstContainer;
	@NonNull
	public final LinearLayout secondContainer;
	protected GroupSwitchViewModel viewModel;
	/**
	 * Like viewModel, this slot is never assigned here and stays null until a subclass stores a
	 * Fragment.
	 */
	protected Fragment fragment;

	/**
	 * The two containers come before the included bindings in this parameter list, which differs
	 * from the field order, so callers must pass arguments in the parameter order.
	 */
	protected ItemHomeGroupSwitchBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout firstContainer, LinearLayout secondContainer, IncludedTelraVikBinding includedLayoutA, ReachableInformationBinding includedLayoutB, MaskReachableBinding includedLayoutC) {
		super(bindingComponent, root, localFieldCount);
		this.firstContainer = firstContainer;
		this.secondContainer = secondContainer;
		this.includedLayoutA = includedLayoutA;
		this.includedLayoutB = includedLayoutB;
		this.includedLayoutC = includedLayoutC;
	}

	@NonNull
	public static ItemHomeGroupSwitchBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ItemHomeGroupSwitchBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// The three-argument overload reaches this method with DataBindingUtil's default
		// component.
		return (ItemHomeGroupSwitchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_group_switch, root, attachToRoot, bindingComponent);
	}
}
