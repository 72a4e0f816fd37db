/*
 * Declares the data-binding base for the steam closet list item. It exposes a footer LinearLayout,
 * an ActionButtonsBinding header and the reachable-information and mask bindings, and holds the
 * SteamClosetViewModel a subclass binds. Inflation runs through ViewDataBinding.inflateInternal
 * with item_home_steam_closet, using the default component unless one is passed.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import ui.thing.SteamClosetViewModel;

public abstract class SteamClosetItemBinding extends ViewDataBinding {
  protected SteamClosetViewModel mViewModel;

  public final LinearLayout footerView;

  public final ActionButtonsBinding header;

  public final ReachableInformationBinding reachableInformation;

  public final MaskReachableBinding maskReachable;

  protected SteamClosetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout footerView, ActionButtonsBinding header,
      ReachableInformationBinding reachableInformation, MaskReachableBinding maskReachable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerView = footerView;
    this.header = header;
    this.reachableInformation = reachableInformation;
    this.maskReachable = maskReachable;
  }

  public static SteamClosetItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SteamClosetItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast relies on inflateInternal producing a binding of this type for
    // item_home_steam_closet; any other class would throw ClassCastException.
    return (SteamClosetItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_home_steam_closet, parent, attachToParent, component);
  }
}
