/*
 * Holds the views of the item_home_detect_sensor layout for data binding: a LinearLayout
 * container, three nested bindings for status, icon and sensor parts, and a DetectSensorViewModel
 * variable. Callers get an instance through the inflate overloads, which hand the layout resource
 * to ViewDataBinding.inflateInternal. Subclasses supply the located views through the protected
 * constructor.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.R;

import ui.thing.DetectSensorViewModel;

public abstract class HomeDetectSensorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final StateBinding statusBinding;

  @NonNull
  public final IconPairBinding iconBinding;

  @NonNull
  public final TelraVikBinding4 sensorBinding;

  @Bindable
  protected DetectSensorViewModel mViewModel;

  /**
   * The first three arguments go straight to ViewDataBinding; the rest are stored as final fields
   * and must be non-null.
   */
  protected HomeDetectSensorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, StateBinding statusBinding, IconPairBinding iconBinding,
      TelraVikBinding4 sensorBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.statusBinding = statusBinding;
    this.iconBinding = iconBinding;
    this.sensorBinding = sensorBinding;
  }

  @NonNull
  public static HomeDetectSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component registered with DataBindingUtil, which is null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDetectSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true the inflated view is added to root, otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<HomeDetectSensorBinding>inflateInternal(inflater, R.layout.item_home_detect_sensor, root, attachToRoot, component);
  }
}
