/*
 * Abstract data binding for the push-button home item, holding a LinearLayout container, three
 * included-layout bindings and a protected view model slot. Both inflate overloads resolve to one
 * ViewDataBinding.inflateInternal call with this item's layout; the shorter one fills in
 * DataBindingUtil's default component.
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

import ui.thing.PushButtonViewModel;

/**
 * Abstract binding for item_home_push_button. The header, icon and mask fields are bindings of
 * included layouts rather than plain views.
 */
public abstract class ItemHomePushButtonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ToggleButtonBinding header;

  @NonNull
  public final ReachableInformationBinding pushIcon;

  @NonNull
  public final MaskReachableBinding maskReachable;

  /**
   * Never assigned in this class, so it stays null until a subclass or same-package code sets it.
   */
  protected PushButtonViewModel viewModel;

  protected ItemHomePushButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ToggleButtonBinding header, ReachableInformationBinding pushIcon,
      MaskReachableBinding maskReachable) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
    // The four view fields are final and fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.header = header;
    this.pushIcon = pushIcon;
    this.maskReachable = maskReachable;
  }

  @NonNull
  public static ItemHomePushButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomePushButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding created for this layout extends this type.
    return (ItemHomePushButtonBinding) ViewDataBinding.inflateInternal(inflater, com.kakao.i.home.R.layout.item_home_push_button, root, attachToRoot, component);
  }
}
