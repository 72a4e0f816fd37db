/*
 * Holds the views of an air conditioner list item for data binding: a root LinearLayout and three
 * included bindings for state controls, reachability information and a reachability mask, plus a
 * view model slot for subclasses. Both inflate overloads end in one inflateInternal call on the
 * item layout, and a concrete subclass fills the final fields through the protected constructor.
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

import ui.thing.AirConditionerViewModel;

public abstract class AirConditionerItemBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout layout;
  @NonNull
  public final StateControlBinding actionButtons;
  @NonNull
  public final ReachableInformationBinding iconBinding;
  @NonNull
  public final MaskReachableBinding footerBinding;
  // variables
  protected AirConditionerViewModel mViewModel;
  protected AirConditionerItemBinding(Object bindingComponent, View root, int localFieldCount
    , LinearLayout layout
    , StateControlBinding actionButtons
    , ReachableInformationBinding iconBinding
    , MaskReachableBinding footerBinding
  ) {
    super(bindingComponent, root, localFieldCount);
    this.layout = layout;
    this.actionButtons = actionButtons;
    this.iconBinding = iconBinding;
    this.footerBinding = footerBinding;
  }

  @NonNull
  public static AirConditionerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AirConditionerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast succeeds only when the layout's binding class extends this one; otherwise it throws
    // ClassCastException.
    return (AirConditionerItemBinding) ViewDataBinding.inflateInternal(inflater, com.kakao.i.home.R.layout.item_home_air_conditioner, root, attachToRoot, bindingComponent);
  }
}
