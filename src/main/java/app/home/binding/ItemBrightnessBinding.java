/*
 * Typed binding for a brightness row with a label, an icon and a SeekBar. It carries a power
 * state, a brightness state and a BrightnessControl as bound variables, which a subclass pushes
 * into those views. It declares no inflate method of its own.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.data.valueobject.State;

import app.thing.control.BrightnessControl;

public abstract class ItemBrightnessBinding extends ViewDataBinding {
  public final TextView label;

  public final ImageView icon;

  public final SeekBar seekBar;

  protected State.Power power;

  protected State.Brightness brightness;

  protected BrightnessControl viewModel;

  protected ItemBrightnessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, ImageView icon, SeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.icon = icon;
    this.seekBar = seekBar;
  }

  public abstract void setPower(State.Power power);

  public abstract void setBrightness(State.Brightness brightness);

  public abstract void setViewModel(BrightnessControl viewModel);
}
