/*
 * Abstract binding that exposes a divider, an action button and a root layout as typed views. It
 * declares setters for three inputs: a ToggleControl, a State and a ButtonState. Subclasses keep
 * these inputs in the protected fields and decide how they reach the views.
 */
package app.home.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.device.base.ButtonState;
import app.thing.control.ToggleControl;
import com.kakao.i.home.data.valueobject.State;

public abstract class DraneRelBinding8 extends ViewDataBinding {

    public final View divider;

    public final Button actionButton;

    public final ConstraintLayout rootLayout;

    protected ToggleControl thingModel;
    protected State state;
    protected ButtonState childModel;

    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable slots a subclass
     * may register.
     */
    protected DraneRelBinding8(Object _bindingComponent, View _root, int _localFieldCount,
            View divider, Button actionButton, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
    }

    public abstract void setThingModel(ToggleControl thingModel);
    public abstract void setState(State state);
    public abstract void setChildModel(ButtonState childModel);
}
