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
 * Abstract binding for item_home_push_button. The header, icon and footer fields are bindings of
 * included layouts rather than plain views.
 */
public abstract class ItemHomePushButtonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ToggleButtonBinding pushHeader;

  @NonNull
  public final ReachableInformationBinding pushIcon;

  @NonNull
  public final ThingFooterBinding pushFooter;

  /**
   * Holds the PushButtonViewModel for subclasses. No setter is declared in this class.
   */
  protected PushButtonViewModel viewModel;

  protected ItemHomePushButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ToggleButtonBinding pushHeader, ReachableInformationBinding pushIcon,
      ThingFooterBinding pushFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.pushHeader = pushHeader;
    this.pushIcon = pushIcon;
    this.pushFooter = pushFooter;
  }

  @NonNull
  public static ItemHomePushButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomePushButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on item_home_push_button producing a binding that extends this class.
    return (ItemHomePushButtonBinding) ViewDataBinding.inflateInternal(inflater, com.kakao.i.home.R.layout.item_home_push_button, root, attachToRoot, component);
  }
}
