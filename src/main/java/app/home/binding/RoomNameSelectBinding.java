/*
 * Abstract binding for the fragment_room_name_select layout. It has no view fields, only two
 * variables: a RoomEditModel item model and a Refreshable view model, each with an abstract
 * setter. The inflate methods create the binding for that layout and cast it to this type.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.room.edit2.Refreshable;
import app.room.edit2.RoomEditModel;

import com.kakao.i.home.R;

public abstract class RoomNameSelectBinding extends ViewDataBinding {
  protected RoomEditModel itemViewModel;

  protected Refreshable viewModel;

  protected RoomNameSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemViewModel(RoomEditModel itemViewModel);

  public abstract void setViewModel(Refreshable viewModel);

  public static RoomNameSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Takes the same path as the four-argument overload, using the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoomNameSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast throws if the binding made for fragment_room_name_select does not extend this
    // class.
    return (RoomNameSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_room_name_select, parent, attachToParent, component);
  }
}
