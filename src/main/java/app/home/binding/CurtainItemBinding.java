/*
 * Typed handle onto the views of the R.layout.item_home_curtain layout: three TelraVikModeButton
 * fields, the root LinearLayout, and four nested bindings for included layouts, each stored once
 * by the constructor. Instances come from the static inflate methods, which pass the layout id to
 * ViewDataBinding.inflateInternal and cast the result. The class is abstract, so a concrete
 * subclass supplies the binding logic.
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

import ui.thing.CurtainViewModel;

public abstract class CurtainItemBinding extends ViewDataBinding {

    public final TelraVikModeButton modeButtonFirst;
    public final TelraVikModeButton modeButtonSecond;
    public final TelraVikModeButton modeButtonThird;
    public final LinearLayout rootLayout;
    public final IncludedTelraVikBinding stateView;
    public final ReachableInformationBinding statusView;
    public final MaskReachableBinding titleView;
    public final IncludedFooterBinding detailView;

    /**
     * localFieldCount goes to ViewDataBinding and sets how many observed fields it tracks; the
     * view arguments are stored as given, with no null check.
     */
    protected CurtainItemBinding(Object bindingComponent, View root, int localFieldCount, TelraVikModeButton modeButtonFirst, TelraVikModeButton modeButtonSecond, TelraVikModeButton modeButtonThird, LinearLayout rootLayout, IncludedTelraVikBinding stateView, ReachableInformationBinding statusView, MaskReachableBinding titleView, IncludedFooterBinding detailView) {
        super(bindingComponent, root, localFieldCount);
        this.modeButtonFirst = modeButtonFirst;
        this.modeButtonSecond = modeButtonSecond;
        this.modeButtonThird = modeButtonThird;
        this.rootLayout = rootLayout;
        this.stateView = stateView;
        this.statusView = statusView;
        this.titleView = titleView;
        this.detailView = detailView;
    }

    /**
     * May be null, and nothing in this class writes it, so a subclass assigns it.
     */
    @Nullable
    protected CurtainViewModel viewModel;

	/**
	 * Delegates to the four-argument overload, with DataBindingUtil.getDefaultComponent() as the binding component.
	 */
	public static CurtainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

    @Deprecated
	public static CurtainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// The cast assumes the layout's binding is a CurtainItemBinding subtype; any other type
		// throws ClassCastException.
		return (CurtainItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_curtain, root, attachToRoot, bindingComponent);
	}
}
