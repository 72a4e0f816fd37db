/*
 * Abstract data-binding base holding a RangeSeekBar and a value TextView, plus a
 * HumidityRangeControl field. It declares no setter and no inflate method, so a subclass
 * constructor creates it and subclass code binds the field.
 */
package app.home.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.thing.control.HumidityRangeControl;

import com.jaygoo.widget.RangeSeekBar;

public abstract class RangeSeekBarBinding extends ViewDataBinding {
  @NonNull
  public final RangeSeekBar seekBar;

  @NonNull
  public final TextView valueText;

  protected HumidityRangeControl mItem;

  protected RangeSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RangeSeekBar seekBar, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.valueText = valueText;
  }
}
