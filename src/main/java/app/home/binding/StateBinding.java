/*
 * Abstract binding with no view fields and two variables, a ThingItem view model and a State. Each
 * is set through its abstract setter.
 */
package app.home.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.device.base.ThingItem;

import com.kakao.i.home.data.valueobject.State;

public abstract class StateBinding extends ViewDataBinding {
  protected ThingItem viewModel;

  protected State state;

  protected StateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setState(State state);

  public abstract void setViewModel(ThingItem viewModel);
}
