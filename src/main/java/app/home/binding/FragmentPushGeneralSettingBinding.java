/*
 * Typed binding for the fragment_push_general_setting layout, exposing its LinearLayout container
 * and one PushSettingsViewModel variable that a subclass connects through setViewModel. Callers
 * create it through inflate, whose three-argument form forwards to the four-argument one with the
 * default binding component.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import app.push.PushSettingsViewModel;

public abstract class FragmentPushGeneralSettingBinding extends ViewDataBinding {
  public final LinearLayout container;

  protected PushSettingsViewModel viewModel;

  protected FragmentPushGeneralSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(PushSettingsViewModel viewModel);

  public static FragmentPushGeneralSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPushGeneralSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns the binding attached to its root view, typed
    // as this class.
    return ViewDataBinding.<FragmentPushGeneralSettingBinding>inflateInternal(inflater, R.layout.fragment_push_general_setting, root, attachToRoot, component);
  }
}
