/*
 * Holds one label TextView and two bindable inputs, a Boolean checked value that may be null and a
 * ToggleItemControl view model, whose setters concrete subclasses implement.
 */
package app.home.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.thing.control.ToggleItemControl;

public abstract class ValueTextBinding extends ViewDataBinding {

    protected Boolean checked;
    public final TextView label;
    protected ToggleItemControl viewModel;

    protected ValueTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }


    public abstract void setChecked(Boolean bool);

    public abstract void setViewModel(ToggleItemControl toggleItemControl);


}
