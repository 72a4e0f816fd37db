/*
 * Binds one home-screen row for a color light dimmer: the row's LinearLayout, three included
 * layouts each reached through its own binding, and a ColorLightDimmerViewModel that a subclass
 * stores and applies. Both inflate overloads build the row from the item_home_color_light_dimmer
 * layout.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;
import ui.thing.ColorLightDimmerViewModel;

public abstract class ItemHomeColorLightDimmerBinding extends ViewDataBinding {

  public final StateControlBinding buttonView;

  public final LinearLayout rootLayout;

  public final ReachableInformationBinding secondaryView;

  public final MaskReachableBinding tertiaryView;

  protected ColorLightDimmerViewModel viewModel;

  protected ItemHomeColorLightDimmerBinding(Object _bindingComponent, View _root,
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

  public static ItemHomeColorLightDimmerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to the component set through DataBindingUtil.setDefaultComponent, which is null
    // when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemHomeColorLightDimmerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast assumes inflateInternal returns a subclass of this type for this layout;
    // attachToRoot decides whether the new row is added to root.
    return (ItemHomeColorLightDimmerBinding)inflateInternal(inflater, R.layout.item_home_color_light_dimmer, root, attachToRoot, bindingComponent);
  }

}
