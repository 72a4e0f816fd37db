/*
 * Abstract binding with no view references of its own; a subclass stores a DetectSensorViewModel
 * through setItem and binds it.
 */
package app.home.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.thing.DetectSensorViewModel;

public abstract class ItemDataBinding extends ViewDataBinding {

  protected DetectSensorViewModel item;

  protected ItemDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setItem(DetectSensorViewModel item);

}
