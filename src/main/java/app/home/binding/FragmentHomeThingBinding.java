/*
 * Declares a data-binding class for the fragment_home_thing layout, which holds a RecyclerView and
 * a bindable ThingListSource model. Callers create it through the static inflate methods. The
 * three-argument form supplies the default binding component and forwards to the four-argument
 * form, which inflates the layout and casts the result.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.display2.ThingListSource;

import com.kakao.i.home.R;

public abstract class FragmentHomeThingBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected ThingListSource mModel;

    protected FragmentHomeThingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setModel(@Nullable ThingListSource model);

    @NonNull
    public static FragmentHomeThingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever component was set globally, possibly null, so
        // callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeThingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds its binding. With attachToRoot true the
        // view is also added to root, which must then be non-null.
        return (FragmentHomeThingBinding)ViewDataBinding.<FragmentHomeThingBinding>inflateInternal(inflater, R.layout.fragment_home_thing, root, attachToRoot, component);
    }
}
