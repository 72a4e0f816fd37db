/*
 * Binds the view_usage_graph layout: a single UsageGraphView exposed as graphView and a bindable
 * UsageViewModel held in mGraphModel. Instances come from the inflate overloads, which pass the
 * layout resource to ViewDataBinding.inflateInternal.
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

import com.kakao.i.home.R;
import com.kakao.i.home.ui.widget.UsageGraphView;

import usage.UsageViewModel;

public abstract class UsageGraphBinding extends ViewDataBinding {
  @NonNull
  public final UsageGraphView graphView;

  @Bindable
  protected UsageViewModel mGraphModel;

  protected UsageGraphBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UsageGraphView graphView) {
    // Base values go to ViewDataBinding before the graph view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.graphView = graphView;
  }

  @NonNull
  public static UsageGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsageGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has the LayoutInflater meaning: true adds the inflated view to root.
    return ViewDataBinding.<UsageGraphBinding>inflateInternal(inflater, R.layout.view_usage_graph, root, attachToRoot, component);
  }
}
