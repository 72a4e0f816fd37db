/*
 * Abstract binding for a thing-state header. It nests a DraneRelBinding8 as includedDetail and
 * declares setters for a ToggleControl, a State and a ThingItem. ChildSwitchBindingImpl fills all
 * three from its view model and stateRef.
 */
package app.home.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.device.base.ThingItem;
import app.thing.control.ToggleControl;
import com.kakao.i.home.data.valueobject.State;

public abstract class ThingStateBinding extends ViewDataBinding {

    public final DraneRelBinding8 includedDetail;

    protected ToggleControl thingModel;
    protected State state;
    protected ThingItem childModel;

    protected ThingStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DraneRelBinding8 includedDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedDetail = includedDetail;
    }

    public abstract void setThingModel(ToggleControl thingModel);
    public abstract void setState(State state);
    public abstract void setChildModel(ThingItem childModel);
}
