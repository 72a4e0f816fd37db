/*
 * Exposes two button-and-layout pairs of a boiler control view, framed by top and bottom divider
 * views, together with two bindable inputs: a boiler state value and a boiler view model. It
 * declares no inflate helper, and concrete subclasses must implement both setters.
 */
package app.home.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.data.valueobject.State;

import ui.thing.RinnaiBoilerViewModel;

public abstract class BoilerControlBinding extends ViewDataBinding {


    protected State.RinnaiBoiler boiler;

    public final Button firstButton;
    public final ConstraintLayout firstLayout;
    public final View bottomDivider;
    public final Button secondButton;
    public final ConstraintLayout secondLayout;
    public final View topDivider;

    protected RinnaiBoilerViewModel viewModel;

    /**
     * The parameter order, with topDivider first, differs from the field declaration order, so
     * callers must pass the views in this parameter order; the two Buttons and the two
     * ConstraintLayouts would compile if swapped.
     */
    protected BoilerControlBinding(Object _bindingComponent, View _root, int _localFieldCount, View topDivider, Button firstButton, ConstraintLayout firstLayout, View bottomDivider, Button secondButton, ConstraintLayout secondLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.firstButton = firstButton;
        this.firstLayout = firstLayout;
        this.bottomDivider = bottomDivider;
        this.secondButton = secondButton;
        this.secondLayout = secondLayout;
    }


    public abstract void setBoiler(State.RinnaiBoiler rinnaiBoiler);

    public abstract void setViewModel(RinnaiBoilerViewModel rinnaiBoilerViewModel);


}
