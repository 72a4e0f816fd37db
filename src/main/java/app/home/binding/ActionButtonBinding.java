/*
 * Declares a data-binding class for a layout holding one Button, which it exposes as a final
 * field, and keeps a bindable LimitPointControl model that callers set through setViewModel.
 */
package app.home.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.thing.control.LimitPointControl;

public abstract class ActionButtonBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    @Bindable
    protected LimitPointControl mViewModel;

    protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    /**
     * Abstract, so how a new model reaches the button is decided by the concrete subclass.
     */
    public abstract void setViewModel(@Nullable LimitPointControl viewModel);
}
