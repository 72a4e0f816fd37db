/*
 * Typed binding for a power row with two ImageButtons (button and toggleButton), an icon and a
 * status TextView. A subclass fills these views from a State.Power variable and a
 * PowerLevelControl variable, set through setPower and setViewModel. It declares no inflate
 * method.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.data.valueobject.State;

import app.thing.control.PowerLevelControl;

public abstract class ItemPowerBinding extends ViewDataBinding {
  public final ImageButton button;

  public final ImageView icon;

  public final ImageButton toggleButton;

  public final TextView statusText;

  protected State.Power power;

  protected PowerLevelControl viewModel;

  protected ItemPowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton button, ImageView icon, ImageButton toggleButton, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
    this.toggleButton = toggleButton;
    this.statusText = statusText;
  }

  public abstract void setPower(State.Power power);

  public abstract void setViewModel(PowerLevelControl viewModel);
}
