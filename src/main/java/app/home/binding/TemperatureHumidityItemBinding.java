/*
 * Holds references to a monitor row from item_home_temperature_humidity_monitor: a root
 * LinearLayout carrying left, right and bottom included bindings, plus a protected
 * TemperatureHumidityViewModel slot. It has the same shape and include types as the alpha sensor
 * item binding, and is obtained through inflate, which passes the default binding component to
 * inflateWithComponent.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import ui.thing.TemperatureHumidityViewModel;

public abstract class TemperatureHumidityItemBinding extends ViewDataBinding {


    public final MaskReachableBinding bottomInclude;

    public final IncludedTelraVikBinding leftInclude;

    public final LinearLayout rootLayout;

    public final ReachableInformationBinding rightInclude;

    protected TemperatureHumidityViewModel viewModel;

    protected TemperatureHumidityItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, IncludedTelraVikBinding leftInclude, ReachableInformationBinding rightInclude, MaskReachableBinding bottomInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.leftInclude = leftInclude;
        this.rightInclude = rightInclude;
        this.bottomInclude = bottomInclude;
    }

    @Deprecated
    public static TemperatureHumidityItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Throws ClassCastException if the binding registered for this layout is not a subclass of
        // this type.
        return (TemperatureHumidityItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_temperature_humidity_monitor, root, attachToRoot, bindingComponent);
    }

    public static TemperatureHumidityItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
