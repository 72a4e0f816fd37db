/*
 * Declares the data-binding base for a layout with one SeekBar, holding a StepControl model that a
 * concrete subclass sets through setViewModel and binds to the slider.
 */
package app.home.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import app.thing.control.StepControl;

public abstract class SeekBarBinding extends ViewDataBinding {
  protected StepControl mViewModel;

  public final SeekBar slider;

  protected SeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar slider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slider = slider;
  }

  public abstract void setViewModel(StepControl viewModel);
}
