/*
 * Typed binding for the item_home_humidifier layout. It exposes a LinearLayout container and three
 * nested bindings (a StateControlBinding, a ReachableInformationBinding in iconPair and a
 * MaskReachableBinding in telraVik), along with a HumidifierViewModel variable. No setter for the
 * variable is declared at this level. inflate builds item_home_humidifier and returns its binding.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.thing.HumidifierViewModel;

public abstract class ItemHomeHumidifierBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final StateControlBinding stateControl;

  /**
   * The boiler binding uses the same field name with type IconPairBinding. Here the type is
   * ReachableInformationBinding, so code written against one item's iconPair does not compile
   * against the other.
   */
  public final ReachableInformationBinding iconPair;

  public final MaskReachableBinding telraVik;

  protected HumidifierViewModel viewModel;

  protected ItemHomeHumidifierBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, StateControlBinding stateControl, ReachableInformationBinding iconPair,
      MaskReachableBinding telraVik) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.stateControl = stateControl;
    this.iconPair = iconPair;
    this.telraVik = telraVik;
  }

  public static ItemHomeHumidifierBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeHumidifierBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemHomeHumidifierBinding>inflateInternal(inflater, com.kakao.i.home.R.layout.item_home_humidifier, root, attachToRoot, component);
  }
}
