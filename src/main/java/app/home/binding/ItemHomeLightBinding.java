/*
 * Abstract binding for a light item row. It holds the root layout and three nested bindings for
 * included sections: a primary state control, reachability information and a tertiary mask. All of
 * them are set once in the constructor. The inflate methods build it from item_home_light, using
 * the default binding component unless another is supplied.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.thing.LightViewModel;

public abstract class ItemHomeLightBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public final StateControlBinding primaryControl;

    public final ReachableInformationBinding reachableInformation;

    public final MaskReachableBinding tertiaryControl;

    /**
     * Kept for subclasses; this type declares no setter for it.
     */
    protected LightViewModel viewModel;

    protected ItemHomeLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, StateControlBinding primaryControl,
            ReachableInformationBinding reachableInformation, MaskReachableBinding tertiaryControl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.primaryControl = primaryControl;
        this.reachableInformation = reachableInformation;
        this.tertiaryControl = tertiaryControl;
    }

    public static ItemHomeLightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The three-argument form passes the default binding component into the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeLightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast expects the binding created for item_home_light to be of this type; any other
        // type throws ClassCastException.
        return (ItemHomeLightBinding)ViewDataBinding.inflateInternal(inflater, com.kakao.i.home.R.layout.item_home_light, root, attachToRoot, bindingComponent);
    }
}
