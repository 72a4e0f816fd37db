/*
 * Abstract binding for the switch child item layout. It exposes the included thing-state header
 * and declares a setter for the SwitchViewModel. The static inflate methods build it through data
 * binding inflation, using the default binding component unless a caller passes one.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;
import ui.thing.SwitchViewModel;

public abstract class ItemHomeChildSwitchBinding extends ViewDataBinding {

    /**
     * Binding of the included header, which subclasses feed with the view model and its state.
     */
    public final ThingStateBinding includedHeader;

    protected SwitchViewModel viewModel;

    protected ItemHomeChildSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ThingStateBinding includedHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedHeader = includedHeader;
    }

    public static ItemHomeChildSwitchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeChildSwitchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast expects the binding created for item_home_child_switch to be of this type; any
        // other type throws ClassCastException.
        return (ItemHomeChildSwitchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_child_switch, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(SwitchViewModel viewModel);
}
