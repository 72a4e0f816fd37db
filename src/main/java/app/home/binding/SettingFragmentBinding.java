/*
 * Abstract data binding for the fragment_setting layout, holding its title, version text and
 * toolbar. Callers create it through the three-argument inflate, which passes DataBindingUtil's
 * default component to the deprecated four-argument form that inflates the layout and casts it.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.state2.ToggleState;

import com.kakao.i.home.R;

/**
 * Settings screen with a title, version text and toolbar, bound to a ToggleState through setItem,
 * which accepts null.
 */
public abstract class SettingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass's setItem; it stays null until then, since nothing here sets it.
   */
  protected ToggleState mItem;

  protected SettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView versionText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.versionText = versionText;
    this.toolbar = toolbar;
  }

  public abstract void setItem(@Nullable ToggleState item);

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers without a custom component use this overload and stay off the deprecated one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A ClassCastException here means fragment_setting's generated binding does not extend this
    // class.
    return (SettingFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, bindingComponent);
  }
}
