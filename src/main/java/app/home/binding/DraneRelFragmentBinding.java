/*
 * Binds the fragment_thing_detail layout, whose only referenced view is its root, to two inputs: a
 * DraneRelBindings detail item and a DraneRelNavigator kept in the field named thingViewModel.
 * inflate forwards to the deprecated inflateWithComponent with the default binding component, and
 * concrete subclasses implement both setters.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import app.dranerel.DraneRelBindings;
import app.dranerel.DraneRelNavigator;

public abstract class DraneRelFragmentBinding extends ViewDataBinding {

    protected DraneRelBindings detailItem;

    protected DraneRelNavigator thingViewModel;


    public final View rootView;

    protected DraneRelFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, View rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
    }

    @Deprecated
    public static DraneRelFragmentBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding mapped to fragment_thing_detail is a subclass of this
        // type; otherwise it throws ClassCastException.
        return (DraneRelFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_thing_detail, root, attachToRoot, bindingComponent);
    }

    public static DraneRelFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setDetailItem(DraneRelBindings draneRelBindings);

    public abstract void setThingViewModel(DraneRelNavigator draneRelNavigator);
}
