package app.home.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.device.base.ButtonState;
import app.device.base.ThingViewModel;

/** Base of the layout_thing_reachable_information binding: the arrow, the second icon and its variables. */
public abstract class ReachableInformationBinding extends ViewDataBinding {
    public final ImageView arrow;

    public final ImageView iconSecond;

    protected ButtonState item;

    protected ThingViewModel<?, ?> viewModel;

    protected ReachableInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView arrow, ImageView iconSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.iconSecond = iconSecond;
    }

    public abstract void setItem(ButtonState item);

    public abstract void setViewModel(ThingViewModel<?, ?> viewModel);
}
