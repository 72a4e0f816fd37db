/*
 * Holds the three button views of one layout together with three optional state objects that the
 * Data Binding library binds to them. Subclasses implement the setters, so callers assign the
 * states through setFirstState, setSecondState and setThirdState rather than through the protected
 * fields.
 */
package app.home.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.thing.control.RunStateControl;
import app.device.base.ButtonState;
import app.device.base.ThingItem;

public abstract class ActionButtonsBinding extends ViewDataBinding {

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  /**
   * Each state may be null, and the three have different types, so a value meant for one button
   * cannot be passed to another setter.
   */
  @Nullable
  protected ThingItem firstState;

  @Nullable
  protected RunStateControl secondState;

  @Nullable
  protected ButtonState thirdState;

  protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton) {
    // The super call must come first; after it, each view reference is stored once in its final
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  public abstract void setSecondState(@Nullable RunStateControl secondState);

  public abstract void setThirdState(@Nullable ButtonState thirdState);

  public abstract void setFirstState(@Nullable ThingItem firstState);

}
