/*
 * Binding base for R.layout.item_home_oxygen_concentrator. It keeps the root LinearLayout and
 * three nested bindings for included layouts: a StateControlBinding, a ReachableInformationBinding
 * and a MaskReachableBinding title. It also holds a nullable OxygenConcentratorViewModel, and
 * instances come from the static inflate methods through ViewDataBinding.inflateInternal.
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

import ui.thing.OxygenConcentratorViewModel;

public abstract class OxygenConcentratorItemBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final StateControlBinding stateBinding;
    public final ReachableInformationBinding reachableInformation;
    public final MaskReachableBinding titleView;

    /**
     * localFieldCount goes to ViewDataBinding; the root and the three nested bindings are stored
     * as given, with no null check.
     */
    protected OxygenConcentratorItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, StateControlBinding stateBinding, ReachableInformationBinding reachableInformation, MaskReachableBinding titleView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.stateBinding = stateBinding;
        this.reachableInformation = reachableInformation;
        this.titleView = titleView;
    }

    /**
     * Nullable, and nothing in this class assigns it, so a concrete subclass sets it.
     */
    @Nullable
    protected OxygenConcentratorViewModel viewModel;

	/**
	 * Delegates to the four-argument overload, with DataBindingUtil.getDefaultComponent() as the component.
	 */
	public static OxygenConcentratorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Passes the default binding component on to the four-argument overload.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

    @Deprecated
	public static OxygenConcentratorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// The cast assumes the layout's binding is an OxygenConcentratorItemBinding subtype; any
		// other type throws ClassCastException.
		return (OxygenConcentratorItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_oxygen_concentrator, root, attachToRoot, bindingComponent);
	}
}
