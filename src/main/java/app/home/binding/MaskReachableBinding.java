package app.home.binding;

import android.view.View;

import app.device.base.ThingViewModel;

/** Base of the mask_thing_reachable binding, which the including screens hand their view model. */
public abstract class MaskReachableBinding extends TelraVikBinding4 {

    protected ThingViewModel<?, ?> viewModel;

    protected MaskReachableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(ThingViewModel<?, ?> viewModel);
}
