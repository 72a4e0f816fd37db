/*
 * Abstract binding with no views of its own that declares a single ButtonState child model, kept
 * in a protected field for subclasses.
 */
package app.home.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.device.base.ButtonState;

public abstract class TelraVikBinding4 extends ViewDataBinding {

    protected ButtonState childModel;

    protected TelraVikBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setChildModel(ButtonState childModel);
}
