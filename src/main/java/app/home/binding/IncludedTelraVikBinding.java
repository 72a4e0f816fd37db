package app.home.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.data.valueobject.State;

import app.device.base.ThingItem;

/** Base of the layout_thing_header_non_power binding, which forwards its view model to the included header. */
public abstract class IncludedTelraVikBinding extends ViewDataBinding {

    protected ThingItem viewModel;

    protected State state;

    protected IncludedTelraVikBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(ThingItem viewModel);

    public abstract void setState(State state);
}
