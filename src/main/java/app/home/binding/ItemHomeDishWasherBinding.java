/*
 * Abstract data binding for the dish-washer home item: a LinearLayout container plus three fields
 * typed as bindings of included layouts (ActionButtonsBinding, ReachableInformationBinding and
 * MaskReachableBinding) rather than plain views. Inflation runs from the default-component
 * overload into ViewDataBinding.inflateInternal with this item's layout, and the result is cast to
 * this type.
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

import ui.thing.DishWasherViewModel;

public abstract class ItemHomeDishWasherBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ActionButtonsBinding dishWasherStatus;

  @NonNull
  public final ReachableInformationBinding dishWasherIcon;

  @NonNull
  public final MaskReachableBinding dishWasherFooter;

  /**
   * Protected and never assigned in this class, so it holds whatever a subclass or same-package
   * code puts there and is null until then.
   */
  protected DishWasherViewModel viewModel;

  protected ItemHomeDishWasherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ActionButtonsBinding dishWasherStatus, ReachableInformationBinding dishWasherIcon,
      MaskReachableBinding dishWasherFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.dishWasherStatus = dishWasherStatus;
    this.dishWasherIcon = dishWasherIcon;
    this.dishWasherFooter = dishWasherFooter;
  }

  @NonNull
  public static ItemHomeDishWasherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeDishWasherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so the inflated view joins root only when that
    // flag is true.
    return (ItemHomeDishWasherBinding) ViewDataBinding.inflateInternal(inflater, com.kakao.i.home.R.layout.item_home_dish_washer, root, attachToRoot, component);
  }
}
