/*
 * Declares the abstract data-binding type for the item_home_blind layout. It holds final
 * references to three mode buttons, the LinearLayout around them, and four included-layout
 * bindings, plus a BlindViewModel slot. Callers get an instance from a static inflate method,
 * which hands the layout id to ViewDataBinding.inflateInternal and casts the result. The
 * constructor passes the component, root and observable count to the superclass, then stores the
 * views it is given.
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

import com.kakao.i.home.R;
import com.kakao.i.home.ui.widget.TelraVikModeButton;

import ui.thing.BlindViewModel;

public abstract class ItemHomeBlindBinding extends ViewDataBinding {

	@NonNull
	public final TelraVikModeButton firstModeButton;
	@NonNull
	public final TelraVikModeButton secondModeButton;
	@NonNull
	public final TelraVikModeButton thirdModeButton;
	@NonNull
	public final LinearLayout modeContainer;
	@NonNull
	public final IncludedTelraVikBinding includedLayoutA;
	@NonNull
	public final ReachableInformationBinding includedLayoutB;
	@NonNull
	public final MaskReachableBinding includedLayoutC;
	@NonNull
	public final IncludedFooterBinding includedLayoutD;
	/**
	 * Not assigned anywhere in this class, so it stays null until a subclass sets it.
	 */
	protected BlindViewModel viewModel;

	protected ItemHomeBlindBinding(Object bindingComponent, View root, int localFieldCount, TelraVikModeButton firstModeButton, TelraVikModeButton secondModeButton, TelraVikModeButton thirdModeButton, LinearLayout modeContainer, IncludedTelraVikBinding includedLayoutA, ReachableInformationBinding includedLayoutB, MaskReachableBinding includedLayoutC, IncludedFooterBinding includedLayoutD) {
		super(bindingComponent, root, localFieldCount);
		this.firstModeButton = firstModeButton;
		this.secondModeButton = secondModeButton;
		this.thirdModeButton = thirdModeButton;
		this.modeContainer = modeContainer;
		this.includedLayoutA = includedLayoutA;
		this.includedLayoutB = includedLayoutB;
		this.includedLayoutC = includedLayoutC;
		this.includedLayoutD = includedLayoutD;
	}

	@NonNull
	public static ItemHomeBlindBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the default component registered with DataBindingUtil, so binding adapters resolve
		// the same way as the rest of the app.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ItemHomeBlindBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// The cast holds only if inflateInternal returns a subtype of this class for
		// R.layout.item_home_blind.
		return (ItemHomeBlindBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_blind, root, attachToRoot, bindingComponent);
	}
}
