/*
 * Typed binding for a temperature row that exposes no views, only four variables set by subclass
 * setters: a power state, a temperature state, a TemperatureControl stored as schedule, and a
 * Boolean enabled flag that may be null. No inflate method is declared.
 */
package app.home.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.kakao.i.home.data.valueobject.State;

import app.thing.control.TemperatureControl;

public abstract class ItemTemperatureBinding extends ViewDataBinding {
  protected State.Power power;

  protected State.Temperature temperature;

  protected TemperatureControl schedule;

  protected Boolean enabled;

  protected ItemTemperatureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPower(State.Power power);

  public abstract void setTemperature(State.Temperature temperature);

  public abstract void setSchedule(TemperatureControl schedule);

  public abstract void setEnabled(Boolean enabled);
}
