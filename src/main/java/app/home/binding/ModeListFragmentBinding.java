/*
 * Exposes the RecyclerView of the fragment_mode_list layout and two bindable inputs, a
 * ModeListSource stored as itemAdapter and a ModeSelectionListener stored as listViewModel.
 * inflate forwards to inflateWithComponent with the default binding component, which inflates the
 * layout and casts the resulting binding to this type; concrete subclasses implement both setters.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.i.home.R;

import app.mode2.ModeListSource;
import app.mode2.ModeSelectionListener;

public abstract class ModeListFragmentBinding extends ViewDataBinding {

    protected ModeSelectionListener listViewModel;

    protected ModeListSource itemAdapter;

    public final RecyclerView recyclerView;

    /**
     * recyclerView is final and set once, so callers can configure this same RecyclerView instance
     * once after inflation and rely on it for the binding's life.
     */
    protected ModeListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @Deprecated
    public static ModeListFragmentBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ModeListFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mode_list, root, attachToRoot, bindingComponent);
    }

    public static ModeListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setItemAdapter(ModeListSource modeListSource);

    public abstract void setListViewModel(ModeSelectionListener modeSelectionListener);
}
