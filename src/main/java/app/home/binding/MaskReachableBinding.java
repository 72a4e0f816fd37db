package app.home.binding;

import android.view.View;

import ui.thing.BaseThingCardViewModel;

/** Base of the mask_thing_reachable binding, which the including screens hand their view model. */
public abstract class MaskReachableBinding extends TelraVikBinding4 {

    protected BaseThingCardViewModel<?, ?> viewModel;

    protected MaskReachableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(BaseThingCardViewModel<?, ?> viewModel);
}
