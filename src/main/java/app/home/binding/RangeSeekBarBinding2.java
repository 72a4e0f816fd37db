/*
 * Holds the range seek bar and value text of a temperature range control view, with a protected
 * TemperatureRangeControl slot; it declares no inflate helper or setter, leaving both to
 * subclasses.
 */
package app.home.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaygoo.widget.RangeSeekBar;

import app.thing.control.TemperatureRangeControl;

public abstract class RangeSeekBarBinding2 extends ViewDataBinding {


    public final RangeSeekBar rangeSeekBar;

    public final TextView valueText;

    protected TemperatureRangeControl viewModel;

    protected RangeSeekBarBinding2(Object _bindingComponent, View _root, int _localFieldCount, RangeSeekBar rangeSeekBar, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rangeSeekBar = rangeSeekBar;
        this.valueText = valueText;
    }


}
