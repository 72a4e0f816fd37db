/*
 * Holds typed references to the views of the item_home_alpha_sensor layout: a root row carrying a
 * left, a right and a bottom included child binding, plus a protected AlphaSensorViewModel slot
 * that concrete subclasses bind. Callers obtain an instance through inflate, which passes the
 * default binding component to inflateWithComponent; the cast there holds only if the binding
 * mapped to that layout is a subclass of this type.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import ui.thing.AlphaSensorViewModel;

public abstract class AlphaSensorItemBinding extends ViewDataBinding {


    public final MaskReachableBinding bottomInclude;

    public final IncludedTelraVikBinding leftInclude;

    public final LinearLayout rootLayout;

    public final ReachableInformationBinding rightInclude;

    protected AlphaSensorViewModel viewModel;

    /**
     * Each reference is assigned once into a final field, so the same child bindings serve the
     * whole life of the inflated row and can be bound directly without a fresh view lookup.
     */
    protected AlphaSensorItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, IncludedTelraVikBinding leftInclude, ReachableInformationBinding rightInclude, MaskReachableBinding bottomInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.leftInclude = leftInclude;
        this.rightInclude = rightInclude;
        this.bottomInclude = bottomInclude;
    }

    @Deprecated
    public static AlphaSensorItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AlphaSensorItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_alpha_sensor, root, attachToRoot, bindingComponent);
    }

    public static AlphaSensorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
