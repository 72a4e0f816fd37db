/*
 * Binds one home-screen row for a light dimmer with the same view set as the color variant: a root
 * LinearLayout, three included bindings and a LightDimmerViewModel for a subclass to apply. The
 * inflate overloads create it from the item_home_light_dimmer layout.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;
import ui.thing.LightDimmerViewModel;

public abstract class ItemHomeLightDimmerBinding extends ViewDataBinding {

  public final StateControlBinding buttonView;

  public final LinearLayout rootLayout;

  public final ReachableInformationBinding secondaryView;

  public final MaskReachableBinding tertiaryView;

  protected LightDimmerViewModel viewModel;

  protected ItemHomeLightDimmerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout,
      StateControlBinding buttonView,
      ReachableInformationBinding secondaryView,
      MaskReachableBinding tertiaryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonView = buttonView;
    this.rootLayout = rootLayout;
    this.secondaryView = secondaryView;
    this.tertiaryView = tertiaryView;
  }

  public static ItemHomeLightDimmerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemHomeLightDimmerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // root may be null when attachToRoot is false; the cast relies on the binding for this layout
    // extending this class.
    return (ItemHomeLightDimmerBinding)inflateInternal(inflater, R.layout.item_home_light_dimmer, root, attachToRoot, bindingComponent);
  }

}
