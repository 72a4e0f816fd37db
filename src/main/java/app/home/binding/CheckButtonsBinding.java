/*
 * Declares a data-binding class for a layout with two CheckButton views, exposed as final fields.
 * It holds three bindable inputs: a ButtonState, a ThingItem used as the check state, and an
 * OptionPicker. Each input has its own abstract setter, so callers set them independently. How the
 * inputs reach the two buttons is up to the concrete subclass.
 */
package app.home.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.device.base.ButtonState;
import app.device.base.ThingItem;
import app.thing.control.OptionPicker;

import com.kakao.i.home.ui.widget.CheckButton;

public abstract class CheckButtonsBinding extends ViewDataBinding {

    @NonNull
    public final CheckButton leftButton;

    @NonNull
    public final CheckButton rightButton;

    @Bindable
    protected ButtonState mButtonState;

    @Bindable
    protected ThingItem mCheckState;

    @Bindable
    protected OptionPicker mCheckViewModel;

    protected CheckButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckButton leftButton, CheckButton rightButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    public abstract void setButtonState(@Nullable ButtonState buttonState);

    public abstract void setCheckState(@Nullable ThingItem checkState);

    public abstract void setCheckViewModel(@Nullable OptionPicker checkViewModel);
}
