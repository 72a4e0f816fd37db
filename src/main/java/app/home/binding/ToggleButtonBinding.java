package app.home.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.device.base.ButtonState;
import app.device.base.ThingItem;

/**
 * Base binding for a toggle button. The button view is fixed when the binding is built and never
 * reassigned. Both model setters are abstract and accept null.
 */
public abstract class ToggleButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    protected ButtonState mControlStateModel;
    protected ThingItem mToggleItemModel;

    protected ToggleButtonBinding(Object bindingComponent, View root, int localFieldCount, Button button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }

    public abstract void setControlStateModel(@Nullable ButtonState controlStateModel);

    public abstract void setToggleItemModel(@Nullable ThingItem toggleItemModel);
}
