/*
 * Declares the data-binding base for a layout with a single Button. It holds three model slots (a
 * ThingItem, a ButtonState and a ToggleControl) that a concrete subclass fills through the
 * abstract setters and then binds to that button.
 */
package app.home.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.device.base.ButtonState;
import app.device.base.ThingItem;
import app.thing.control.ToggleControl;

public abstract class ActionButtonBinding2 extends ViewDataBinding {
  protected ThingItem mFirstViewModel;

  protected ButtonState mSecondViewModel;

  protected ToggleControl mThirdViewModel;

  /**
   * Set once in the constructor and final, so the binding always refers to the same Button.
   */
  public final Button button;

  protected ActionButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setFirstViewModel(ThingItem firstViewModel);

  public abstract void setSecondViewModel(ButtonState secondViewModel);

  public abstract void setThirdViewModel(ToggleControl thirdViewModel);
}
