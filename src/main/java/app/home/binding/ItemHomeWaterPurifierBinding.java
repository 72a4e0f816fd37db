/*
 * Abstract binding for a water purifier item row. It holds the root layout and three nested
 * bindings for included sections: the purifier control, reachability information and a tertiary
 * mask. All of them are assigned once in the constructor. The inflate methods create it from
 * item_home_water_purifier, using the default binding component unless a caller passes one.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.thing.WaterPurifierViewModel;

public abstract class ItemHomeWaterPurifierBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public final IncludedTelraVikBinding purifierControl;

    public final ReachableInformationBinding reachableInformation;

    public final MaskReachableBinding tertiaryControl;

    /**
     * Kept for subclasses; this type declares no setter for it.
     */
    protected WaterPurifierViewModel viewModel;

    protected ItemHomeWaterPurifierBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, IncludedTelraVikBinding purifierControl,
            ReachableInformationBinding reachableInformation, MaskReachableBinding tertiaryControl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.purifierControl = purifierControl;
        this.reachableInformation = reachableInformation;
        this.tertiaryControl = tertiaryControl;
    }

    public static ItemHomeWaterPurifierBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The three-argument form passes the default binding component into the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeWaterPurifierBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast expects the binding created for item_home_water_purifier to be of this type;
        // any other type throws ClassCastException.
        return (ItemHomeWaterPurifierBinding)ViewDataBinding.inflateInternal(inflater, com.kakao.i.home.R.layout.item_home_water_purifier, root, attachToRoot, bindingComponent);
    }
}
