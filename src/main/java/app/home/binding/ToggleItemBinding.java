/*
 * Declares the data-binding base for one toggle row with a divider, title text and action button
 * inside a ConstraintLayout. It holds a checked state, a ToggleItem and a ToggleItemControl that a
 * concrete subclass sets through the abstract setters and binds to those views.
 */
package app.home.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.thing.control.ToggleItemControl;

import com.kakao.i.home.data.valueobject.attribute.ToggleItem;

public abstract class ToggleItemBinding extends ViewDataBinding {
  /**
   * A boxed Boolean, so null is a possible value distinct from true and false.
   */
  protected Boolean mChecked;

  protected ToggleItem mToggleItem;

  protected ToggleItemControl mViewModel;

  public final Button actionButton;

  public final ConstraintLayout container;

  public final View divider;

  public final TextView titleText;

  protected ToggleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
      Button actionButton, TextView titleText, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.container = container;
  }

  public abstract void setChecked(Boolean checked);

  public abstract void setToggleItem(ToggleItem toggleItem);

  public abstract void setViewModel(ToggleItemControl viewModel);
}
