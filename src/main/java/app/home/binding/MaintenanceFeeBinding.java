/*
 * Holds the three TextViews of the item_maintenance_fee layout: a title, an amount and a unit. No
 * bindable variable is declared, so the views are reached only through the public fields. The
 * inflate overloads pass the layout resource to ViewDataBinding.inflateInternal, the short one
 * with DataBindingUtil's default component.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

public abstract class MaintenanceFeeBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView unitView;

  protected MaintenanceFeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView amountView, TextView unitView) {
    // All three views are stored as final non-null fields after the base class is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.amountView = amountView;
    this.unitView = unitView;
  }

  @NonNull
  public static MaintenanceFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MaintenanceFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has the LayoutInflater meaning: true adds the new view to root.
    return ViewDataBinding.<MaintenanceFeeBinding>inflateInternal(inflater, R.layout.item_maintenance_fee, root, attachToRoot, component);
  }
}
