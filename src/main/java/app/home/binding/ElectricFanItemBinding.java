/*
 * Exposes the warning container and three nested bindings of the electric fan home item layout,
 * built from R.layout.item_home_electric_fan through the two inflate methods. The protected view
 * model field is left for a subclass to set.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import ui.thing.ElectricFanViewModel;

public abstract class ElectricFanItemBinding extends ViewDataBinding {
  public final LinearLayout reachableWarning;

  public final IconPairBinding iconPairBinding;

  protected ElectricFanViewModel viewModel;

  public final StateControlBinding headerBinding;

  public final TelraVikBinding4 controlBinding;

  /**
   * headerBinding comes before iconPairBinding here, unlike the field order; all four types differ,
   * so a misordered call fails to compile.
   */
  protected ElectricFanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout reachableWarning, StateControlBinding headerBinding, IconPairBinding iconPairBinding,
      TelraVikBinding4 controlBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reachableWarning = reachableWarning;
    this.headerBinding = headerBinding;
    this.iconPairBinding = iconPairBinding;
    this.controlBinding = controlBinding;
  }

  public static ElectricFanItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Supplies DataBindingUtil's default component, so the deprecated four-argument form does the
    // single real inflate.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElectricFanItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The inflated view is added to parent only when attachToParent is true, and the result is
    // returned as this abstract type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_electric_fan, parent, attachToParent, component);
  }
}
