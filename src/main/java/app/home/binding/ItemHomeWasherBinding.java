/*
 * Typed binding for the item_home_washer layout. It exposes a LinearLayout container, an
 * ActionButtonsBinding, a ReachableInformationBinding in iconPair and a MaskReachableBinding in
 * telraVik, with a WasherViewModel variable. iconPair and telraVik have the same types as in the
 * humidifier binding, but actionButtons takes the place of stateControl. Instances come from
 * inflate, which uses item_home_washer.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.thing.WasherViewModel;

public abstract class ItemHomeWasherBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final ActionButtonsBinding actionButtons;

  public final ReachableInformationBinding iconPair;

  public final MaskReachableBinding telraVik;

  protected WasherViewModel viewModel;

  protected ItemHomeWasherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ActionButtonsBinding actionButtons, ReachableInformationBinding iconPair,
      MaskReachableBinding telraVik) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.actionButtons = actionButtons;
    this.iconPair = iconPair;
    this.telraVik = telraVik;
  }

  public static ItemHomeWasherBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeWasherBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemHomeWasherBinding>inflateInternal(inflater, com.kakao.i.home.R.layout.item_home_washer, root, attachToRoot, component);
  }
}
