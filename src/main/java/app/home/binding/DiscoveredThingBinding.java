/*
 * Declares the view handles and variable fields for a discovered-thing row whose layout is
 * inflated through the data-binding library. Concrete subclasses implement the six abstract
 * setters; no code here reads the protected fields. Callers get an instance from inflate, then
 * push a Thing, the texts, the icon and the listener through those setters.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;
import com.kakao.i.home.data.entity.Thing;

import device.ThingEventListener;

public abstract class DiscoveredThingBinding extends ViewDataBinding {

    /**
     * View handles are set once in the constructor from the inflated layout and are final, so they
     * never point at other views.
     */
    public final LinearLayout container;
    public final Button actionButton;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView statusView;
    /**
     * These hold the latest values handed to the setters; this class only declares them.
     */
    protected Thing mThing;
    protected String mSubtitle;
    protected Drawable mIcon;
    protected String mTitle;
    protected ThingEventListener mListener;
    protected String mStatus;

    protected DiscoveredThingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, Button actionButton, ImageView iconView, TextView titleView,
            TextView subtitleView, TextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
    }

    public static DiscoveredThingBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default binding component, which is whatever was last registered
        // through DataBindingUtil.setDefaultComponent, or null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiscoveredThingBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the layout item_discovered_thing maps to a binding of this type.
        // With attachToRoot true, the inflated row is also added to root.
        return (DiscoveredThingBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.item_discovered_thing, root, attachToRoot, bindingComponent);
    }

    public abstract void setListener(ThingEventListener thingEventListener);

    public abstract void setIcon(Drawable drawable);

    public abstract void setTitle(String str);

    public abstract void setSubtitle(String str);

    public abstract void setThing(Thing thing);

    public abstract void setStatus(String str);
}
