/*
 * Declares the data-binding base for the air purifier list item. It exposes the root LinearLayout
 * and three nested bindings (header, reachable information and mask), and holds the
 * AirPurifierViewModel that a subclass binds. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with the item_home_air_purifier layout; the shorter one only
 * supplies the default binding component.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import ui.thing.AirPurifierViewModel;

public abstract class AirPurifierItemBinding extends ViewDataBinding {
  protected AirPurifierViewModel mViewModel;

  public final LinearLayout root;

  public final StateControlBinding header;

  public final ReachableInformationBinding reachableInformation;

  public final MaskReachableBinding maskReachable;

  protected AirPurifierItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, StateControlBinding header,
      ReachableInformationBinding reachableInformation, MaskReachableBinding maskReachable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.header = header;
    this.reachableInformation = reachableInformation;
    this.maskReachable = maskReachable;
  }

  public static AirPurifierItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes DataBindingUtil.getDefaultComponent(), so callers without their own component get the
    // app-wide default.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AirPurifierItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast relies on inflateInternal building a binding of this type for
    // item_home_air_purifier. A layout mapped to another binding class would throw
    // ClassCastException here.
    return (AirPurifierItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_air_purifier, parent, attachToParent, component);
  }
}
