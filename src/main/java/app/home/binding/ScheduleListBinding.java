/*
 * Binds the schedule list fragment layout and exposes its RecyclerView. setState and
 * setActionListener are abstract, so a subclass decides how the state and listener reach the
 * views. The inflate methods build the binding from R.layout.fragment_schedule_list.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mode2.ScheduleActionListener;
import app.mode2.ScheduleListState;

import com.kakao.i.home.R;

public abstract class ScheduleListBinding extends ViewDataBinding {
  protected ScheduleListState state;

  protected ScheduleActionListener actionListener;

  public final RecyclerView recyclerView;

  protected ScheduleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setActionListener(ScheduleActionListener actionListener);

  public abstract void setState(ScheduleListState state);

  public static ScheduleListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScheduleListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Returns the binding as this abstract type; the view joins parent only when attachToParent is
    // true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_schedule_list, parent, attachToParent, component);
  }
}
