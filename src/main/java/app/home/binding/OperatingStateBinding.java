/*
 * Abstract data-binding base with no view references of its own, storing an operating state and a
 * CycleControl through two nullable abstract setters; it has no inflate method, so a subclass
 * constructor creates it.
 */
package app.home.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.thing.control.CycleControl;

import com.kakao.i.home.data.valueobject.State;

public abstract class OperatingStateBinding extends ViewDataBinding {
  protected State.OperatingState mOperatingState;

  protected CycleControl mInfo;

  protected OperatingStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOperatingState(@Nullable State.OperatingState operatingState);

  public abstract void setInfo(@Nullable CycleControl info);
}
