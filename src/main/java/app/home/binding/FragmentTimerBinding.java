/*
 * Typed binding for the fragment_timer layout that exposes no views, only three bound variables: a
 * DurationPickerContract as timerViewModel, an ActionListener as startViewModel and a
 * SelectThingsViewModel as stopViewModel. A subclass implements the setters and connects them to
 * the layout. inflate builds the layout and returns its binding.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import timer.DurationPickerContract;

import app.schedule.select.ActionListener;
import app.schedule.select.SelectThingsViewModel;

public abstract class FragmentTimerBinding extends ViewDataBinding {
  protected DurationPickerContract timerViewModel;

  protected ActionListener startViewModel;

  protected SelectThingsViewModel stopViewModel;

  /**
   * No view references are passed in, so the layout's views are reached only through the bound
   * variables or the root view.
   */
  protected FragmentTimerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTimerViewModel(DurationPickerContract timerViewModel);

  public abstract void setStartViewModel(ActionListener startViewModel);

  public abstract void setStopViewModel(SelectThingsViewModel stopViewModel);

  public static FragmentTimerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentTimerBinding>inflateInternal(inflater, com.kakao.i.home.R.layout.fragment_timer, root, attachToRoot, component);
  }
}
