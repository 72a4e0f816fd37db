/*
 * Abstract binding base for the openness control: it keeps the slider view, and a subclass fills
 * mViewModel through setViewModel and binds the slider from that StepControl.
 */
package app.home.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import app.thing.control.StepControl;

/** Base of the layout_openness_control binding: the slider and its StepControl. */
public abstract class IncludedFooterBinding extends ViewDataBinding {
    public final SeekBar slider;

    protected StepControl mViewModel;

    protected IncludedFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SeekBar slider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slider = slider;
    }

    public abstract void setViewModel(StepControl viewModel);
}
