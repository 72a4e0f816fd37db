/*
 * Abstract binding for the all-things fragment layout; it exposes its RecyclerView and leaves the
 * view model setter to a concrete subclass. Both inflate overloads go through inflateInternal with
 * that layout, and the three-argument form supplies the default binding component.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.extension.ExtensionBindings;
import com.kakao.i.home.R;

public abstract class FragmentHomeAllThingsBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Protected so a subclass implementing setHomeViewModel can store the model and read it while
     * binding.
     */
    protected ExtensionBindings mHomeViewModel;

    protected FragmentHomeAllThingsBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentHomeAllThingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeAllThingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // attachToParent decides whether the new view is added to root, which may be null.
        return ViewDataBinding.inflateInternal(inflater
                , R.layout.fragment_home_all_things, root, attachToParent, component);
    }


    public abstract void setHomeViewModel(@Nullable ExtensionBindings viewModel);

}
