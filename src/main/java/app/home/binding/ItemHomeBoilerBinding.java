/*
 * Typed binding for the item_home_boiler layout. It holds a LinearLayout container, a Guideline
 * and three nested bindings (stateControl, iconPair and telraVik) for the sub-layouts it includes,
 * plus a BoilerControlViewModel variable. No setter for that variable is declared here. Callers
 * get an instance through inflate, which inflates item_home_boiler with the given parent and
 * returns the binding.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.thing.BoilerControlViewModel;

public abstract class ItemHomeBoilerBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final Guideline guideline;

  /**
   * Views inside the sub-layouts are reached through these nested bindings, not through fields of
   * this class.
   */
  public final StateControlBinding stateControl;

  public final IconPairBinding iconPair;

  public final TelraVikBinding4 telraVik;

  protected BoilerControlViewModel viewModel;

  protected ItemHomeBoilerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, Guideline guideline, StateControlBinding stateControl,
      IconPairBinding iconPair, TelraVikBinding4 telraVik) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.guideline = guideline;
    this.stateControl = stateControl;
    this.iconPair = iconPair;
    this.telraVik = telraVik;
  }

  public static ItemHomeBoilerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeBoilerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemHomeBoilerBinding>inflateInternal(inflater, com.kakao.i.home.R.layout.item_home_boiler, root, attachToRoot, component);
  }
}
