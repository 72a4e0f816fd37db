/*
 * Declares the inputs a state-control binding works from: a ThingItem, a ButtonState, a
 * ToggleControl and a State, kept in protected fields for subclasses. It has no inflate methods,
 * so instances come only from a concrete subclass.
 */
package app.home.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.data.valueobject.State;

import app.thing.control.ToggleControl;
import app.device.base.ButtonState;
import app.device.base.ThingItem;

/**
 * Wraps one included DraneRelBinding8 container. All four bound variables are nullable, and
 * each has an abstract setter that an implementing class must supply.
 */
public abstract class StateControlBinding extends ViewDataBinding {

    public final DraneRelBinding8 stateContainer;

    /**
     * localFieldCount goes to ViewDataBinding; stateContainer is stored as given, with no null
     * check.
     */
    protected StateControlBinding(Object bindingComponent, View root, int localFieldCount, DraneRelBinding8 stateContainer) {
        super(bindingComponent, root, localFieldCount);
        this.stateContainer = stateContainer;
    }

    @Nullable
    protected ThingItem deviceItem;
    @Nullable
    protected ButtonState controlItem;
    @Nullable
    protected ToggleControl stateViewModel;
    @Nullable
    protected State state;

    public abstract void setDeviceItem(@Nullable ThingItem deviceItem);

    public abstract void setStateViewModel(@Nullable ToggleControl stateViewModel);

    public abstract void setControlItem(@Nullable ButtonState controlItem);

    public abstract void setState(@Nullable State state);
}
