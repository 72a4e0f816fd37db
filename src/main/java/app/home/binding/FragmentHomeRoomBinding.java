/*
 * Binds a room list layout: one RecyclerView plus two optional variables, a list state and a name
 * navigator, which subclasses set through the abstract setters. Callers get an instance from
 * inflate, which inflates the layout resource and returns the concrete binding.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.i.home.R;

import room.RoomListState;
import room.RoomNameNavigator;

public abstract class FragmentHomeRoomBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView roomList;

  /**
   * roomHandler is typed RoomListState and roomAdapter is typed RoomNameNavigator, and either may
   * be null.
   */
  @Nullable
  protected RoomListState roomHandler;

  @Nullable
  protected RoomNameNavigator roomAdapter;

  protected FragmentHomeRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView roomList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roomList = roomList;
  }

  public abstract void setRoomHandler(@Nullable RoomListState roomHandler);

  public abstract void setRoomAdapter(@Nullable RoomNameNavigator roomAdapter);

  @NonNull
  public static FragmentHomeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_room, root, attachToRoot, component);
  }
}
