/*
 * Declares the abstract data binding for the fragment_home_simple layout, exposing the collapsing
 * toolbar, frame, coordinator, tabs, spacer and toolbar views as final fields plus two @Bindable
 * models set through abstract setters. Callers get an instance from inflate, which hands the
 * layout to the data-binding runtime and casts the result.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.home2.Refreshable;
import app.home2.RoomListView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.kakao.i.home.R;

public abstract class HomeSimpleFragmentBinding extends ViewDataBinding {
    @Bindable
    protected Refreshable mFirstModel;
    @Bindable
    protected RoomListView mSecondModel;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final View spacer;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores views already located by the concrete subclass; this base does no lookup of its own.
     */
    protected HomeSimpleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CollapsingToolbarLayout collapsingToolbar, FrameLayout frame, CoordinatorLayout coordinator, TabLayout tabs, View spacer, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.frame = frame;
        this.coordinator = coordinator;
        this.tabs = tabs;
        this.spacer = spacer;
        this.toolbar = toolbar;
    }

    @NonNull
    public static HomeSimpleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return HomeSimpleFragmentBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeSimpleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The runtime inflates fragment_home_simple and builds the concrete binding registered for
        // it; the cast throws if that binding is not a HomeSimpleFragmentBinding.
        return (HomeSimpleFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_simple, root, attachToRoot, component);
    }

    public abstract void setFirstModel(@Nullable Refreshable firstModel);

    public abstract void setSecondModel(@Nullable RoomListView secondModel);
}
