/*
 * Abstract binding with a label, a power button, a settings button and an icon. It has three
 * variables: an enabled flag, a power state and a FanSpeedControl view model. Each variable has
 * its own abstract setter, so a subclass decides how each one reaches the views.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.thing.control.FanSpeedControl;

import com.kakao.i.home.data.valueobject.State;

public abstract class PowerStateBinding extends ViewDataBinding {
  public final TextView label;

  public final ImageButton powerButton;

  public final ImageView icon;

  public final ImageButton settingsButton;

  /**
   * A boxed Boolean, so besides true and false it can also be null.
   */
  protected Boolean enabled;

  protected State.Power power;

  protected FanSpeedControl viewModel;

  protected PowerStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, ImageButton powerButton, ImageView icon, ImageButton settingsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.powerButton = powerButton;
    this.icon = icon;
    this.settingsButton = settingsButton;
  }

  public abstract void setEnabled(Boolean enabled);

  public abstract void setPower(State.Power power);

  public abstract void setViewModel(FanSpeedControl viewModel);
}
