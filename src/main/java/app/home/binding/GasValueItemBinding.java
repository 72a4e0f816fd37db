/*
 * Holds references to an item row of item_home_gas_value: a root LinearLayout with left, right and
 * bottom included bindings, plus a protected LockableViewModel slot for subclasses. Apart from the
 * left include type it has the same shape as the alpha sensor and temperature-humidity item
 * bindings. inflate hands the inflater, parent and attach flag to inflateWithComponent along with
 * the default binding component.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import ui.thing.LockableViewModel;

/**
 * Base binding for the item_home_gas_value layout. Its left include is a StateControlBinding rather
 * than a thing control.
 */
public abstract class GasValueItemBinding extends ViewDataBinding {


    public final MaskReachableBinding bottomInclude;

    public final StateControlBinding leftInclude;

    public final LinearLayout rootLayout;

    public final ReachableInformationBinding rightInclude;

    protected LockableViewModel viewModel;

    /**
     * Stores the included child bindings so a caller can bind each sub-layout, for example
     * leftInclude, directly without a fresh view lookup.
     */
    protected GasValueItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, StateControlBinding leftInclude, ReachableInformationBinding rightInclude, MaskReachableBinding bottomInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.leftInclude = leftInclude;
        this.rightInclude = rightInclude;
        this.bottomInclude = bottomInclude;
    }

    @Deprecated
    public static GasValueItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot decides whether the inflated row is added to root at once; with false, root
        // only supplies layout parameters, as a list adapter needs.
        return (GasValueItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_gas_value, root, attachToRoot, bindingComponent);
    }

    public static GasValueItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
