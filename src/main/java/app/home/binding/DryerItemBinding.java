/*
 * Holds the views of a dryer list item for data binding: a root LinearLayout, an included
 * action-buttons binding used for status, a reachability-information binding and a reachability
 * mask, plus a view model slot for subclasses. Inflation goes through one inflateInternal call on
 * the dryer item layout, and a concrete subclass supplies the views through the protected
 * constructor.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.thing.DryerViewModel;

public abstract class DryerItemBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout layout;
  @NonNull
  public final ActionButtonsBinding statusBinding;
  @NonNull
  public final ReachableInformationBinding iconBinding;
  @NonNull
  public final MaskReachableBinding footerBinding;
  // variables
  protected DryerViewModel mViewModel;
  protected DryerItemBinding(Object bindingComponent, View root, int localFieldCount
    , LinearLayout layout
    , ActionButtonsBinding statusBinding
    , ReachableInformationBinding iconBinding
    , MaskReachableBinding footerBinding
  ) {
    super(bindingComponent, root, localFieldCount);
    this.layout = layout;
    this.statusBinding = statusBinding;
    this.iconBinding = iconBinding;
    this.footerBinding = footerBinding;
  }

  @NonNull
  public static DryerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component set for the process.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DryerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Throws ClassCastException if the layout's binding class is not a subclass of this one.
    return (DryerItemBinding) ViewDataBinding.inflateInternal(inflater, com.kakao.i.home.R.layout.item_home_dryer, root, attachToRoot, bindingComponent);
  }
}
