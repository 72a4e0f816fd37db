/*
 * Declares a data-binding class for the item_simple_thing layout, with a thumbnail ImageView and
 * title and subtitle TextViews exposed as final fields. It has three bindable inputs, an icon
 * Drawable, a text String and a Thing, and each is set through its own abstract setter. Instances
 * come from the static inflate methods. The three-argument form fills in the default binding
 * component and delegates to the four-argument form.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;
import com.kakao.i.home.data.entity.Thing;

public abstract class SimpleThingBinding extends ViewDataBinding {

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @Bindable
    protected Drawable mIcon;

    @Bindable
    protected String mText;

    @Bindable
    protected Thing mThing;

    protected SimpleThingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView thumbnail, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void setText(@Nullable String text);

    public abstract void setThing(@Nullable Thing thing);

    @NonNull
    public static SimpleThingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SimpleThingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast matches the binding built for item_simple_thing. With attachToRoot false, root
        // only supplies layout parameters and the view is not added to it.
        return (SimpleThingBinding)ViewDataBinding.<SimpleThingBinding>inflateInternal(inflater, R.layout.item_simple_thing, root, attachToRoot, component);
    }
}
