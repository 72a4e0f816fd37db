package app.home.binding;

import android.view.View;

/** Base of the layout_thing_header_non_power binding, which forwards its view model to the included header. */
public abstract class IncludedTelraVikBinding extends StateBinding {

    protected IncludedTelraVikBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
