/*
 * Holds typed references to the views and nested bindings of the air monitor home item layout, so
 * callers reach them without id lookups. The two static inflate methods build an instance from
 * R.layout.item_home_air_monitor, and the protected view model field is left for a subclass to
 * fill.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import ui.thing.AirMonitorViewModel;

public abstract class AirMonitorItemBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final LinearLayout controlContainer;

  public final TextView firstText;

  public final TextView fourthText;

  public final IconPairBinding iconPair;

  public final ImageView iconView;

  public final LinearLayout extraContainer;

  public final TextView fifthText;

  protected AirMonitorViewModel viewModel;

  public final TextView secondText;

  public final TelraVikBinding4 telraVik;

  public final StateBinding stateBinding;

  public final TextView thirdText;

  /**
   * Copies each reference the subclass passes in. The parameter order differs from the field
   * order, and three parameters are LinearLayout and five are TextView, so swapping two of the
   * same type still compiles but wires the wrong view.
   */
  protected AirMonitorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView iconView, StateBinding stateBinding,
      IconPairBinding iconPair, LinearLayout controlContainer, TelraVikBinding4 telraVik,
      TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
      TextView fifthText, LinearLayout extraContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconView = iconView;
    this.stateBinding = stateBinding;
    this.iconPair = iconPair;
    this.controlContainer = controlContainer;
    this.telraVik = telraVik;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.extraContainer = extraContainer;
  }

  public static AirMonitorItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes DataBindingUtil's default component, so callers need not supply one, and both entry
    // points share one inflate path.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AirMonitorItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // inflateInternal inflates the layout under parent, attaches it only when attachToParent is
    // true, and returns the binding as this abstract type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_air_monitor, parent, attachToParent, component);
  }
}
