package app.home.binding;

import android.view.View;
import android.widget.ImageView;

import ui.thing.BaseThingCardViewModel;

/**
 * Base of the layout_thing_reachable_information binding: the icon pair with its item, and the
 * view model the including screens hand it.
 */
public abstract class ReachableInformationBinding extends IconPairBinding {

    protected BaseThingCardViewModel<?, ?> viewModel;

    protected ReachableInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconFirst, ImageView iconSecond) {
        super(_bindingComponent, _root, _localFieldCount, iconFirst, iconSecond);
    }

    public abstract void setViewModel(BaseThingCardViewModel<?, ?> viewModel);
}
